// Stand-in for the outside data service (NB data service model): one row of its UserProfiling table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table UserProfiling; the data service maps each field to the column of the same name.
 */
public class UserProfiling extends AManagedObject {
    private Integer id;

    private String parent;

    private String level;

    private String uriKey;

    private String uriValue;

    private Long timestamp;

    private String hwid;

    private Integer source;

    private Integer privacyLevel;

    public UserProfiling() {
    }
}
