/*
 * Wraps a single taskId inside datas, so reading it takes getDatas().getTaskId(), and getDatas()
 * is null until set.
 */
package com.daltavio.base.entity.appMarket;

public class ThirdTaskResultEntity {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String taskId;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
