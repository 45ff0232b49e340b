/*
 * A DAO's queryBuilder creates one of these. The where, whereOr, order, limit, offset and distinct
 * calls build up SQL fragments and parameters in the fields. list turns them into one SELECT run
 * through the DAO's database and reads each row with the DAO's readEntity. unique and
 * AbstractDao.loadAll both go through list.
 */
package com.daltavio.base.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one SELECT over a DAO's table: conditions (AND of where, OR inside whereOr), order,
 * limit and offset. Values go in as parameters.
 */
public class QueryBuilder<T> {

    private final AbstractDao<T, ?> dao;
    private final StringBuilder where = new StringBuilder();
    /**
     * Kept in the same order as the ? placeholders in where, because add appends a condition's SQL
     * and its args together.
     */
    private final List<String> args = new ArrayList<>();
    private final StringBuilder orderBy = new StringBuilder();
    private Integer limit;
    private Integer offset;
    private boolean distinct;

    QueryBuilder(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    /**
     * Each condition is joined with AND, so where(a, b) builds the same query as
     * where(a).where(b).
     */
    public QueryBuilder<T> where(Property.Condition cond, Property.Condition... more) {
        add(cond);
        for (Property.Condition c : more) {
            add(c);
        }
        return this;
    }

    public QueryBuilder<T> whereOr(Property.Condition cond1, Property.Condition cond2, Property.Condition... more) {
        // The parentheses keep the OR group as one term among the AND conditions. For example,
        // where(C.eq(3)) followed by whereOr(A.eq(1), B.eq(2)) gives "C"=? AND ("A"=? OR "B"=?)
        // with args 3, 1, 2.
        StringBuilder or = new StringBuilder("(").append(cond1.sql).append(" OR ").append(cond2.sql);
        List<String> orArgs = new ArrayList<>();
        addArgs(orArgs, cond1);
        addArgs(orArgs, cond2);
        for (Property.Condition c : more) {
            or.append(" OR ").append(c.sql);
            addArgs(orArgs, c);
        }
        or.append(')');
        add(new Property.Condition(or.toString(), orArgs.toArray(new String[0])));
        return this;
    }

    public QueryBuilder<T> orderAsc(Property... properties) {
        return order(" ASC", properties);
    }

    public QueryBuilder<T> orderDesc(Property... properties) {
        return order(" DESC", properties);
    }

    public QueryBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Rows to skip; needs a limit, as in SQLite.
     */
    public QueryBuilder<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public QueryBuilder<T> distinct() {
        this.distinct = true;
        return this;
    }

    public List<T> list() {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (distinct) {
            sql.append("DISTINCT ");
        }
        sql.append(dao.getAllColumnsSql()).append(" FROM \"").append(dao.getTablename()).append('"');
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            // Limit and offset are ints, so they go into the SQL as text rather than as
            // parameters.
            sql.append(" LIMIT ").append(limit.intValue());
            if (offset != null) {
                sql.append(" OFFSET ").append(offset.intValue());
            }
        } else if (offset != null) {
            // This throws only when list runs, not when offset is set.
            throw new IllegalStateException("Offset cannot be set without limit");
        }
        List<T> result = new ArrayList<>();
        // try-with-resources closes the cursor even when readEntity throws. The builder is not
        // reset, so a second list runs the same query again.
        try (Cursor cursor = dao.getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                result.add(dao.readEntity(cursor));
            }
        }
        return result;
    }

    /**
     * The one matching row, or null when none matches; more than one is an error.
     */
    public T unique() {
        // All matching rows are read before the count is checked.
        List<T> list = list();
        if (list.isEmpty()) {
            return null;
        }
        if (list.size() > 1) {
            throw new IllegalStateException("Expected unique result, but count was " + list.size());
        }
        return list.get(0);
    }

    private QueryBuilder<T> order(String direction, Property... properties) {
        for (Property p : properties) {
            if (orderBy.length() > 0) {
                orderBy.append(',');
            }
            // Order follows the calls: orderAsc(A).orderDesc(B) gives "A" ASC,"B" DESC.
            orderBy.append('"').append(p.columnName).append('"').append(direction);
        }
        return this;
    }

    private void add(Property.Condition cond) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(cond.sql);
        addArgs(args, cond);
    }

    private static void addArgs(List<String> to, Property.Condition cond) {
        for (String a : cond.args) {
            to.add(a);
        }
    }
}
