package com.huawei.pengine.android.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.userprofiling.app.HotaAppUsageUpBean;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Entity class of get operation for hota interface
 *
 */
public class HotaQueryResult {
    @SerializedName("resultCode")
    int resultCode;

    /**
     * Starts as an empty AppsBean, so the getter never returns null unless the setter is given
     * null.
     */
    @SerializedName("HotaAppUsage")
    HotaAppUsageUpBean.AppsBean hotaAppUsageItems = new HotaAppUsageUpBean.AppsBean();

    /**
     * get value of hotaAppUsageItems
     *
     * @return value of hotaAppUsageItems
     */
    public HotaAppUsageUpBean.AppsBean getHotaAppUsageItems() {
        return hotaAppUsageItems;
    }

    /**
     * get value of resultCode
     *
     * @return value of resultCode
     */
    public int getResultCode() {
        // Only 0 makes toJson2 serialize the full object; any other value yields a reply with just
        // the code.
        return resultCode;
    }

    /**
     * set value for hotaAppUsageItems
     *
     * @param hotaAppUsageItems hotaAppUsageItems
     */
    public void setHotaAppUsageItems(HotaAppUsageUpBean.AppsBean hotaAppUsageItems) {
        this.hotaAppUsageItems = hotaAppUsageItems;
    }

    /**
     * set value for resultCode
     *
     * @param resultCode result Code
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 接口返回值格式化方法
     *
     * @return Optional
     */
    public Optional<String> toJson2() {
        // A zero code goes through Gson, so the output uses the @SerializedName keys "resultCode"
        // and "HotaAppUsage".
        if (resultCode == 0) {
            return Optional.ofNullable(new Gson().toJson(this));
        }
        // Any other code drops the usage data and emits only {"resultCode": n}.
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", resultCode);
            return Optional.ofNullable(result.toString());
        } catch (JSONException exception) {
            Logger.getInstance().trace("Failed to put resultCode");
            // An empty Optional means even the error reply could not be built.
            return Optional.empty();
        }
    }
}
