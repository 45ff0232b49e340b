/*
 * Flattens a nested task response into one list of reward entries, then overlays status from a
 * second response. Each non-null reward detail found under task, task list, reward config and
 * combination becomes a CommTaskEntity with state "1". The list is then reduced to the first entry
 * per rdetailCode. Finally, status details whose state is not "-1", "1" or "2" overwrite state and
 * sendNo on the matching entries. Null or empty levels are skipped, and a null or empty plus
 * leaves every state at "1".
 */
package com.daltavio.base.data

import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.appMarket.TaskListResultEntity

class DataProcessNew {
    companion object {
        /**
         * 合并周三清友任务的任务列表
         * @param task 任务列表
         * @param plus 任务完成状态列表
         * */
        fun mergeZSQYTaskListNew2(
            task: ArrayList<TaskListResultEntity.Data>?,
            plus: ArrayList<PlusTaskListResultEntity.Data>?
        ): List<CommTaskEntity> {
            // Holds one entry per non-null reward detail, duplicates included, until the
            // deduplication step below.
            val list = mutableListOf<CommTaskEntity>()

            if (!task.isNullOrEmpty()) {
                for (item in task) {
                    if (!item.taskList.isNullOrEmpty()) {
                        for (i in item.taskList!!) {
                            if (!i!!.rewardConfigList.isNullOrEmpty()) {
                                for (entity in i.rewardConfigList!!) {
                                    if (!entity!!.combiList.isNullOrEmpty()) {
                                        for (k in entity.combiList!!) {
                                            if (!k!!.rdetailList.isNullOrEmpty()) {
                                                for (j in k.rdetailList!!) {
                                                    val commTaskEntity = CommTaskEntity()
                                                    if (j != null) {
                                                        commTaskEntity.run {
                                                            taskName = j.rdetailName
                                                            // Every entry starts as "1"; only a matching plus
                                                            // detail can change it.
                                                            state = "1"
                                                            isKXQY = false
                                                            taskRemark = j.rdetailRemark
                                                            customsList = j.customsList
                                                            sendNo = j.sendNo
                                                            sendType = j.sendType
                                                            rdetailCode = j.rdetailCode
                                                        }
                                                        list.add(commTaskEntity)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // HashSet.add returns false for a code already seen, so the first entry for each
            // rdetailCode is kept and later ones are dropped; a null code also counts as one
            // value. Example: details coded A, B, A give two entries, A then B.
            val set = HashSet<Any?>()
            val setList = mutableListOf<CommTaskEntity>()
            for (entity in list) {
                //单奖励代码重复只循环一次
                if (set.add(entity.rdetailCode)) {
                    setList.add(entity)
                }
            }
            if (!plus.isNullOrEmpty()) {
                for (data in plus) {
                    if (data != null) {
                        if (!data.detailList.isNullOrEmpty()) {
                            for (detail in data.detailList!!) {
                                // Details in state "-1", "1" or "2" are ignored, so an entry can
                                // only change to some other state. Example: entry A at "1" with
                                // details A "0" then A "2" ends at "0", with the sendNo of the
                                // first detail.
                                if (
                                    detail != null &&
                                    detail.state != "-1" &&
                                    detail.state != "1" &&
                                    detail.state != "2"
                                ) {
                                    // At most one kept entry matches, because codes are unique
                                    // after deduplication; when several qualifying details share a
                                    // code, the last one wins.
                                    for (entity in setList) {
                                        //奖品代码相同更新状态和sendNo
                                        if (entity.rdetailCode == detail.rdetailCode) {
                                            entity.state = detail.state
                                            entity.sendNo = detail.sendNo
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // An empty list is returned when task is null or empty, whatever plus holds.
            return setList
        }
    }
}
