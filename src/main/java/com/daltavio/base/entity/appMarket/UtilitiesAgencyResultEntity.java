/*
 * Holds a list of Item entries, each pairing an itemId with its itemName.
 */
package com.daltavio.base.entity.appMarket;

import java.util.ArrayList;

public class UtilitiesAgencyResultEntity {

    private ArrayList<Item> items;

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up here; null
     * until set.
     */
    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public static class Item {

        private String itemId;
        private String itemName;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
