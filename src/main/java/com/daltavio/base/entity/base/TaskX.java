/*
 * Holds seven strings for one task entry: balances per day, week and month and in total, plus
 * canJoinTimes overall, per day and per month. WelfareListResultBean.Datas.Task keeps a list of
 * these entries, and nothing in this class parses or checks the values.
 */
package com.daltavio.base.entity.base;

public class TaskX {

    /**
     * Uses the same four balance names as WelfareListResultBean's Promotion, but has no
     * targetMonthBalance.
     */
    private String monthBalance;
    private String dayBalance;
    private String totalBalance;
    private String weekBalance;
    /**
     * These counts are text, so comparing them as strings puts "10" before "9"; parse them to
     * numbers before comparing or adding them.
     */
    private String canJoinTimes;
    private String canJoinTimesDay;
    private String canJoinTimesMonth;

    public String getMonthBalance() {
        return monthBalance;
    }

    public void setMonthBalance(String monthBalance) {
        this.monthBalance = monthBalance;
    }

    public String getDayBalance() {
        return dayBalance;
    }

    public void setDayBalance(String dayBalance) {
        this.dayBalance = dayBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getWeekBalance() {
        return weekBalance;
    }

    public void setWeekBalance(String weekBalance) {
        this.weekBalance = weekBalance;
    }

    public String getCanJoinTimes() {
        return canJoinTimes;
    }

    public void setCanJoinTimes(String canJoinTimes) {
        this.canJoinTimes = canJoinTimes;
    }

    public String getCanJoinTimesDay() {
        return canJoinTimesDay;
    }

    public void setCanJoinTimesDay(String canJoinTimesDay) {
        this.canJoinTimesDay = canJoinTimesDay;
    }

    public String getCanJoinTimesMonth() {
        return canJoinTimesMonth;
    }

    public void setCanJoinTimesMonth(String canJoinTimesMonth) {
        this.canJoinTimesMonth = canJoinTimesMonth;
    }
}
