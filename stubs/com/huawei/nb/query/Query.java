// Stand-in for the outside data service (NB data service client library).
package com.huawei.nb.query;

import com.huawei.odmf.core.AManagedObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Query on one model class. Conditions are kept as a SQL WHERE clause with one parameter each.
 * A value is compared with the type of the model field it names: for an Integer, Long, Short,
 * Double or Float field a numeric text is bound as a number, so "9" sorts before "10"; for a
 * String field it is compared as text. Two conditions with no and()/or() between them are joined
 * with AND.
 */
public final class Query {
    private final Class<? extends AManagedObject> entityClass;

    private final List<String> where = new ArrayList<>();

    private final List<String> args = new ArrayList<>();

    private final List<String> orderBy = new ArrayList<>();

    private Integer limit;

    private Query(Class<? extends AManagedObject> entityClass) {
        this.entityClass = entityClass;
    }

    @SuppressWarnings("unchecked")
    public static Query select(Class entityClass) {
        if (entityClass == null || !AManagedObject.class.isAssignableFrom(entityClass)) {
            throw new IllegalArgumentException("not a model class: " + entityClass);
        }
        return new Query((Class<? extends AManagedObject>) entityClass);
    }

    public Query equalTo(String field, Object value) {
        return condition(field, "=", value);
    }

    public Query notEqualTo(String field, Object value) {
        return condition(field, "<>", value);
    }

    public Query lessThan(String field, Object value) {
        return condition(field, "<", value);
    }

    public Query greaterThan(String field, Object value) {
        return condition(field, ">", value);
    }

    public Query lessThanOrEqualTo(String field, Object value) {
        return condition(field, "<=", value);
    }

    public Query greaterThanOrEqualTo(String field, Object value) {
        return condition(field, ">=", value);
    }

    public Query and() {
        where.add("AND");
        return this;
    }

    public Query or() {
        where.add("OR");
        return this;
    }

    public Query beginGroup() {
        joinIfAdjacent();
        where.add("(");
        return this;
    }

    public Query endGroup() {
        if (!where.isEmpty() && "(".equals(where.get(where.size() - 1))) {
            // an empty group (e.g. an IN over no values) matches nothing
            where.add("0");
        }
        where.add(")");
        return this;
    }

    public Query orderByAsc(String field) {
        orderBy.add(quote(checkField(field).getName()) + " ASC");
        return this;
    }

    public Query orderByDesc(String field) {
        orderBy.add(quote(checkField(field).getName()) + " DESC");
        return this;
    }

    public Query limit(int count) {
        this.limit = count;
        return this;
    }

    public Class<? extends AManagedObject> getEntityClass() {
        return entityClass;
    }

    /**
     * @return the WHERE clause without the keyword, or null when there is no condition
     */
    public String getWhereClause() {
        return where.isEmpty() ? null : String.join(" ", where);
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    /**
     * @return the ORDER BY list without the keyword, or null
     */
    public String getOrderBy() {
        return orderBy.isEmpty() ? null : String.join(", ", orderBy);
    }

    public Integer getLimit() {
        return limit;
    }

    private Query condition(String fieldName, String op, Object value) {
        Field field = checkField(fieldName);
        joinIfAdjacent();
        if (value == null) {
            // as in SQL, an ordering against null matches no row
            where.add("=".equals(op) ? quote(field.getName()) + " IS NULL"
                    : "<>".equals(op) ? quote(field.getName()) + " IS NOT NULL" : "0");
            return this;
        }
        String text = String.valueOf(value);
        where.add(quote(field.getName()) + " " + op + " " + placeholder(field.getType(), text));
        args.add(text);
        return this;
    }

    /**
     * A numeric field binds a numeric text as a number; anything else is bound as text.
     */
    private static String placeholder(Class<?> type, String text) {
        try {
            if (type == Integer.class || type == Long.class || type == Short.class || type == int.class
                    || type == long.class || type == short.class) {
                Long.parseLong(text.trim());
                return "CAST(? AS INTEGER)";
            }
            if (type == Double.class || type == Float.class || type == double.class || type == float.class) {
                Double.parseDouble(text.trim());
                return "CAST(? AS REAL)";
            }
        } catch (NumberFormatException ex) {
            return "?";
        }
        return "?";
    }

    private void joinIfAdjacent() {
        if (where.isEmpty()) {
            return;
        }
        String last = where.get(where.size() - 1);
        if (!"AND".equals(last) && !"OR".equals(last) && !"(".equals(last)) {
            where.add("AND");
        }
    }

    private Field checkField(String name) {
        for (Field field : modelFields(entityClass)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + entityClass.getSimpleName());
    }

    /**
     * The instance fields of a model class and its model superclasses, in declaration order.
     *
     * @param type model class
     * @return its stored fields
     */
    public static List<Field> modelFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> current = type; current != null && current != AManagedObject.class
                && current != Object.class; current = current.getSuperclass()) {
            chain.add(current);
        }
        Collections.reverse(chain);
        for (Class<?> current : chain) {
            for (Field field : current.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
