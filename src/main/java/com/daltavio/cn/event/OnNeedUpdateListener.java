package com.daltavio.cn.event;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

/**
 * Callback that hands a listener the list of FBSSoftInfo entries passed to OnNeedUpdate.
 */
public interface OnNeedUpdateListener {

    public void OnNeedUpdate(List<FBSSoftInfo> infos);

}
