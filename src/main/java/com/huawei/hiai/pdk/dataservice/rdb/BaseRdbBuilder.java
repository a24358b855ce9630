package com.huawei.hiai.pdk.dataservice.rdb;

import com.huawei.hiai.pdk.dataservice.ServiceRequestBuilder;
import com.huawei.hiai.pdk.dataservice.relationaldb.bean.SearchCriteria;

import java.util.List;
import java.util.Map;

/**
 * abstract rdb builder class for building rdb request
 *
 */
public abstract class BaseRdbBuilder<T extends BaseRdbBuilder<T>> extends ServiceRequestBuilder<T> {
    private SearchCriteria criteria;

    private List<Map<String, Object>> values;

    /**
     * The criteria object is created up front so subclass setters can call getCriteria() without a
     * null check.
     */
    public BaseRdbBuilder() {
        super();
        criteria = new SearchCriteria();
    }

    /**
     * get searchCriteria object.
     *
     * @return search criteria
     */
    public SearchCriteria getCriteria() {
        return criteria;
    }

    /**
     * get list<Map> object.
     *
     * @return values
     */
    public List<Map<String, Object>> getValues() {
        return values;
    }

    /**
     * set search criteria object.
     *
     * @param criteria the search criteria
     * @return BaseRdbBuilder a builder object which set search criteria
     */
    public T setCriteria(SearchCriteria criteria) {
        // Replaces the criteria object wholesale, discarding the table, limit, order, columns and
        // where set earlier. If null is passed, later criteria setters throw NullPointerException.
        this.criteria = criteria;
        return self();
    }

    /**
     * set list<Map> object.
     *
     * @param values the list<Map> object
     * @return BaseRdbBuilder a builder object which set list<Map> object
     */
    public T setTableName(String tableName) {
        getCriteria().setTableName(tableName);
        return self();
    }

    public T setValues(List<Map<String, Object>> values) {
        // Stores the list reference as given, and null is allowed. DeleteBuilder overrides this
        // method to always store null.
        this.values = values;
        return self();
    }
}
