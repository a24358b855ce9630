/*
 * Process-wide singleton through which callers reach the engine's content provider for ORM-style
 * operations and cloud contact changes. setContext must run before any operation. insert, delete,
 * update, queryCount and queryList each validate the request and acquire an unstable provider
 * client through acquireClient. They then wrap the request in a bundle, call the provider method
 * for that operation, close the client and unpack an IdsOrmResult. Each failure is mapped to a
 * fixed fallback value rather than thrown. updateData and deleteData pass metadata to contact
 * builders and act only when the callback is a DataServiceCallbackStub.
 */
package com.huawei.hiai.pdk.dataservice;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hiai.pdk.dataservice.entities.ContactsBuilders;
import com.huawei.hiai.pdk.dataservice.orm.bean.IdsOrmRequest;
import com.huawei.hiai.pdk.dataservice.orm.bean.IdsOrmResult;
import com.huawei.hiai.pdk.dataservice.orm.bean.operator.IdsOrmMethod;
import com.huawei.hiai.pdk.dataservice.util.SecurityUtil;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class DataServiceManager {

    private static final String TAG = "e";

    /**
     * Built from the content scheme and PROVIDER_HIAIENGINE, which gives the same URI string as
     * IdsConstants.CONTENT_URI_HIAIENGINE used by AbstractServiceCall.
     */
    private static final Uri CONTENT_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(IdsConstants.PROVIDER_HIAIENGINE)
            .build();

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to threads that skip the synchronized block.
     */
    private static volatile DataServiceManager instance = null;

    private IBinder coreService;

    private Context context;

    private DataServiceManager() {
    }

    /**
     * The outer null check avoids locking once the instance exists. The inner check, under the
     * lock, stops two threads that both saw null from creating two managers.
     */
    public static DataServiceManager getInstance() {
        if (instance == null) {
            synchronized (DataServiceManager.class) {
                if (instance == null) {
                    instance = new DataServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every ORM method reads this field. Until it is set they return their failure values, and the
     * cloud methods pass whatever is stored to the builders' modify call.
     */
    public void setContext(Context context) {
        LogUtil.debug(TAG,"DataServiceManager setContext");
        this.context = context;
    }

    public void setCoreService(IBinder coreService) {
        LogUtil.debug(TAG,"DataServiceManager setCoreService");
        this.coreService = coreService;
    }

    /**
     * Each ORM call sends exactly one entry: the request, stored as a parcelable under
     * ORM_REQUEST.
     */
    private Bundle buildBundle(IdsOrmRequest ormRequest) {
        Bundle paramBundle = new Bundle();
        paramBundle.putParcelable(IdsConstants.ORM_REQUEST, ormRequest);
        return paramBundle;
    }

    /**
     * Returns empty in three cases, which callers treat alike: there is no resolver, the provider
     * fails SecurityUtil.isTrustedProvider, or acquireUnstableContentProviderClient returns null.
     * The client is unstable, so if the provider process dies the call fails with a
     * RemoteException instead of taking this process down with it.
     */
    private Optional<ContentProviderClient> acquireClient(Context dataServiceContext) {
        ContentResolver contentResolver = dataServiceContext.getContentResolver();
        if (contentResolver == null) {
            LogUtil.error(TAG,"ContentResolver is null");
            return Optional.empty();
        }
        if (SecurityUtil.isTrustedProvider(CONTENT_URI, dataServiceContext)) {
            return Optional.ofNullable(contentResolver.acquireUnstableContentProviderClient(CONTENT_URI));
        }
        return Optional.empty();
    }

    /**
     * First check shared by all five ORM methods: the request must exist and carry a class type.
     * Each method then adds its own check on value or select.
     */
    private boolean validateRequest(IdsOrmRequest idsOrmRequest) {
        if (idsOrmRequest == null) {
            LogUtil.error(TAG, "request is invalid");
            return false;
        }

        if (idsOrmRequest.getClassType() == null) {
            LogUtil.error(TAG, "request content is invalid");
            return false;
        }
        return true;
    }

    /**
     * Returns the provider's long result. Any local or remote failure returns CODE_NEG_1_3, which
     * is -1: a null value, a missing context or client, a RemoteException, a null reply, or a
     * result code of CODE_NEG_1.
     */
    public long insert(IdsOrmRequest request) {
        LogUtil.info(TAG, "insert");
        if (!validateRequest(request)) {
            LogUtil.error(TAG, "insert with invalid request!");
            return IdsConstants.CODE_NEG_1_3;
        }
        if (request.getValue() == null) {
            LogUtil.error(TAG, "value cannot be null when insert!");
            return IdsConstants.CODE_NEG_1_3;
        }
        if (context == null) {
            LogUtil.error(TAG, "insert mContext is null");
            return IdsConstants.CODE_NEG_1_3;
        }
        ContentProviderClient client = acquireClient(context).orElse(null);
        if (client == null) {
            LogUtil.error(TAG, "client is null");
            return IdsConstants.CODE_NEG_1_3;
        }
        Bundle resultBundle;
        try {
            resultBundle = client.call(IdsConstants.IDS_ORM_LOCAL_INSERT,
                    IdsOrmMethod.INSERT.getValue(),
                    buildBundle(request));
        } catch (RemoteException e) {
            LogUtil.error(TAG, "RemoteException, failed to insert.");
            return IdsConstants.CODE_NEG_1_3;
        } finally {
            // Closing in finally releases the client both on success and on RemoteException. The
            // reply bundle is already held, so reading it afterwards does not need the client.
            client.close();
        }
        if (resultBundle == null) {
            LogUtil.error(TAG, "insert resultBundle is null");
            return IdsConstants.CODE_NEG_1_3;
        }
        // Only CODE_NEG_1 counts as a provider error. Any other result code lets the stored long
        // through unchanged.
        IdsOrmResult idsOrmResult = IdsOrmResult.fromBundle(resultBundle);
        if (idsOrmResult.getResultCode() == IdsConstants.CODE_NEG_1) {
            LogUtil.error(TAG, "insert resultCode is error!");
            return IdsConstants.CODE_NEG_1_3;
        }
        return idsOrmResult.getResultLong();
    }

    /**
     * Needs at least one of value or select. Failures return CODE_0_2, which is 0, so a caller
     * cannot tell an error from a delete that matched no rows.
     */
    public int delete(IdsOrmRequest request) {
        LogUtil.info(TAG, "delete");
        if (!validateRequest(request)) {
            LogUtil.error(TAG, "delete invalid request!");
            return IdsConstants.CODE_0_2;
        }
        if (request.getValue() == null && request.getIdsSelect() == null) {
            LogUtil.error(TAG, "value and select cannot be both null when update!!");
            return IdsConstants.CODE_0_2;
        }
        if (context == null) {
            LogUtil.error(TAG, "delete mContext is null");
            return IdsConstants.CODE_0_2;
        }
        ContentProviderClient client = acquireClient(context).orElse(null);
        if (client == null) {
            LogUtil.error(TAG, "client is null");
            return IdsConstants.CODE_0_2;
        }
        Bundle resultBundle;
        try {
            resultBundle = client.call(IdsConstants.IDS_ORM_LOCAL_DELETE,
                    IdsOrmMethod.DELETE.getValue(),
                    buildBundle(request));
        } catch (RemoteException e) {
            LogUtil.error(TAG,  "RemoteException, failed to delete.");
            return IdsConstants.CODE_0_2;
        } finally {
            client.close();
        }
        if (resultBundle == null) {
            LogUtil.error(TAG, "delete resultBundle is null");
            return IdsConstants.CODE_0_2;
        }
        IdsOrmResult idsOrmResult = IdsOrmResult.fromBundle(resultBundle);
        if (idsOrmResult.getResultCode() == IdsConstants.CODE_NEG_1) {
            LogUtil.error(TAG, "delete resultCode is error!");
            return IdsConstants.CODE_0_2;
        }
        return idsOrmResult.getResultInt();
    }

    /**
     * Unlike delete, update requires a value even when a select is present. Failures return 0, the
     * same as an update that changed nothing.
     */
    public int update(IdsOrmRequest request) {
        LogUtil.info(TAG, "update");
        if (!validateRequest(request)) {
            LogUtil.error(TAG, "update invalid request!");
            return IdsConstants.CODE_0_2;
        }
        if (request.getValue() == null) {
            LogUtil.error(TAG, "value cannot be null when update!!");
            return IdsConstants.CODE_0_2;
        }

        if (context == null) {
            LogUtil.error(TAG, "update mContext is null");
            return IdsConstants.CODE_0_2;
        }
        ContentProviderClient client = acquireClient(context).orElse(null);
        if (client == null) {
            LogUtil.error(TAG, "client is null");
            return IdsConstants.CODE_0_2;
        }
        Bundle resultBundle;
        try {
            resultBundle = client.call(IdsConstants.IDS_ORM_LOCAL_UPDATE,
                    IdsOrmMethod.UPDATE.getValue(),
                    buildBundle(request));
        } catch (RemoteException e) {
            LogUtil.error(TAG, "RemoteException, failed to update.");
            return IdsConstants.CODE_0_2;
        } finally {
            client.close();
        }
        if (resultBundle == null) {
            LogUtil.error(TAG, "update resultBundle is null");
            return IdsConstants.CODE_0_2;
        }
        IdsOrmResult idsOrmResult = IdsOrmResult.fromBundle(resultBundle);
        if (idsOrmResult.getResultCode() == IdsConstants.CODE_NEG_1) {
            LogUtil.error(TAG, "update resultCode is error!");
            return IdsConstants.CODE_0_2;
        }
        return idsOrmResult.getResultInt();
    }

    /**
     * Failures return CODE_NEG_1, which is -1. No real count can be negative, so unlike delete and
     * update a caller can tell errors apart.
     */
    public int queryCount(IdsOrmRequest request) {
        LogUtil.debug(TAG, "queryCount");
        if (!validateRequest(request)) {
            LogUtil.error(TAG, "queryList invalid request!");
            return IdsConstants.CODE_NEG_1;
        }
        if (request.getIdsSelect() == null) {
            LogUtil.error(TAG, "select cannot be null when queryCount!!");
            return IdsConstants.CODE_NEG_1;
        }
        if (context == null) {
            LogUtil.error(TAG, "queryCount mContext is null");
            return IdsConstants.CODE_NEG_1;
        }
        ContentProviderClient client = acquireClient(context).orElse(null);
        if (client == null) {
            LogUtil.error(TAG, "client is null");
            return IdsConstants.CODE_NEG_1;
        }
        Bundle resultBundle;
        try {
            resultBundle = client.call(IdsConstants.IDS_ORM_LOCAL_QUERY_COUNT,
                    IdsOrmMethod.QUERY_COUNT.getValue(),
                    buildBundle(request));
        } catch (RemoteException e) {
            LogUtil.error(TAG, "RemoteException, failed to queryCount.");
            return IdsConstants.CODE_NEG_1;
        } finally {
            client.close();
        }
        if (resultBundle == null) {
            LogUtil.error(TAG, "queryCount resultBundle is null");
            return IdsConstants.CODE_NEG_1;
        }
        IdsOrmResult idsOrmResult = IdsOrmResult.fromBundle(resultBundle);
        if (idsOrmResult.getResultCode() == IdsConstants.CODE_NEG_1) {
            LogUtil.error(TAG, "queryCount resultCode is error!");
            return IdsConstants.CODE_NEG_1;
        }
        return idsOrmResult.getResultInt();
    }

    /**
     * The empty list also serves as the failure result, so both "no matches" and every error come
     * back as an empty list, never null.
     */
    public <T extends Parcelable> ArrayList<T> queryList(IdsOrmRequest<T> request) {
        LogUtil.info(TAG, "queryList");
        ArrayList<T> result = new ArrayList<>();
        if (!validateRequest(request)) {
            LogUtil.error(TAG, "queryList invalid request!");
            return result;
        }
        if (request.getIdsSelect() == null) {
            LogUtil.error(TAG, "select cannot be null when queryList!!");
            return result;
        }
        if (context == null) {
            LogUtil.error(TAG, "queryList mContext is null");
            return result;
        }
        ContentProviderClient client = acquireClient(context).orElse(null);
        if (client == null) {
            LogUtil.error(TAG, "client is null");
            return result;
        }
        Bundle resultBundle;
        try {
            resultBundle = client.call(IdsConstants.IDS_ORM_LOCAL_QUERY_LIST,
                    IdsOrmMethod.QUERY_LIST.getValue(),
                    buildBundle(request));
        } catch (RemoteException e) {
            LogUtil.error(TAG, "RemoteException, failed to queryList.");
            return result;
        } finally {
            client.close();
        }
        if (resultBundle == null) {
            LogUtil.error(TAG, "queryList resultBundle is null");
            return result;
        }
        IdsOrmResult idsOrmResult = IdsOrmResult.fromBundle(resultBundle);
        if (idsOrmResult.getResultCode() == IdsConstants.CODE_NEG_1) {
            LogUtil.error(TAG, "queryList resultCode is error!");
            return result;
        }
        // The cast is unchecked. The elements are whatever the provider put in the result, and a
        // type mismatch with T only shows up as a ClassCastException when an element is later read
        // as T.
        @SuppressWarnings("unchecked")
        ArrayList<T> resultList = (ArrayList<T>) idsOrmResult.getResultList();
        // A successful reply without a list falls back to the empty list instead of returning
        // null.
        if (resultList != null) {
            return resultList;
        }
        return result;
    }

    /**
     * Packs data and extension into one JSON object under the CONTACTS and EXTENSION keys and
     * sends it as the data value of a cloud modify operation. Android's JSONObject.put removes the
     * key when the value is null, so a null data or extension is simply absent from the JSON.
     */
    public void updateData(IdsEntitiesMetadata metadata, String data, String extension, DataServiceCallback dataServiceCallback) {
        LogUtil.debug(TAG,"updateData");
        if (metadata == null || dataServiceCallback == null) {
            LogUtil.error(TAG, "updateData metadata or dataServiceCallback is null");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(IdsConstants.CONTACTS, data);
            jsonObject.put(IdsConstants.EXTENSION, extension);
        } catch (JSONException e) {
            LogUtil.error(TAG, "updateData JSONException");
        }
        // Only hash codes are logged, so the payload text itself never reaches the log.
        if (data != null) {
            LogUtil.debug(TAG, "updateData data hashCode: " + data.hashCode());
        }
        if (extension != null) {
            LogUtil.debug(TAG, "updateData extension hashCode: " + extension.hashCode());
        }
        ContactsBuilders.CloudContactsUpdateBuilder updateBuilder = new ContactsBuilders.CloudContactsUpdateBuilder();
        // Only stub callbacks can be passed on to the cloud request
        if (dataServiceCallback instanceof DataServiceCallback.DataServiceCallbackStub) {
            LogUtil.debug(TAG, "updateData in CloudUpdateBuilder");
            // Copies five identity fields from metadata, attaches the JSON string and runs modify
            // with the stored context. Any other callback type ends the method with no action and
            // no callback invocation.
            updateBuilder
                    .setCallingUid(metadata.getCallingUid())
                    .setOwnerId(metadata.getOwnerId())
                    .setUid(metadata.getUid())
                    .setRequestId(metadata.getRequestId())
                    .setDevFakeId(metadata.getDevFakeId())
                    .setDataValue(jsonObject.toString(), 0)
                    .setCallback((DataServiceCallback.DataServiceCallbackStub) dataServiceCallback)
                    .newModifyOperation()
                    .modify(context);
        }
    }

    /**
     * Same flow as updateData but without a payload: a delete operation built from the metadata's
     * identity fields. A null metadata or callback, or a callback that is not a
     * DataServiceCallbackStub, ends the call silently and the callback is never invoked.
     */
    public void deleteData(IdsEntitiesMetadata metadata, DataServiceCallback dataServiceCallback) {
        LogUtil.debug(TAG,"deleteData");
        if (metadata == null || dataServiceCallback == null) {
            LogUtil.error(TAG, "updateData metadata or dataServiceCallback is null");
            return;
        }
        ContactsBuilders.CloudContactsDeleteBuilder deleteBuilder = new ContactsBuilders.CloudContactsDeleteBuilder();
        // Only stub callbacks can be passed on to the cloud request
        if (dataServiceCallback instanceof DataServiceCallback.DataServiceCallbackStub) {
            LogUtil.debug(TAG, "deleteData in CloudDeleteBuilder");
            deleteBuilder
                    .setCallingUid(metadata.getCallingUid())
                    .setOwnerId(metadata.getOwnerId())
                    .setUid(metadata.getUid())
                    .setRequestId(metadata.getRequestId())
                    .setDevFakeId(metadata.getDevFakeId())
                    .setCallback((DataServiceCallback.DataServiceCallbackStub) dataServiceCallback)
                    .newModifyOperation()
                    .modify(context);
        }
    }
}
