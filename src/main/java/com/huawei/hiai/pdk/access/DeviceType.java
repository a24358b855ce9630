/*
 * Holds string constants that name device categories: four ROOT-prefixed uppercase tokens, an
 * INITIATIVE_SET token, and lowercase or camel-case names for device kinds such as phone, pad and
 * builtinCar.
 */
package com.huawei.hiai.pdk.access;

/**
 * DeviceType
 */
public class DeviceType {
    public static final String ROOT = "ROOT";
    public static final String ROOT_DEV = "ROOTDEV";
    public static final String ROOT_MASTER_TV = "ROOTMASTERTV";
    public static final String ROOT_DEV_TV = "ROOTDEVTV";
    public static final String INITIATIVE_SET = "INITIATIVE_SET";
    public static final String PHONE = "phone";
    public static final String HD = "hd";
    public static final String INTELLIGENT_WATCH = "intelligentWatch";
    public static final String PAD = "pad";
    public static final String BUILTIN_CAR = "builtinCar";
}
