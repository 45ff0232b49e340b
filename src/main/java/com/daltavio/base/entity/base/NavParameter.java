/*
 * Maps a JSON object with an "action" string and a nested "actionPars" object onto Java fields
 * through Gson's @SerializedName, so the JSON keys stay fixed even if the Java fields are renamed.
 * The nested ActionParsDTO holds the action's arguments as named values. Every field is a plain
 * value read and written through accessors; nothing is validated, converted or derived after Gson
 * fills the fields.
 */
package com.daltavio.base.entity.base;

import com.google.gson.annotations.SerializedName;

public class NavParameter {

    @SerializedName(value = "action")
    private String action;

    /**
     * Gson fills this from the nested "actionPars" object. It stays null when the JSON has no such
     * key or gives it null, so callers must check before reading its values.
     */
    @SerializedName(value = "actionPars")
    private ActionParsDTO actionPars;

    public String getAction() {
        return this.action;
    }

    public ActionParsDTO getActionPars() {
        return this.actionPars;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The parameter is named actionParams, but the value is stored in actionPars, the field mapped
     * to the "actionPars" key.
     */
    public void setActionPars(ActionParsDTO actionParams) {
        this.actionPars = actionParams;
    }

    /**
     * Declared static so it can be created without an enclosing NavParameter instance, which Gson
     * needs when it builds this from the nested JSON object.
     */
    public static class ActionParsDTO {
        @SerializedName(value = "categoryId")
        private String categoryId;
        /**
         * The JSON key starts with a capital H. Gson matches names case-sensitively, so a key
         * spelled "h5NavId" would leave this field null.
         */
        @SerializedName(value = "H5NavId")
        private String H5NavId;
        @SerializedName(value = "navName")
        private String navName;
        @SerializedName(value = "positionCode")
        private String positionCode;
        /**
         * Kept as text, so callers compare string values here rather than testing a boolean.
         */
        @SerializedName(value = "isLogin")
        private String isLogin;
        /**
         * A primitive, so a JSON object without this key, or with it set to null, leaves it false.
         * Its getter is named getIsIntelligentSorting.
         */
        @SerializedName(value = "isIntelligentSorting")
        private boolean isIntelligentSorting;
        @SerializedName(value = "productId")
        private String productId;
        @SerializedName(value = "jumptag")
        private String jumptag;
        @SerializedName(value = "thirdUrl")
        private String thirdUrl;
        @SerializedName(value = "androidClass")
        private String androidClass;
        @SerializedName(value = "thirdChannel")
        private String thirdChannel;

        public String getCategoryId() {
            return this.categoryId;
        }

        public String getH5NavId() {
            return this.H5NavId;
        }

        public String getNavName() {
            return this.navName;
        }

        public String getPositionCode() {
            return this.positionCode;
        }

        public String getIsLogin() {
            return this.isLogin;
        }

        /**
         * Returns false by default because the field is a primitive boolean that Gson only
         * overwrites when the key holds a value.
         */
        public boolean getIsIntelligentSorting() {
            return this.isIntelligentSorting;
        }

        public String getProductId() {
            return this.productId;
        }

        public String getJumptag() {
            return this.jumptag;
        }

        public String getThirdUrl() {
            return this.thirdUrl;
        }

        public String getAndroidClass() {
            return this.androidClass;
        }

        public String getThirdChannel() {
            return this.thirdChannel;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setH5NavId(String H5NavId) {
            this.H5NavId = H5NavId;
        }

        public void setNavName(String navName) {
            this.navName = navName;
        }

        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public void setIsIntelligentSorting(boolean isIntelligentSorting) {
            this.isIntelligentSorting = isIntelligentSorting;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setJumptag(String jumptag) {
            this.jumptag = jumptag;
        }

        public void setThirdUrl(String thirdUrl) {
            this.thirdUrl = thirdUrl;
        }

        public void setAndroidClass(String androidClass) {
            this.androidClass = androidClass;
        }

        public void setThirdChannel(String thirdChannel) {
            this.thirdChannel = thirdChannel;
        }
    }

}
