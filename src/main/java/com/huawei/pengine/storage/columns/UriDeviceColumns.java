package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.expr.ComparisonCondition;

/**
 * Same columns as UriColumns plus udid. As there, only source and privacyLevel carry "int".
 */
public final class UriDeviceColumns {
    public static final ColumnRef id = new ColumnRef("id");

    public static final ColumnRef parent = new ColumnRef("parent");

    public static final ColumnRef level = new ColumnRef("level");

    public static final ColumnRef uriValue = new ColumnRef("uriValue");

    public static final ColumnRef uriKey = new ColumnRef("uriKey");

    /**
     * This timestamp has no type, while several other column classes give timestamp "long".
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp");

    public static final ColumnRef hwid = new ColumnRef("hwid");

    public static final ColumnRef source = new ColumnRef("source", "int");

    public static final ColumnRef privacyLevel = new ColumnRef("privacyLevel", "int");

    public static final ColumnRef udid = new ColumnRef("udid");

    public static final UriDeviceColumns INSTANCE = new UriDeviceColumns();

    /**
     * Rows of one scenario: the scenario is stored as parent.
     *
     * @param scenario scenario name
     * @return the scenario, to name the table (uriKey) next
     */
    public Scenario ofScenario(String scenario) {
        return new Scenario(scenario);
    }

    /**
     * Scenario.
     *
     */
    public static final class Scenario {
        private final String scenario;

        private Scenario(String scenario) {
            this.scenario = scenario;
        }

        /**
         * parent equal to the scenario and uriKey equal to the table, joined with and.
         *
         * @param table table name, stored as uriKey
         * @return the comparison
         */
        public Comparison ofTable(String table) {
            return new ComparisonCondition(uriKey.getColumnName(), Comparison.ComparisonOperator.EQ, table,
                new ComparisonCondition(parent.getColumnName(), Comparison.ComparisonOperator.EQ, scenario));
        }
    }
}
