package com.huawei.pengine.database;

/**
 * ColumnInfo.
 *
 */
public class ColumnInfo {
    private String name;

    private String fieldName;

    private String columnType;

    private boolean nullable;

    private boolean id;

    /**
     * All fields are set only here; there are no setters. columnType may be null, and id marks
     * the column that TableInfo.findPrimaryKey returns.
     */
    public ColumnInfo(String name, String fieldName, String columnType, boolean nullable, boolean id) {
        this.name = name;
        this.fieldName = fieldName;
        this.columnType = columnType;
        this.nullable = nullable;
        this.id = id;
    }

    /**.
     * name
     *
     * @return 返回name
     */
    public String getName() {
        return name;
    }

    /**.
     * fieldName
     *
     * @return 返回fieldName
     */
    public String getFieldName() {
        return fieldName;
    }

    /**.
     * columnType
     *
     * @return 返回columnType
     */
    public String getColumnType() {
        return columnType;
    }

    /**.
     * id
     *
     * @return 返回id
     */
    public boolean getId() {
        return id;
    }

    /**.
     * nullable
     *
     * @return 返回nullable
     */
    public boolean getNullable() {
        return nullable;
    }
}
