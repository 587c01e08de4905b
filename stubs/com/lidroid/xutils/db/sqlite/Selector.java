// Stand-in for xUtils 2 (not served by any registry): which class's rows to read, and how many.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    final Class<?> entityType;
    int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public int getLimit() {
        return limit;
    }
}
