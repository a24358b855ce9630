/*
 * Bean for cell-tower entries. The constructor gives the base class an empty entry list and the
 * CellInfo entry type, and getCellInfoList casts the stored entries back to CellInfo. Each
 * CellInfo holds four string fields that Gson maps by their @SerializedName keys.
 */
package com.huawei.pengine.core.bean.userprofiling.location;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Profiling bean whose JSON entries are CellInfo items (HomeCellID / CompanyCellID).
 */
public class HomeAndCompanyCellIdBean extends BaseProfilingBean {
    /**
     * The constructor.
     */
    public HomeAndCompanyCellIdBean() {
        // Starts from an empty list with zero initial capacity.
        setJsonObjInfos(new ArrayList<>(0));
        // Tells the base class which JsonObjInfo subtype the entries are. getCellInfoList casts to
        // this same class, so the two must stay in step.
        setInfoClazz(CellInfo.class);
    }

    // Inner static class CellInfo, used to contain one cell of the place.
    public static class CellInfo extends JsonObjInfo {
        @SerializedName("cellId")
        private String cellId;

        @SerializedName("lac")
        private String lac;

        @SerializedName("mnc")
        private String mnc;

        @SerializedName("mcc")
        private String mcc;

        public CellInfo() {
            // The attribute names match the @SerializedName keys above, in the same order.
            setAttributes(new String[]{"cellId", "lac", "mnc", "mcc"});
        }

        public String getCellId() {
            return cellId;
        }

        public void setCellId(String cellId) {
            this.cellId = cellId;
        }

        public String getLac() {
            return lac;
        }

        public void setLac(String lac) {
            this.lac = lac;
        }

        public String getMnc() {
            return mnc;
        }

        public void setMnc(String mnc) {
            this.mnc = mnc;
        }

        public String getMcc() {
            return mcc;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }
    }

    /**
     * Returns a new CellInfo with its attribute names set. It is not added to this bean's entries.
     */
    public CellInfo genCellInfo() {
        return new CellInfo();
    }

    public List<CellInfo> getCellInfoList() {
        // The cast relies on every stored entry being a CellInfo, the type set in the constructor.
        return ClassUtil.castList(getJsonObjInfos(), CellInfo.class);
    }
}
