package com.daltavio.base.utils.v3.pricing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The spec choices of a product: its attributes with their values, and price and stock keyed by
 * the ";"-joined value ids of each combination (e.g. "1;3").
 */
public class SkuGroup {

    private final List<Attr> attrs = new ArrayList<>();
    private final Map<String, PriceStock> priceStocks = new LinkedHashMap<>();

    public List<Attr> getAttrs() {
        return attrs;
    }

    public Map<String, PriceStock> getPriceStocks() {
        return priceStocks;
    }

    /**
     * One attribute (e.g. colour) and its values.
     */
    public static class Attr {
        private String name;
        private final List<Value> values = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Value> getValues() {
            return values;
        }

        /**
         * One value: the index of its attribute, its id across all values, its text and the
         * attribute's name.
         */
        public static class Value {
            private final int order;
            private final int id;
            private final String text;
            private final String attrName;

            public Value(int order, int id, String text, String attrName) {
                this.order = order;
                this.id = id;
                this.text = text;
                this.attrName = attrName;
            }
        }
    }

    public static class Group {
        /**
         * A choosable value in the spec dialog. status 0: can be chosen, 1: chosen, 2: sold out in
         * combination with the current choices.
         */
        public static class Item {
            private int id;
            private int order;
            private String text;
            private int status;

            public int getId() {
                return id;
            }

            public int getOrder() {
                return order;
            }

            public String getText() {
                return text;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
