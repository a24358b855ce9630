/*
 * Sends requests to the engine's content provider and turns each outcome into an Optional
 * response. A subclass fills methodName and commonData and implements execute. It can use
 * checkContext or checkParams to reject bad input before callProvider sends its bundle.
 * callProvider returns an invalid-parameter response for an untrusted provider, a thrown
 * IllegalArgumentException or BadParcelableException, or a reply without a response parcel. It
 * returns an empty Optional only when the provider sends back no bundle at all.
 */
package com.huawei.hiai.pdk.dataservice;

import android.content.Context;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.pdk.dataservice.util.InvalidResponseFactory;
import com.huawei.hiai.pdk.dataservice.util.SecurityUtil;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Optional;

/**
 * Description: 调用基类<br>
 */
public abstract class AbstractServiceCall {
    /**
     * Provider method name
     */
    protected String methodName;

    /**
     * Common request data
     */
    protected IdsCommonData commonData;

    private static final String TAG = "AbsCallImpl";

    /**
     * Execute operation
     *
     * @param context Android Context
     * @return Response bundle
     */
    public abstract Optional<IdsCommonResponseData> execute(Context context);

    /**
     * callProvider
     *
     * @param context context
     * @param bundle bundle
     * @return Response bundle
     */
    protected Optional<IdsCommonResponseData> callProvider(Context context, Bundle bundle) {
        Uri irsUri = Uri.parse(IdsConstants.CONTENT_URI_HIAIENGINE);
        // The provider must pass SecurityUtil.isTrustedProvider before any bundle leaves the
        // process. A failure here is reported as an invalid-parameter response, not as an empty
        // result.
        if (!SecurityUtil.isTrustedProvider(irsUri, context)) {
            LogUtil.error(TAG, "check url failed");
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        }

        Bundle resultBundle = null;
        try {
            // methodName fills the method slot and IdsConstants.LOCAL the arg slot, so methodName
            // must be set before this runs.
            resultBundle = context.getContentResolver()
                .call(irsUri, methodName, IdsConstants.LOCAL, bundle);
        } catch (IllegalArgumentException e) {
            LogUtil.error(TAG, "IllegalArgumentException");
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        } catch (BadParcelableException e) {
            LogUtil.error(TAG, "BadParcelableException");
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        }

        // An empty Optional is how a caller tells "no reply" apart from a rejected request, which
        // comes back as an invalid-parameter response.
        if (resultBundle == null) {
            LogUtil.error(TAG, "Ids Response bundle is null");
            return Optional.empty();
        }

        // The reply holds a parcelable of this library's type, so the bundle needs this class
        // loader to unmarshal it through getParcelable.
        resultBundle.setClassLoader(getClass().getClassLoader());
        IdsCommonResponseData response = resultBundle.getParcelable(IdsConstants.IDSCOMMONRESPONSEDATA);
        // A reply without the IDSCOMMONRESPONSEDATA entry still yields a present Optional,
        // carrying the invalid-parameter response.
        return Optional.of(response == null ? InvalidResponseFactory.createInvalidParamResponse() : response);
    }

    /**
     * checkParams
     *
     * @param context Android Context
     * @return true if the context and the request params are valid
     */
    protected boolean checkParams(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "context is null");
            return false;
        }

        // All four identifiers and the method name are required. TextUtils.isEmpty treats null and
        // "" alike, so either value fails the check.
        if (commonData == null
            || TextUtils.isEmpty(commonData.getDeviceName())
            || TextUtils.isEmpty(commonData.getTerminalId())
            || TextUtils.isEmpty(commonData.getEngineId())
            || TextUtils.isEmpty(commonData.getAbilityId())
            || TextUtils.isEmpty(methodName)) {
            LogUtil.error(TAG, "param invalid");
            return false;
        }
        return true;
    }

    /**
     * checkContext
     *
     * @param context Android Context
     * @return true if the context is present
     */
    protected boolean checkContext(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "context is null");
            return false;
        }
        return true;
    }

    /**
     * Set method name
     *
     * @param methodName Need fill methodName
     */
    protected void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
