/*
 * Converts response entities into app-side objects and arranges them for display. DealUserInfo
 * flattens a nested user entity into a UserConnectEntity. The makeCommTaskList overloads turn two
 * kinds of task results into CommTaskEntity lists, and the "New" variants also carry the customs
 * list. The merge methods then overlay one CommTaskEntity list onto another by rdetail code and
 * reorder the result by state, and sortData orders welfare records by amount. The singleton
 * instance holds no other state, so each method depends only on its arguments and on the objects
 * those arguments share with the caller.
 */
package com.daltavio.base.data;

import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.entity.appMarket.CommTaskEntity;
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity;
import com.daltavio.base.entity.appMarket.TaskListResultEntity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.UserConnectEntity;
import com.daltavio.base.entity.box.WelfareRecordResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Description:数据处理类
 *
 */
public class DataProcess {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards; it is read and
     * written only inside the synchronized getInstance.
     */
    private static DataProcess sInstance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DataProcess() {
    }

    /**
     * Synchronized on the class, so two threads calling this at the same time cannot each see null
     * and create separate instances.
     */
    public static synchronized DataProcess getInstance() {
        if (sInstance == null) {
            sInstance = new DataProcess();
        }
        return sInstance;
    }

    /**
     * 解析真实用户信息
     */
    public UserConnectEntity DealUserInfo(FZSUserEntity entity) {
        // The result is never null: a null entity, or any missing level of nesting, only leaves
        // the matching setters uncalled, so those fields keep whatever defaults UserConnectEntity
        // gives them. Each block below guards its whole getter chain before copying one field
        // group.
        UserConnectEntity uce = new UserConnectEntity();
        // The null checks are repeated per field, so a missing hp code does not stop the auth
        // token or nickname from being copied.
        if (entity != null && entity.getValueObject() != null &&
                entity.getValueObject().getHpCode() != null) {
            uce.setHpCode(entity.getValueObject().getHpCode());
        }
        if (entity != null && entity.getValueObject() != null &&
                entity.getValueObject().getAuthToken() != null) {
            uce.setmAuthToken(entity.getValueObject().getAuthToken());
        }
        if (entity != null && entity.getValueObject() != null &&
                entity.getValueObject().getUserInfo() != null &&
                entity.getValueObject().getUserInfo().getUser() != null &&
                entity.getValueObject().getUserInfo().getUser().getNickName() != null) {
            uce.setNickName(entity.getValueObject().getUserInfo().getUser().getNickName());
        }
        // Inside the exjf block, each award field is copied on its own and converted with
        // toString(), so a non-String value arrives as its string form. Sex is passed through
        // unchanged with no conversion.
        if (entity != null && entity.getValueObject() != null &&
                entity.getValueObject().getExjf() != null) {
            if (entity.getValueObject().getExjf().getAwardAddress() != null) {
                uce.setAwardAddress(entity.getValueObject().getExjf().getAwardAddress().toString());
            }
            if (entity.getValueObject().getExjf().getAwardCity() != null) {
                uce.setAwardCity(entity.getValueObject().getExjf().getAwardCity().toString());
            }
            if (entity.getValueObject().getExjf().getAwardMobile() != null) {
                uce.setAwardMobile(entity.getValueObject().getExjf().getAwardMobile().toString());
            }
            if (entity.getValueObject().getExjf().getAwardUserName() != null) {
                uce.setAwardName(entity.getValueObject().getExjf().getAwardUserName().toString());
            }
            if (entity.getValueObject().getExjf().getAwardProvince() != null) {
                uce.setAwardProvince(entity.getValueObject().getExjf().getAwardProvince().toString());
            }
            if (entity.getValueObject().getExjf().getAwardZipCode() != null) {
                uce.setAwardZipCode(entity.getValueObject().getExjf().getAwardZipCode().toString());
            }
            if (entity.getValueObject().getExjf().getAwardSex() != null) {
                uce.setSex(entity.getValueObject().getExjf().getAwardSex());
            }
        }
        return uce;
    }


    /**
     * 构造任务列表
     */
    public ArrayList<CommTaskEntity> makeCommTaskList(boolean isKXQY, PlusTaskListResultEntity plusTaskListResultEntity) {
        // Builds one CommTaskEntity per source record, copying name, remark, state, send number,
        // send type, rdetail code and pa code. When isKXQY is true, the detail list of the first
        // data entry wins if it is non-empty. Otherwise the method falls back to the
        // minute-grouping rule. Any exception is logged and whatever was built so far is returned,
        // so callers always get a list, possibly empty or partial.
        ArrayList<CommTaskEntity> commTaskList = new ArrayList<CommTaskEntity>();
        try {
            // Only this branch looks at detail lists. The non-isKXQY branch below always uses
            // minute grouping.
            if (isKXQY) {
                if (plusTaskListResultEntity != null && plusTaskListResultEntity.getDatas() != null
                        && plusTaskListResultEntity.getDatas().size() > 0) {

                    // Only the first data entry's detail list is read. The details of later
                    // entries are ignored even when they are present.
                    if (plusTaskListResultEntity.getDatas().get(0).getDetailList() != null &&
                            plusTaskListResultEntity.getDatas().get(0).getDetailList().size() > 0) {
                        for (PlusTaskListResultEntity.Data.Detail detial :
                                plusTaskListResultEntity.getDatas().get(0).getDetailList()) {
                            CommTaskEntity commTask = new CommTaskEntity();
                            commTask.setKXQY(true);
                            commTask.setTaskName(detial.getRdetailName());
                            commTask.setTaskRemark(detial.getRdetailRemark());
                            commTask.setState(detial.getState());
                            commTask.setSendNo(detial.getSendNo());
                            commTask.setSendType(detial.getSendType());
                            commTask.setRdetailCode(detial.getRdetailCode());
                            commTask.setPaCode(detial.getPaCode());
                            commTaskList.add(commTask);
                        }
                    } else {//无明细列表时，取创建时间（精确到分钟）与首条相同的数据
                        // TextUtils.isEmpty is true for null or an empty string, but
                        // getCreateTimeStamp() is dereferenced first. A null timestamp on the
                        // first entry therefore throws NullPointerException, which the outer catch
                        // logs, and an empty list is returned.
                        if (!TextUtils.isEmpty(plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp().toString())) {
                            // The first entry's creation time, truncated to the minute, is the key
                            // that every entry is compared against.
                            String TASK_TIME_STRING = DateUtils.formatMillis("yyyy-MM-dd HH:mm",
                                    plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp());
                            // Every entry is checked, not just a leading run. For example, if the
                            // first entry was created at 10:15:42, entries at 10:15:05 and
                            // 10:15:59 both format to the same 10:15 key and are kept, while one
                            // at 10:16:01 is skipped. The first entry always matches itself.
                            for (PlusTaskListResultEntity.Data data : plusTaskListResultEntity.getDatas()) {
                                if (!TextUtils.isEmpty(TASK_TIME_STRING) && TASK_TIME_STRING.equals(DateUtils.formatMillis(
                                        "yyyy-MM-dd HH:mm", data.getCreateTimeStamp()))) {
                                    CommTaskEntity commTask = new CommTaskEntity();
                                    commTask.setKXQY(true);
                                    commTask.setTaskName(data.getRdetailName());
                                    commTask.setTaskRemark(data.getRdetailRemark());
                                    commTask.setState(data.getState());
                                    commTask.setSendNo(data.getSendNo());
                                    commTask.setSendType(data.getSendType());
                                    commTask.setRdetailCode(data.getRdetailCode());
                                    commTask.setPaCode(data.getPaCode());
                                    commTaskList.add(commTask);
                                }
                            }
                        }
                    }
                }
            } else {
                // Same minute-grouping rule as the fallback above, but the tasks are marked with
                // KXQY false and detail lists are never consulted.
                if (plusTaskListResultEntity != null && plusTaskListResultEntity.getDatas() != null
                        && plusTaskListResultEntity.getDatas().size() > 0) {
                    //取创建时间（精确到分钟）与首条相同的数据
                    if (!TextUtils.isEmpty(plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp().toString())) {
                        String TASK_TIME_STRING = DateUtils.formatMillis("yyyy-MM-dd HH:mm",
                                plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp());
                        for (PlusTaskListResultEntity.Data data : plusTaskListResultEntity.getDatas()) {
                            if (!TextUtils.isEmpty(TASK_TIME_STRING) && TASK_TIME_STRING.equals(DateUtils.formatMillis(
                                    "yyyy-MM-dd HH:mm", data.getCreateTimeStamp()))) {
                                CommTaskEntity commTask = new CommTaskEntity();
                                commTask.setKXQY(false);
                                commTask.setTaskName(data.getRdetailName());
                                commTask.setTaskRemark(data.getRdetailRemark());
                                commTask.setState(data.getState());
                                commTask.setSendNo(data.getSendNo());
                                commTask.setSendType(data.getSendType());
                                commTask.setRdetailCode(data.getRdetailCode());
                                commTask.setPaCode(data.getPaCode());
                                commTaskList.add(commTask);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so even errors from the loops end here. The list is returned
            // holding whatever was added before the failure.
            LogUtils.error(Log.getStackTraceString(e));
        }
        return commTaskList;
    }
    /**
     * 构造任务列表
     */
    public ArrayList<CommTaskEntity> makeCommTaskListNew(boolean isKXQY, PlusTaskListResultEntity plusTaskListResultEntity) {
        // Follows exactly the same selection rules as makeCommTaskList(boolean,
        // PlusTaskListResultEntity). The only difference is that every produced task also receives
        // the source record's customs list.
        ArrayList<CommTaskEntity> commTaskList = new ArrayList<CommTaskEntity>();
        try {
            if (isKXQY) {
                if (plusTaskListResultEntity != null && plusTaskListResultEntity.getDatas() != null
                        && plusTaskListResultEntity.getDatas().size() > 0) {
    
                    if (plusTaskListResultEntity.getDatas().get(0).getDetailList() != null &&
                            plusTaskListResultEntity.getDatas().get(0).getDetailList().size() > 0) {
                        for (PlusTaskListResultEntity.Data.Detail detial :
                                plusTaskListResultEntity.getDatas().get(0).getDetailList()) {
                            CommTaskEntity commTask = new CommTaskEntity();
                            commTask.setKXQY(true);
                            commTask.setTaskName(detial.getRdetailName());
                            commTask.setTaskRemark(detial.getRdetailRemark());
                            // The customs list comes from the detail record here, and from the
                            // data record in the fallback and non-isKXQY paths.
                            commTask.setCustomsList(detial.getCustomsList());
                            commTask.setState(detial.getState());
                            commTask.setSendNo(detial.getSendNo());
                            commTask.setSendType(detial.getSendType());
                            commTask.setRdetailCode(detial.getRdetailCode());
                            commTask.setPaCode(detial.getPaCode());
                            commTaskList.add(commTask);
                        }
                    } else {//无明细列表时，取创建时间（精确到分钟）与首条相同的数据
                        // The first timestamp is dereferenced before the emptiness check, so a
                        // null value ends in the catch below with an empty list.
                        if (!TextUtils.isEmpty(plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp().toString())) {
                            String TASK_TIME_STRING = DateUtils.formatMillis("yyyy-MM-dd HH:mm",
                                    plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp());
                            for (PlusTaskListResultEntity.Data data : plusTaskListResultEntity.getDatas()) {
                                if (!TextUtils.isEmpty(TASK_TIME_STRING) && TASK_TIME_STRING.equals(DateUtils.formatMillis(
                                        "yyyy-MM-dd HH:mm", data.getCreateTimeStamp()))) {
                                    CommTaskEntity commTask = new CommTaskEntity();
                                    commTask.setKXQY(true);
                                    commTask.setTaskName(data.getRdetailName());
                                    commTask.setTaskRemark(data.getRdetailRemark());
                                    commTask.setCustomsList(data.getCustomsList());
                                    commTask.setState(data.getState());
                                    commTask.setSendNo(data.getSendNo());
                                    commTask.setSendType(data.getSendType());
                                    commTask.setRdetailCode(data.getRdetailCode());
                                    commTask.setPaCode(data.getPaCode());
                                    commTaskList.add(commTask);
                                }
                            }
                        }
                    }
                }
            } else {
                if (plusTaskListResultEntity != null && plusTaskListResultEntity.getDatas() != null
                        && plusTaskListResultEntity.getDatas().size() > 0) {
                    //取创建时间（精确到分钟）与首条相同的数据
                    if (!TextUtils.isEmpty(plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp().toString())) {
                        String TASK_TIME_STRING = DateUtils.formatMillis("yyyy-MM-dd HH:mm",
                                plusTaskListResultEntity.getDatas().get(0).getCreateTimeStamp());
                        for (PlusTaskListResultEntity.Data data : plusTaskListResultEntity.getDatas()) {
                            if (!TextUtils.isEmpty(TASK_TIME_STRING) && TASK_TIME_STRING.equals(DateUtils.formatMillis(
                                    "yyyy-MM-dd HH:mm", data.getCreateTimeStamp()))) {
                                CommTaskEntity commTask = new CommTaskEntity();
                                commTask.setKXQY(false);
                                commTask.setTaskName(data.getRdetailName());
                                commTask.setTaskRemark(data.getRdetailRemark());
                                commTask.setCustomsList(data.getCustomsList());
                                commTask.setState(data.getState());
                                commTask.setSendNo(data.getSendNo());
                                commTask.setSendType(data.getSendType());
                                commTask.setRdetailCode(data.getRdetailCode());
                                commTask.setPaCode(data.getPaCode());
                                commTaskList.add(commTask);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // As in the sibling method, a failure part-way returns a partially filled list rather
            // than throwing.
            LogUtils.error(Log.getStackTraceString(e));
        }
        return commTaskList;
    }
    /**
     * 合并可视区任务列表
     */
    public ArrayList<CommTaskEntity> mergeKXQYTaskList(ArrayList<CommTaskEntity> thirdTaskList, ArrayList<CommTaskEntity> zsTaskList) {
        // The result is a new list, but addAll copies references. The setters below therefore
        // modify the same CommTaskEntity objects the caller passed in thirdTaskList, and that
        // list's own order is left untouched.
        ArrayList<CommTaskEntity> mergeTaskList = new ArrayList<CommTaskEntity>();
        if (thirdTaskList != null && thirdTaskList.size() > 0) {
            mergeTaskList.addAll(thirdTaskList);
        }
        if (zsTaskList != null && zsTaskList.size() > 0) {
            // For each item of zsTaskList, the first merged item whose rdetail code matches
            // ignoring case gets its fields overwritten. Unmatched zs items are dropped, and
            // unmatched third items stay as they were. Each zs item must have a non-null rdetail
            // code because it is dereferenced. A null code on a merged item simply never matches,
            // since equalsIgnoreCase(null) returns false.
            for (CommTaskEntity commTaskSecond : zsTaskList) {
                for (CommTaskEntity commTaskFirst : mergeTaskList) {
                    if (commTaskSecond.getRdetailCode().equalsIgnoreCase(commTaskFirst.getRdetailCode())) {
                        commTaskFirst.setKXQY(true);
                        commTaskFirst.setTaskName(commTaskSecond.getTaskName());
                        commTaskFirst.setTaskRemark(commTaskSecond.getTaskRemark());
                        commTaskFirst.setState(commTaskSecond.getState());
                        commTaskFirst.setSendNo(commTaskSecond.getSendNo());
                        commTaskFirst.setSendType(commTaskSecond.getSendType());
                        commTaskFirst.setRdetailCode(commTaskSecond.getRdetailCode());
                        commTaskFirst.setPaCode(commTaskSecond.getPaCode());
                        // Stops after the first match, so when two merged items share a code only
                        // the earlier one is overwritten.
                        break;
                    }
                }
            }
            //把首个状态为-1、1、2的任务放到列表首位
            if(mergeTaskList.size() > 0){
                // Runs only when zsTaskList is non-empty, so a call with no zs items returns the
                // third list in its original order. Example: states ["0","2","1"] become
                // ["2","0","1"], because only the first task in state -1, 1 or 2 moves.
                CommTaskEntity commTaskHas = null;
                for(Iterator<CommTaskEntity> it = mergeTaskList.iterator(); it.hasNext();){
                    CommTaskEntity commTask = it.next();
                    if("-1".equals(commTask.getState())
                            || "1".equals(commTask.getState())
                            || "2".equals(commTask.getState())){
                        // The task is removed through the iterator and reinserted only after the
                        // loop. Calling add(0, …) during iteration would make the iterator throw
                        // ConcurrentModificationException.
                        it.remove();
                        commTaskHas = commTask;
                        break;
                    }
                }
                if(commTaskHas != null){
                    // Inserting at index 0 shifts every other task one place back, keeping their
                    // relative order.
                    mergeTaskList.add(0,commTaskHas);
                }
            }
        }
        return mergeTaskList;
    }
    /**
     * 合并可视区任务列表
     */
    public ArrayList<CommTaskEntity> mergeKXQYTaskListNew(ArrayList<CommTaskEntity> thirdTaskList, ArrayList<CommTaskEntity> zsTaskList) {
        // Behaves exactly like mergeKXQYTaskList. No customs list is copied from the zs item, so a
        // matched task keeps the customs list it already had.
        ArrayList<CommTaskEntity> mergeTaskList = new ArrayList<CommTaskEntity>();
        if (thirdTaskList != null && thirdTaskList.size() > 0) {
            mergeTaskList.addAll(thirdTaskList);
        }
        if (zsTaskList != null && zsTaskList.size() > 0) {
            for (CommTaskEntity commTaskSecond : zsTaskList) {
                for (CommTaskEntity commTaskFirst : mergeTaskList) {
                    if (commTaskSecond.getRdetailCode().equalsIgnoreCase(commTaskFirst.getRdetailCode())) {
                        commTaskFirst.setKXQY(true);
                        commTaskFirst.setTaskName(commTaskSecond.getTaskName());
                        commTaskFirst.setTaskRemark(commTaskSecond.getTaskRemark());
                        commTaskFirst.setState(commTaskSecond.getState());
                        commTaskFirst.setSendNo(commTaskSecond.getSendNo());
                        commTaskFirst.setSendType(commTaskSecond.getSendType());
                        commTaskFirst.setRdetailCode(commTaskSecond.getRdetailCode());
                        commTaskFirst.setPaCode(commTaskSecond.getPaCode());
                        break;
                    }
                }
            }
            //把首个状态为-1、1、2的任务放到列表首位
            if(mergeTaskList.size() > 0){
                CommTaskEntity commTaskHas = null;
                for(Iterator<CommTaskEntity> it = mergeTaskList.iterator(); it.hasNext();){
                    CommTaskEntity commTask = it.next();
                    if("-1".equals(commTask.getState())
                            || "1".equals(commTask.getState())
                            || "2".equals(commTask.getState())){
                        it.remove();
                        commTaskHas = commTask;
                        break;
                    }
                }
                if(commTaskHas != null){
                    mergeTaskList.add(0,commTaskHas);
                }
            }
        }
        return mergeTaskList;
    }

    /**
     * 合并转送区任务列表
     */
    public ArrayList<CommTaskEntity> mergeZSQYTaskList(ArrayList<CommTaskEntity> thirdTaskList, ArrayList<CommTaskEntity> zsTaskList) {
        // Same overlay-by-rdetail-code as the KXQY merge, except that matched tasks are marked
        // with KXQY false. The final reordering also differs: it moves every task in state -1, 1
        // or 2, not just the first.
        ArrayList<CommTaskEntity> mergeTaskList = new ArrayList<CommTaskEntity>();
        if (thirdTaskList != null && thirdTaskList.size() > 0) {
            mergeTaskList.addAll(thirdTaskList);
        }
        if (zsTaskList != null && zsTaskList.size() > 0) {
            for (CommTaskEntity commTaskSecond : zsTaskList) {
                for (CommTaskEntity commTaskFirst : mergeTaskList) {
                    if (commTaskSecond.getRdetailCode().equalsIgnoreCase(commTaskFirst.getRdetailCode())) {
                        // As in the other merges, these setters change the caller's objects from
                        // thirdTaskList in place.
                        commTaskFirst.setKXQY(false);
                        commTaskFirst.setTaskName(commTaskSecond.getTaskName());
                        commTaskFirst.setTaskRemark(commTaskSecond.getTaskRemark());
                        commTaskFirst.setState(commTaskSecond.getState());
                        commTaskFirst.setSendNo(commTaskSecond.getSendNo());
                        commTaskFirst.setSendType(commTaskSecond.getSendType());
                        commTaskFirst.setRdetailCode(commTaskSecond.getRdetailCode());
                        commTaskFirst.setPaCode(commTaskSecond.getPaCode());
                        break;
                    }
                }
            }
            //把状态为-1、1、2的任务放到列表末尾
            if(mergeTaskList.size() > 0){
                // Matching tasks are collected in their original order and appended after the
                // rest. Example: states ["1","0","2","3"] become ["0","3","1","2"].
                List<CommTaskEntity> commTaskListHas = new ArrayList<>();
                for(Iterator<CommTaskEntity> it = mergeTaskList.iterator(); it.hasNext();){
                    CommTaskEntity commTask = it.next();
                    if("-1".equals(commTask.getState())
                            || "1".equals(commTask.getState())
                            || "2".equals(commTask.getState())){
                        commTaskListHas.add(commTask);
                        // Removal goes through the iterator so the loop can continue past it
                        // without a ConcurrentModificationException.
                        it.remove();
                    }
                }
                if(commTaskListHas.size() > 0){
                    mergeTaskList.addAll(commTaskListHas);
                }
            }
        }
        return mergeTaskList;
    }

    /**
     * 按金额降序排序
     */
    public void sortData(List<WelfareRecordResultEntity.DatasBean> detialsPojos) {
        // Sorts the caller's list in place. Null or empty input returns without doing anything.
        if (detialsPojos != null && !detialsPojos.isEmpty()) {
            Collections.sort(detialsPojos, new Comparator<WelfareRecordResultEntity.DatasBean>() {
                @Override
                public int compare(WelfareRecordResultEntity.DatasBean occ1,
                                   WelfareRecordResultEntity.DatasBean occ2) {
                    // Amounts are parsed on every comparison. A null amount or a non-numeric
                    // string throws here, and the exception reaches the caller because nothing
                    // catches it.
                    double amount1 = Double.parseDouble(occ1.getAmount());
                    double amount2 = Double.parseDouble(occ2.getAmount());
                    // The arguments are swapped to get descending order. For example, "5", "12.5"
                    // and "3" sort as 12.5, 5, 3. Collections.sort is stable, so equal amounts
                    // keep their previous order.
                    return Double.compare(amount2, amount1);
                }
            });
        }
    }


    /**
     * 构造转送区任务列表
     */
    public ArrayList<CommTaskEntity> makeCommTaskList(TaskListResultEntity taskListResultEntity) {
        // Only the first element is used at each nesting level: data, task, reward config and
        // combi. Each rdetail of that one combi becomes a task with name, remark, send number,
        // send type and rdetail code. State, pa code and KXQY are never set.
        ArrayList<CommTaskEntity> commTaskList = new ArrayList<CommTaskEntity>();
        try {
            if (taskListResultEntity != null
                    && taskListResultEntity.getDatas() != null
                    && taskListResultEntity.getDatas().size() > 0) {
                // An empty nested list throws IndexOutOfBoundsException and a null one throws
                // NullPointerException. Either is caught below, and an empty list is returned.
                for (TaskListResultEntity.Data.Task.RewardConfig.Combi.Rdetail rdetail :
                        taskListResultEntity.getDatas().get(0)
                                .getTaskList().get(0).getRewardConfigList().get(0)
                                .getCombiList().get(0).getRdetailList()) {
                    CommTaskEntity commTask = new CommTaskEntity();
                    commTask.setTaskName(rdetail.getRdetailName());
                    commTask.setTaskRemark(rdetail.getRdetailRemark());
                    commTask.setSendNo(rdetail.getSendNo());
                    commTask.setSendType(rdetail.getSendType());
                    commTask.setRdetailCode(rdetail.getRdetailCode());
                    commTaskList.add(commTask);
                }
            }
        } catch (Throwable e) {
            // A failure part-way through the rdetail loop still returns the tasks already added.
            LogUtils.error(Log.getStackTraceString(e));
        }
        return commTaskList;
    }

    /**
     * 构造转送区任务列表
     */
    public ArrayList<CommTaskEntity> makeCommTaskListNew(TaskListResultEntity taskListResultEntity) {
        // Walks the same first-element path as makeCommTaskList(TaskListResultEntity) and fails in
        // the same ways. The difference is that each task also receives the rdetail's customs
        // list.
        ArrayList<CommTaskEntity> commTaskList = new ArrayList<CommTaskEntity>();
        try {
            if (taskListResultEntity != null
                    && taskListResultEntity.getDatas() != null
                    && taskListResultEntity.getDatas().size() > 0) {
                for (TaskListResultEntity.Data.Task.RewardConfig.Combi.Rdetail rdetail :
                        taskListResultEntity.getDatas().get(0)
                                .getTaskList().get(0).getRewardConfigList().get(0)
                                .getCombiList().get(0).getRdetailList()) {
                    CommTaskEntity commTask = new CommTaskEntity();
                    commTask.setTaskName(rdetail.getRdetailName());
                    commTask.setTaskRemark(rdetail.getRdetailRemark());
                    // This is the only field this overload copies beyond those copied by
                    // makeCommTaskList(TaskListResultEntity).
                    commTask.setCustomsList(rdetail.getCustomsList());
                    commTask.setSendNo(rdetail.getSendNo());
                    commTask.setSendType(rdetail.getSendType());
                    commTask.setRdetailCode(rdetail.getRdetailCode());
                    commTaskList.add(commTask);
                }
            }
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        // Never null. The list is empty when the input is missing or the nested path fails before
        // any rdetail is read.
        return commTaskList;
    }
}
