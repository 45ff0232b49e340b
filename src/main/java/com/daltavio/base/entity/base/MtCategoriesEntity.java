/*
 * Wraps one string-to-string map of categories; the getter returns the stored map itself, or null
 * before setCategories is called.
 */
package com.daltavio.base.entity.base;

import java.util.Map;

public class MtCategoriesEntity {

    private Map<String, String> categories;

    public Map<String, String> getCategories() {
        return categories;
    }

    public void setCategories(Map<String, String> categories) {
        this.categories = categories;
    }
}
