/*
 * Collects the string keys of tracked user actions in one place: clicks on home, tab and menu
 * items, searches, category and list entries, ads, and load-failure and install outcomes. The
 * class holds only public static final String fields, with no methods or state. Each is a
 * compile-time constant, so Java copies its value into every caller when compiling, and a changed
 * value reaches only code recompiled against it.
 */
package com.daltavio.cn.event;

public class UmengEvent {

	/**
	 * Each value below equals its constant's name, so a key reads the same in the code and as a
	 * stored string.
	 */
	public static final String HOME_LOTTRY_CLICK = "HOME_LOTTRY_CLICK";// 点击主页抽奖
	public static final String HOME_NECESSARY_CLICK = "HOME_NECESSARY_CLICK";// 点击主页必备软件
	public static final String HOME_LIFE_CLICK = "HOME_LIFE_CLICK";// 点击主页生活实用
	public static final String HOME_CLASS_CLICK = "HOME_CLASS_CLICK";// 点击主页分类
	public static final String DOWNLOAD_BTU = "DOWNLOAD_BTU";// 点击普通下载
	public static final String FIRST_DOWNLOAD_BTU = "FIRST_DOWNLOAD_BTU";// 点击推荐下载
	public static final String GAME_BIG_BTU = "GAME_BIG_BTU";// 点击游戏大图进入详情
	public static final String GAME_ONLINE_BTU = "GAME_ONLINE_BTU";// 点击进入网络游戏
	public static final String GAME_TOP_BTU = "GAME_TOP_BTU";// 点击进入游戏排行榜
	public static final String M_CLEAN_BTU = "M_CLEAN_BTU";// 点击进入手机优化清理
	public static final String HOME_UPDATE_VIEW = "HOME_UPDATE_VIEW";// 点击进入升级界面
	public static final String TAB_ROOT_BTN = "TAB_ROOT_BTN";// 点击Root小人
	public static final String HOME_TASKICON_ONCLICK = "HOME_TASKICON_ONCLICK";// 点击邦豆图标
	public static final String TAB_INDEX_CONVENIENCE = "TAB_INDEX_CONVENIENCE";// 点击Tab快捷
	public static final String TAB_INDEX_ROOT = "TAB_INDEX_ROOT";// 点击Tab更多（ROOT）
	public static final String QR_CODE_CLICK = "QR_CODE_CLICK";// 点击二维码图标

	/**
	 * Keys from here to DETAILS_DOWNLOAD_BTU cover menu and app-management actions, plus exiting
	 * the app and the detail-page download button.
	 */
	public static final String MENU_ON_CLICK = "MENU_ON_CLICK";// 点击菜单按钮
	public static final String MENU_LOGIN_ONCLICK = "MENU_LOGIN_ONCLICK";// 点击菜单登陆注册按钮
	public static final String APP_ALL_UPDATE = "APP_ALL_UPDATE";// 点击菜单全部更新按钮
	public static final String TM_UNINSTALL = "TM_UNINSTALL";// 点击菜单管理卸载APP
	public static final String TM_UPDATE_BTU = "TM_UPDATE_BTU";// 点击菜单管理更新APP按钮
	public static final String APP_UNINSTALL = "APP_UNINSTALL";// 点击菜单应用卸载APP
	public static final String BACKUP_ONCLICK = "BACKUP_ONCLICK";// 点击菜单系统备份按钮
	public static final String LOCAL_PACKAGES_ONCLICK = "LOCAL_PACKAGES_ONCLICK";// 点击本地安装包
	public static final String LOTTERY_ONCLICK = "LOTTERY_ONCLICK";// 点击菜单抽奖按钮
	public static final String BOOKS_ONCLICK = "BOOKS_ONCLICK";// 点击菜单溦悦读按钮
	public static final String FEEDBACK_ONCLICK = "FEEDBACK_ONCLICK";// 点击菜单意见反馈按钮
	public static final String APP_EXIT = "APP_EXIT";// 点击退出应用按钮
	public static final String DETAILS_DOWNLOAD_BTU = "DETAILS_DOWNLOAD_BTU";// 应用详情下载按钮

	/**
	 * The three search keys separate the home search entry, the search button and taps on hot
	 * words.
	 */
	public static final String HOME_SEARCH_ONCLICK = "HOME_SEARCH_ONCLICK";// 首页搜索
	public static final String SEARCH_BTU_ONCLICK = "SEARCH_BTU_ONCLICK";// 搜索按钮
	public static final String SEARCH_HOT_ONCLICK = "SEARCH_HOT_ONCLICK";// 搜索热词按钮

	/**
	 * Keys for category browsing, topics, and taps on game, app, news and ad items.
	 */
	public static final String CLASS_ITEM = "CLASS_ITEM";// 分类界面 进入分类 什么版块
	public static final String CLASS_LIST_ITEM = "CLASS_LIST_ITEM";// 分类界面 进入分类下的列表
	public static final String THEMES_LIST_ITEM = "THEMES_LIST_ITEM";// 专题
	public static final String GAME_ITEM_ONCLICK = "GAME_ITEM_ONCLICK";// 游戏SOFT
																		// 单击
	public static final String APP_ITEM_ONCLICK = "APP_ITEM_ONCLICK";// APP SOFT
																		// 单击
	public static final String NEWS_ITEM_ONCLICK = "NEWS_ITEM_ONCLICK";// 新闻热点
																		// 单击
	public static final String NEWS_AD_ONCLICK = "NEWS_AD_ONCLICK";// 新闻热点广告
																	// 单击
	public static final String FLOW_AD_ITEM_ONCLICK = "FLOW_AD_ITEM_ONCLICK";// 四类应用滚动大图
																				// 单击

	public static final String SOFT_MOVE = "SOFT_MOVE";// 应用从分类列表移植分类实体页面，用户点击事件等

	public static final String HOME_NEWS_LIST = "HOME_NEWS_LIST";// 新闻列表

	public static final String AD_ON_CLICK = "AD_ON_CLICK";// 广告内容 单击

	/**
	 * These two narrow ad clicks to particular placements, while AD_ON_CLICK above covers ad
	 * content clicks in general.
	 */
	public static final String AD_APPLICATION_BOUTIQUE = "AD_APPLICATION_BOUTIQUE";// 广告应用精品
																					// 单击
	public static final String AD_GAME_NEWEST = "AD_GAME_NEWEST";// 广告游戏最新
																	// 单击

	public static final String RECHARGE_ONCLICK = "RECHARGE_ONCLICK";

	public static final String LOAD_LIST_DATA_FAIL = "LOAD_LIST_DATA_FAIL";// APP编辑页面数据加载失败

	/**
	 * Like every key here, this is a compile-time constant, so its text is copied into each caller
	 * when that caller is compiled.
	 */
	public static final String INSTALL_SUC = "INSTALL_SUC";
}
