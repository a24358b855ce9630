/*
 * Entity for the authority table. The @Table and @Column annotations map each field to a column of
 * that table, with the id field marked as the integer identifier.
 */
package com.huawei.pengine.beans.bean.userprofiling;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * authority表 实体类
 *
 */
@Table(name = "authority")
public class AuthorityBean {
    /**
     * The default type value given to new beans.
     */
    public static final int QUERY_TYPE = 0;

    public static final String ENTITY_SELF = "self";

    @Column(name = "id", id = true, type = "integer")
    private Long id;

    @Column(name = "entity")
    private String entity;

    @Column(name = "right")
    private String right;

    /**
     * Starts at QUERY_TYPE, so a bean built without setType stores type 0.
     */
    @Column(name = "type", type = "integer")
    private Integer type = QUERY_TYPE;

    public String getEntity() {
        return entity;
    }

    public Long getId() {
        return id;
    }

    public String getRight() {
        return right;
    }

    public Integer getType() {
        return type;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
