// Stand-in for the cloud-routing SDK: the country code is the device locale's country.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

import com.huawei.hms.framework.network.grs.local.model.CountryCodeBean;

import java.util.Locale;

public class GrsApi {
    private GrsApi() {
    }

    public static CountryCodeBean getCountryCode(Context context, boolean needQuery) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = locale == null ? "" : locale.getCountry();
        return new CountryCodeBean(country.isEmpty() ? "UNKNOWN" : country, "LOCALE_INFO");
    }
}
