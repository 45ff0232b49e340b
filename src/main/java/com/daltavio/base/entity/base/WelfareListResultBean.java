/*
 * Nests a success flag over Datas, which holds two lists, promotion and task. Each Promotion
 * carries a customsList string, a list of Sku and five balance strings, and each Task carries a
 * customsList string and a list of TaskX. Every level is a plain bean whose fields stay null until
 * set, and nothing here parses, sums or checks the values.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class WelfareListResultBean {

    private boolean success;
    /**
     * Set independently of success: a false success does not clear it, and a true one does not
     * fill it.
     */
    private Datas datas;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Datas getDatas() {
        return datas;
    }

    public void setDatas(Datas datas) {
        this.datas = datas;
    }

    public static class Datas {

        private List<Promotion> promotion;
        /**
         * Reading the first task's day balance takes
         * getDatas().getTask().get(0).getTaskList().get(0).getDayBalance(). Any of datas, task or
         * taskList can be null and either list can be empty, so each step needs a check.
         */
        private List<Task> task;

        public List<Promotion> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<Promotion> promotion) {
            this.promotion = promotion;
        }

        public List<Task> getTask() {
            return task;
        }

        public void setTask(List<Task> task) {
            this.task = task;
        }

        public static class Promotion {

            /**
             * A single String in both Promotion and Task; nothing here splits it into parts.
             */
            private String customsList;
            /**
             * Holds Sku objects by reference, each with a skuId and a productId.
             */
            private List<Sku> skuList;
            private String monthBalance;
            private String dayBalance;
            private String totalBalance;
            private String weekBalance;
            /**
             * All balances, targetMonthBalance included, are strings. Compared as text, "10" sorts
             * before "9", so parse both values before comparing monthBalance with
             * targetMonthBalance.
             */
            private String targetMonthBalance;

            public String getCustomsList() {
                return customsList;
            }

            public void setCustomsList(String customsList) {
                this.customsList = customsList;
            }

            public List<Sku> getSkuList() {
                return skuList;
            }

            public void setSkuList(List<Sku> skuList) {
                this.skuList = skuList;
            }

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

            public String getTargetMonthBalance() {
                return targetMonthBalance;
            }

            public void setTargetMonthBalance(String targetMonthBalance) {
                this.targetMonthBalance = targetMonthBalance;
            }
        }

        public static class Task {

            private String customsList;
            private List<TaskX> taskList;

            public String getCustomsList() {
                return customsList;
            }

            public void setCustomsList(String customsList) {
                this.customsList = customsList;
            }

            public List<TaskX> getTaskList() {
                return taskList;
            }

            public void setTaskList(List<TaskX> taskList) {
                this.taskList = taskList;
            }
        }
    }
}
