/*
 * Wraps one DataBean that holds three maps: hot region entries, district entries, and a two-level
 * map from a district key to its own string map.
 */
package com.daltavio.base.entity.base;

import java.util.Map;

public class MtRegionsResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private Map<String, String> hotRegionInfos;
        private Map<String, String> districtInfos;
        /**
         * The outer key picks an inner map. For example, with {"5": {"51": "A"}},
         * get("5").get("51") gives "A"; get of an absent outer key gives null, so chaining .get on
         * it throws NullPointerException.
         */
        private Map<String, Map<String, String>> districtToRegionMaps;

        public Map<String, String> getHotRegionInfos() {
            return hotRegionInfos;
        }

        public void setHotRegionInfos(Map<String, String> hotRegionInfos) {
            this.hotRegionInfos = hotRegionInfos;
        }

        public Map<String, String> getDistrictInfos() {
            return districtInfos;
        }

        public void setDistrictInfos(Map<String, String> districtInfos) {
            this.districtInfos = districtInfos;
        }

        public Map<String, Map<String, String>> getDistrictToRegionMaps() {
            return districtToRegionMaps;
        }

        public void setDistrictToRegionMaps(Map<String, Map<String, String>> districtToRegionMaps) {
            this.districtToRegionMaps = districtToRegionMaps;
        }
    }
}
