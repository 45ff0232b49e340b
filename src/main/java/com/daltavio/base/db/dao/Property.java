package com.daltavio.base.db.dao;

/**
 * One column of a table, named as the entity property it stores. Conditions built from it take
 * their values as parameters; booleans are stored as 1/0, so a boolean column also matches
 * Boolean values and the strings "true"/"false".
 */
public class Property {

    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    public Condition eq(Object value) {
        return new Condition("\"" + columnName + "\"=?", toArg(value));
    }

    public Condition like(String value) {
        return new Condition("\"" + columnName + "\" LIKE ?", value);
    }

    private String toArg(Object value) {
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return (Boolean) value ? "1" : "0";
            }
            if (value instanceof String) {
                if ("true".equalsIgnoreCase((String) value)) {
                    return "1";
                } else if ("false".equalsIgnoreCase((String) value)) {
                    return "0";
                }
                throw new IllegalArgumentException("Not a boolean value: " + value);
            }
        }
        return value == null ? null : String.valueOf(value);
    }

    /**
     * A where clause with its values, joined by QueryBuilder.
     */
    public static class Condition {
        final String sql;
        final String[] args;

        Condition(String sql, String... args) {
            this.sql = sql;
            this.args = args;
        }
    }
}
