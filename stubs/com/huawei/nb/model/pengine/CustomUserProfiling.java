// Stand-in for the outside data service (NB data service model): one row of its CustomUserProfiling table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table CustomUserProfiling; the data service maps each field to the column of the same name.
 */
public class CustomUserProfiling extends AManagedObject {
    private Integer id;

    private String parent;

    private String level;

    private String uriKey;

    private String uriValue;

    private Long timestamp;

    private String hwid;

    private Integer source;

    private Integer privacyLevel;

    private String udid;

    public CustomUserProfiling() {
    }
}
