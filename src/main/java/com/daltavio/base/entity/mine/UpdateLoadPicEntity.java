/*
 * Wraps a result code, a message and a success flag around one ValueObjectBean that describes a
 * single entry with names, a path, a type, sizes, flags and a thumbs list. Accessors only copy
 * references in and out, and no field is validated or derived from another. ValueObjectBean has
 * the same field set as the public-field ValueObject class in this package, plus thumbs, but keeps
 * its fields private behind accessors.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class UpdateLoadPicEntity {

    private String code;
    private String message;
    private boolean success;
    /**
     * valueObject is null until setValueObject is called, so code reading getValueObject must
     * handle null before touching any entry field.
     */
    private ValueObjectBean valueObject;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ValueObjectBean getValueObject() {
        return valueObject;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setValueObject(ValueObjectBean valueObject) {
        this.valueObject = valueObject;
    }

    /**
     * Static nested class, so instances stand on their own and can be built and filled
     * independently of an UpdateLoadPicEntity.
     */
    public static class ValueObjectBean {

        private String cate;
        private String hpCode;
        /**
         * The boolean fields isDir and isHidden are read through isIsDir and isIsHidden and
         * written through setIsDir and setIsHidden. Each accessor name is formed by adding a
         * prefix to the whole field name, so isDir() or getIsDir() does not exist on this class.
         */
        private boolean isDir;
        private boolean isHidden;
        /**
         * lastMdf and length are long, so values past the int range, such as 3000000000, are held
         * without overflow; both read 0 until set.
         */
        private long lastMdf;
        private long length;
        private String name;
        private String path;
        private String subUrl;
        private String type;
        private boolean typeknow;
        private String x;
        private String x1;
        private String x2;
        /**
         * thumbs is typed List<?>, so elements can be read only as Object, and nothing except null
         * can be added through this reference.
         */
        private List<?> thumbs;

        public String getCate() {
            return cate;
        }

        public String getHpCode() {
            return hpCode;
        }

        public long getLastMdf() {
            return lastMdf;
        }

        public long getLength() {
            return length;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getSubUrl() {
            return subUrl;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through the returned
         * list are visible in this object.
         */
        public List<?> getThumbs() {
            return thumbs;
        }

        public String getType() {
            return type;
        }

        public String getX() {
            return x;
        }

        public String getX1() {
            return x1;
        }

        public String getX2() {
            return x2;
        }

        public boolean isIsDir() {
            return isDir;
        }

        public boolean isIsHidden() {
            return isHidden;
        }

        /**
         * typeknow follows the plain boolean naming, isTypeknow and setTypeknow, unlike the
         * doubled prefix on isDir and isHidden.
         */
        public boolean isTypeknow() {
            return typeknow;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setHpCode(String hpCode) {
            this.hpCode = hpCode;
        }

        public void setIsDir(boolean isDir) {
            this.isDir = isDir;
        }

        public void setIsHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }

        public void setLastMdf(long lastMdf) {
            this.lastMdf = lastMdf;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSubUrl(String subUrl) {
            this.subUrl = subUrl;
        }

        public void setThumbs(List<?> thumbs) {
            this.thumbs = thumbs;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeknow(boolean typeknow) {
            this.typeknow = typeknow;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setX1(String x1) {
            this.x1 = x1;
        }

        public void setX2(String x2) {
            this.x2 = x2;
        }
    }
}
