/*
 * Maps a row of the parameter table to a module, a name and a string value, with getters and
 * setters that store whatever they are given.
 */
package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Parameter
 *
 */
@Table(name = "parameter")
public class Parameter {
    /**
     * Unlike the row keys of the other entities here, this column carries no id flag, and the
     * primitive int reads 0 until set.
     */
    @Column(name = "id")
    private int parameterId;
    @Column(name = "module")
    private String module;
    @Column(name = "name")
    private String parameterName;
    @Column(name = "value")
    private String parameterValue;

    public int getParameterId() {
        return parameterId;
    }

    public String getModule() {
        return module;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }
}
