package com.huawei.pengine.core.location;

/**
 * A SIM based registered network information, which is modeled by MCC(mobile country code), MNC(mobile network code),
 * LAC(local area code) and cell id.
 */
public interface CellInfo {
    /**
     * the method to get mobile country code
     *
     * @return mobile country code
     */
    String getMcc();

    /**
     * the method to get mobile network code
     *
     * @return mobile network code
     */
    String getMnc();

    /**
     * the method to get local area code
     *
     * @return local area code
     */
    String getLac();

    /**
     * the method to get cell id
     *
     * @return cell id
     */
    String getCellId();
}
