package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSSoftInfo;

/**
 * 完成APK删除后的事件通知和刷新界面
 */
public interface APKdeleteListener {
		/**
		 * 当APK删除完成后，通知有关的界面刷新列表
		 * @param softinfo 被删除的APK的信息
		 */
		void OnRemove(FBSSoftInfo softinfo);
}
