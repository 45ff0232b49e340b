/*
 * Defines the integer category codes used to tag soft records, and stores FBSSoftInfo records in
 * the app's FinalDb database. addSoft looks a record up by its SoftId. With no match it inserts
 * the record. Otherwise it deletes the previously cached local file when the MD5 differs, then
 * updates the row. The database handle is fetched from the application object on first use and
 * kept in a static field.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class OfflineSoftManager {

	/**
	 * Top-level categories use small numbers, their subcategories use 24 to 63, and special lists
	 * use four-digit values such as 1001, 1111 or 2226.
	 */
	public static class ClassType
	{
		//应用分类
		   //推荐分类
		public static final int BOUTIQUE = 0;
		public static final int HOTAPP = 1;//好应用
		public static final int HOTGAME = 2;//好游戏
		public static final int CAPACITY_APP = 5555;//能力非凡APP
		
		//精品推荐
		public static final int BOUTIQUEAPP = 1111;//必备应用
		public static final int BOUTIQUEGAME = 1112;//必备游戏
		
		public static final int NEWS = 1222;
		    //社交沟通
		public static final int APP_TALKCHAT = 3;
        public static final int APP_CHAT_SOFT = 24;
        public static final int APP_CHAT_SMS= 25;
        public static final int APP_CHAT_CALL = 26;
        public static final int APP_CHAT_OTHER = 27;
			//图像美化
		public static final int APP_WALLPAGE = 4;
        public static final int APP_BEAUTIFY_BIZHI = 28;
        public static final int APP_VIDEO_IMG = 5;
        public static final int APP_BEAUTIFY_THEME = 29;
        public static final int APP_BEAUTIFY_TOOL = 30;

        //视频通讯
        public static final int APP_VIDEO_SOFT = 31;
        public static final int APP_VIDEO_PHONE = 32;
        public static final int APP_VIDEO_DEAL = 33;
            //电话
        public static final int APP_PHONE_DEAL = 34;
            //阅读
        public static final int APP_BOOK_REAL = 36;
        public static final int APP_BOOK_NEWS = 37;
        public static final int APP_BOOK_EDU = 38;
        public static final int APP_BOOK_MGZ = 39;
        public static final int APP_BOOK_READING = 6;

			//系统类
        public static final int APP_SYSTEM_IMPUT = 41;
        public static final int APP_SYSTEM_SAFE= 42;
        public static final int APP_SYSTEM_MANAGE = 43;
        public static final int APP_SYSTEM_FILE = 44;
        public static final int APP_SYSTEM_BLUE = 45;
            //学习
        public static final int APP_STUDY_OFFICE= 46;
        public static final int APP_STUDY_DIC = 47;
        public static final int APP_STUDY_CHECK = 48;

            //系统安全
        public static final int APP_SECURITY = 7;
            //效率
        public static final int APP_OFFICE = 8;
            //生活服务
        public static final int APP_LIFE = 9;
        public static final int APP_LIFE_NET = 50;
        public static final int APP_LIFE_WEATER = 51;
        public static final int APP_LIFE_TOUR = 52;
        public static final int APP_LIFE_HEALTH = 53;

            //位置导航
        public static final int APP_MAP = 11;
        public static final int APP_MAP_OTHER = 54;
        public static final int APP_MAP_GPS = 58;
        public static final int APP_MAP_TRAFFIC = 59;
            //网络空间
        public static final int APP_WEBAREA = 10;
        public static final int APP_NET_BROWSER = 55;
        public static final int APP_NET_FRIEND = 56;
        public static final int APP_NET_SHARE = 57;
            //购物
        public static final int APP_SHOPING = 12;
        public static final int APP_SHOPING_COUPON = 60;//优惠券
        public static final int APP_SHOPING_TALLY = 61;//记帐
        public static final int APP_SHOPING_CAL = 62;//购物比价
        public static final int APP_SHOPING_LOTTERY = 63;//购物彩票
            //其他
        public static final int APP_OTHER = 13;

			//礼包
		public static final int PACKAGES = 1001;

		//游戏分类
		public static final int GAME_CASUAL_PUZZLE = 14;//休闲益智
		public static final int GAME_ACTION = 15;//动作游戏
		public static final int GAME_PUZZLE_GAME = 16;//益智游戏
		public static final int GAME_RACE =17;//竞速游戏
		public static final int GAME_ROLE_PLAY = 18;//角色扮演
		public static final int GAME_STRATEGY =19;//策略游戏
		public static final int GAME_FLY_SHOOT = 20;//飞行射击
		public static final int GAME_CARD = 21;//棋牌游戏
		public static final int GAME_MANAGERMENT = 22;//经营游戏
		public static final int GAME_OTHER = 23;//其他游戏

		public static final int GAME_BIG = 2224;//手游大厅
		public static final int GAME_BIG_TOP = 2223;//手游新榜
		public static final int GAME_ONLINE = 2222;//网游大厅
		public static final int GAME_ONLINE_TOP = 2221;//网游新榜
		public static final int GAME_REFINEMENT = 2225;

		public static final int GAME_RANK_RISE_FAST = 2226;//快速上升
		public static final int GAME_RANK_DLOAD_MOST = 2227;//下载最多

		/**
		 * These four share the values 24 to 27 with APP_CHAT_SOFT through APP_CHAT_OTHER, so a
		 * code alone cannot tell the two groups apart.
		 */
		public static final int RECOMMEND_GET_URL = 24;//推荐注册--获取推荐信息
		public static final int RECOMMEND_VIRIFY = 25;//推荐注册--验证推荐码
		public static final int RECOMMEND_GET_LIST = 26;//推荐注册--我的推荐列表
		public static final int RECOMMEND_REGISTER = 27;//推荐注册--集团注册
		
	}

	/**
	 * Stays null until addSoft first runs; later calls reuse the same handle.
	 */
	private static FinalDb mFinalDb;

	/**
	 * fbssoftinfo添加,更新功能
	 */
	public static boolean addSoft(FBSSoftInfo mFBSSoftInfo)
	{
		// A record without an MD5 is rejected before any database work, because the MD5 decides
		// whether the old cached file is stale.
		if (mFBSSoftInfo==null||mFBSSoftInfo.getMD5()==null)
		{
			return false;
		}
		
		boolean result = false;
		
		if(mFinalDb==null)
			mFinalDb = FBSApplication.getInstance().getFinalDb();
		
		//查找已存在安装包 (单引号转义后拼入条件)
		List<FBSSoftInfo> traveller = mFinalDb.findAllByWhere(FBSSoftInfo.class, "SoftId = '"+String.valueOf(mFBSSoftInfo.getSoftId()).replace("'", "''")+"'");

		// With no row for this id the record is inserted, and the result is true unless saveBindId
		// returns -1.
		if(traveller.size()==0)
		{
			result = mFinalDb.saveBindId(mFBSSoftInfo)!=-1;
		}
		else
		{
			//已存在 则更新记录
			
			if(!mFBSSoftInfo.getMD5().equalsIgnoreCase(traveller.get(0).getMD5()))//md5不一致则删除原来缓存的文件
			{
				// A null local path means no cached file was recorded, so nothing is deleted. A
				// failed delete is ignored and does not stop the update.
				if(traveller.get(0).getLocalPath()!=null)
				{
					File deleteFolder = new File(traveller.get(0).getLocalPath());
					if(deleteFolder.exists())
						deleteFolder.delete();
				}
			}
			
			// The row is updated whether or not the MD5 changed, and the method then returns true
			// without checking the update's outcome.
			mFinalDb.update(mFBSSoftInfo);

			result = true;
		}

		return result;
	}
}
