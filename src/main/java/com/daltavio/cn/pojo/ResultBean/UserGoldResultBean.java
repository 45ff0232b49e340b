/*
 * Holds twelve fields of one user record with plain accessors: seven ints, two longs, a double, a
 * String and an Object. No value is derived here: exp, currLevelExp, nextLvExp and level are each
 * stored on their own, so nothing keeps them consistent with one another.
 */
package com.daltavio.cn.pojo.ResultBean;

public class UserGoldResultBean {

    private int taskLoginTimesCount;
    private int userId;
    private int score;
    private int exp;
    /**
     * id is a long while userId is an int. Casting id to int silently keeps only the low 32 bits
     * once id exceeds Integer.MAX_VALUE (2147483647).
     */
    private long id;
    private int currLevelExp;
    private int level;
    private String levelIconCode;
    private long taskLastLoginTime;
    /**
     * A double, so exact equality tests on it can fail from rounding; for example, 0.1 + 0.2 ==
     * 0.3 is false.
     */
    private double name_sort;
    private int nextLvExp;
    /**
     * Typed Object, so it accepts any value. Its accessors are named setFOperUser and getFOperUser
     * with a capital F, so JavaBeans introspection names the property FOperUser rather than the
     * field name fOperUser.
     */
    private Object fOperUser;

    public void setTaskLoginTimesCount(int taskLoginTimesCount) {
        this.taskLoginTimesCount = taskLoginTimesCount;
    }

    public void setTaskLastLoginTime(long taskLastLoginTime) {
        this.taskLastLoginTime = taskLastLoginTime;
    }

    public void setFOperUser(Object fOperUser) {
        this.fOperUser = fOperUser;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setNextLvExp(int nextLvExp) {
        this.nextLvExp = nextLvExp;
    }

    public void setName_sort(double name_sort) {
        this.name_sort = name_sort;
    }

    public void setLevelIconCode(String levelIconCode) {
        this.levelIconCode = levelIconCode;
    }

    public void setCurrLevelExp(int currLevelExp) {
        this.currLevelExp = currLevelExp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTaskLoginTimesCount() {
        return taskLoginTimesCount;
    }

    public long getTaskLastLoginTime() {
        return taskLastLoginTime;
    }

    public Object getFOperUser() {
        return fOperUser;
    }

    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public int getExp() {
        return exp;
    }

    public int getNextLvExp() {
        return nextLvExp;
    }

    public double getName_sort() {
        return name_sort;
    }

    public String getLevelIconCode() {
        return levelIconCode;
    }

    public int getCurrLevelExp() {
        return currLevelExp;
    }

    public int getLevel() {
        return level;
    }

    public long getId() {
        return id;
    }
}
