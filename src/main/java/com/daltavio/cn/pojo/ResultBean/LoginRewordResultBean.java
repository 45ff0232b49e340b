/*
 * Carries the outcome of one call: a success flag, an Object code and message, and a
 * ValueObjectEntity with the experience and score added, a level-up flag and the current level.
 * All members are plain field accessors with no logic.
 */
package com.daltavio.cn.pojo.ResultBean;

public class LoginRewordResultBean {
    /**
     * false when never set, so an unset flag reads the same as a failure.
     */
    private boolean success;
    private ValueObjectEntity valueObject;
    /**
     * code and message are Object, null until set, and must be type-checked before casting.
     */
    private Object code;
    private Object message;

    public void setCode(Object code) {
        this.code = code;
    }

    public void setValueObject(ValueObjectEntity valueObject) {
        this.valueObject = valueObject;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getCode() {
        return code;
    }

    public ValueObjectEntity getValueObject() {
        return valueObject;
    }

    public boolean getSuccess() {
        return success;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * levelUp defaults to false and the ints to 0. Nothing here ties levelUp to currLevel or
     * checks addExp and addScore for sign.
     */
    public static class ValueObjectEntity {
        private int addExp;
        private int addScore;
        private boolean levelUp;
        private int currLevel;

        public void setLevelUp(boolean levelUp) {
            this.levelUp = levelUp;
        }

        public void setAddExp(int addExp) {
            this.addExp = addExp;
        }

        public void setAddScore(int addScore) {
            this.addScore = addScore;
        }

        public void setCurrLevel(int currLevel) {
            this.currLevel = currLevel;
        }

        public boolean getLevelUp() {
            return levelUp;
        }

        public int getAddExp() {
            return addExp;
        }

        public int getAddScore() {
            return addScore;
        }

        public int getCurrLevel() {
            return currLevel;
        }
    }
}
