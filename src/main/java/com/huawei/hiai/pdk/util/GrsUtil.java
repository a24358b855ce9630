package com.huawei.hiai.pdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.framework.network.grs.local.model.CountryCodeBean;

/**
 * Grs util
 *
 */
public class GrsUtil {

    private static final String TAG = "GrsUtil";

    private GrsUtil() {
    }

    /**
     * Get country code from GRS
     *
     * @param context   context
     * @param needQuery whether to query
     * @return country code, empty if unavailable
     */
    public static String getCountryCode(Context context, boolean needQuery) {
        // Every failure path returns "", never a null produced here. That includes a null context,
        // a null bean and a missing GRS class.
        String countryCode = "";
        if (context == null) {
            LogUtil.error(TAG, "context is null when getCountryCode was invoked");
            return countryCode;
        }
        try {
            CountryCodeBean countryCodeBean = GrsApi.getCountryCode(context, needQuery);
            if (countryCodeBean == null) {
                LogUtil.error(TAG, "countryCodeBean is null");
                return countryCode;
            }
            countryCode = countryCodeBean.getCountryCode();
            LogUtil.info(TAG, "countrySource is:" + countryCodeBean.getCountrySource() + ", countryCode is:"
                    + countryCode);
        } catch (NoClassDefFoundError e) {
            LogUtil.error(TAG, "NoClassDefFoundError when getCountryCode was invoked");
        }
        return countryCode;
    }

    /**
     * Query GRS url by service country
     *
     * @param context     context
     * @param serCountry  service country, ignored if empty
     * @param servicecode service code
     * @param url         url key
     * @return url, empty if unavailable
     */
    public static String queryGrsUrlBySerCountry(Context context, String serCountry, String servicecode, String url) {
        LogUtil.info(TAG, "grsQueryBySerCountry");
        String grsUrl = "";
        if (context == null) {
            LogUtil.error(TAG, "context is null when grsQueryBySerCountry was invoked");
            return grsUrl;
        }
        try {
            GrsBaseInfo baseInfo = new GrsBaseInfo();
            // A null or empty serCountry leaves the base info at its defaults and does not set an
            // empty country.
            if (!TextUtils.isEmpty(serCountry)) {
                baseInfo.setSerCountry(serCountry);
            }
            // A new client is built on every call. The URL comes back from the GRS call unchanged.
            grsUrl = new GrsClient(context, baseInfo).synGetGrsUrl(servicecode, url);
        } catch (NoClassDefFoundError e) {
            LogUtil.error(TAG, "NoClassDefFoundError");
        }
        return grsUrl;
    }
}
