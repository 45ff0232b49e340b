/*
 * Turns report JSON replies into lists of row objects. Each parser reads the "dataList" array and
 * copies fixed string keys into setters. The month and day parsers also read an optional
 * "bsMdStat" summary and hand it to the ServiceManager singleton, a side effect callers rely on
 * besides the returned list. Every exception is swallowed, so callers always get a list, possibly
 * empty or partial, and never an error.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.data.AppRankData;
import com.daltavio.cn.pojo.MobileRankData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 解析json
public class AsyncJsonOrder {

	/**
	 * Maps each dataList entry to an AppRankData using appName, aiFAmount, aiRsAmount, aiSAmount
	 * and aiUAmount, all read as strings.
	 */
	public static List<AppRankData> parsingApp(JSONObject jsonObj) {

		List<AppRankData> mAppData = new ArrayList<AppRankData>();
		// Each item is added only after all of its keys are read. If the third entry lacks
		// "aiUAmount", the list returned holds the first two. A missing dataList or a null jsonObj
		// gives an empty list.
		try {
			JSONArray jsonary = jsonObj.getJSONArray("dataList");
			mAppData.clear();
			for (int i = 0; i < jsonary.length(); i++) {
				AppRankData item = new AppRankData();
				JSONObject jb = (JSONObject) jsonary.opt(i);
				item.setmAppName(jb.getString("appName"));
				item.setmAiFAmount(jb.getString("aiFAmount"));
				item.setmAiRsAmount(jb.getString("aiRsAmount"));
				item.setmAiSAmount(jb.getString("aiSAmount"));
				item.setmAiUAmount(jb.getString("aiUAmount"));
				mAppData.add(item);
			}
		} catch (Exception e) {
		}
		return mAppData;
	}

	/**
	 * Builds one ReportMonth per row. bsKey becomes the date, aiSAmount first installs, newImei
	 * new installs, imeiAmount successful installs, aiUAmount upgrades and aiRsAmount second
	 * installs.
	 */
	public static List<ReportMonth> parsingMonth(JSONObject jsonObj) {
		List<ReportMonth> mMonthData = new ArrayList<ReportMonth>();
		ReportMonth mResult = new ReportMonth();
		try {
			JSONArray jsonary = jsonObj.getJSONArray("dataList");
			mMonthData.clear();
			for (int i = 0; i < jsonary.length(); i++) {
				ReportMonth item = new ReportMonth();
				JSONObject jb = (JSONObject) jsonary.opt(i);
				item.setmDate(jb.getString("bsKey"));
				item.setmFirstInstall(jb.getString("aiSAmount"));
				item.setmNewInstall(jb.getString("newImei"));
				item.setmSuccessInstall(jb.getString("imeiAmount"));
				item.setmUpgradeApp(jb.getString("aiUAmount"));
				item.setmSecondInstall(jb.getString("aiRsAmount"));
				mMonthData.add(item);
			}

			// The summary is stored only if every row parsed and every summary key is present.
			// Otherwise the exception skips setmReportMonth and the earlier stored value stays.
			// The summary gets no date.
			if (!jsonObj.isNull("bsMdStat")) {
				JSONObject jb = jsonObj.getJSONObject("bsMdStat");
				mResult.setmFirstInstall(jb.getString("aiSAmount"));
				mResult.setmNewInstall(jb.getString("newImei"));
				mResult.setmSecondInstall(jb.getString("aiRsAmount"));
				mResult.setmSuccessInstall(jb.getString("imeiAmount"));
				mResult.setmUpgradeApp(jb.getString("aiUAmount"));
				ServiceManager.GetInstance()
						.setmReportMonth(mResult);
			}
		} catch (Exception e) {
		}
		return mMonthData;

	}

	/**
	 * Same key mapping and summary handling as parsingMonth, but the summary is stored through
	 * setmReportDay.
	 */
	public static List<ReportDay> parsingDay(JSONObject jsonObj) {
		List<ReportDay> mDayData = new ArrayList<ReportDay>();
		ReportDay mReportDay = new ReportDay();
		try {
			JSONArray jsonary = jsonObj.getJSONArray("dataList");
			mDayData.clear();
			for (int i = 0; i < jsonary.length(); i++) {
				ReportDay item = new ReportDay();
				JSONObject jb = (JSONObject) jsonary.opt(i);
				item.setmDate(jb.getString("bsKey"));
				item.setmFirstInstall(jb.getString("aiSAmount"));
				item.setmNewInstall(jb.getString("newImei"));
				item.setmSuccessInstall(jb.getString("imeiAmount"));
				item.setmUpgradeApp(jb.getString("aiUAmount"));
				item.setmSecondInstall(jb.getString("aiRsAmount"));
				mDayData.add(item);
			}
			if (!jsonObj.isNull("bsMdStat")) {
				JSONObject jb = jsonObj.getJSONObject("bsMdStat");
				mReportDay.setmFirstInstall(jb.getString("aiSAmount"));
				mReportDay.setmNewInstall(jb.getString("newImei"));
				mReportDay.setmSecondInstall(jb.getString("aiRsAmount"));
				mReportDay.setmSuccessInstall(jb.getString("imeiAmount"));
				mReportDay.setmUpgradeApp(jb.getString("aiUAmount"));

				ServiceManager.GetInstance()
						.setmReportDay(mReportDay);
			}
		} catch (Exception e) {
		}
		return mDayData;
	}

	/**
	 * Reads modelName, factoryName and aiAmount per row. This parser has no summary and no side
	 * effect.
	 */
	public static List<MobileRankData> parsingMobile(JSONObject jsonObj) {
		List<MobileRankData> mMobileData = new ArrayList<MobileRankData>();
		try {
			JSONArray jsonary = jsonObj.getJSONArray("dataList");
			for (int i = 0; i < jsonary.length(); i++) {
				MobileRankData item = new MobileRankData();
				JSONObject jb = (JSONObject) jsonary.opt(i);
				item.setmModelName(jb.getString("modelName"));
				item.setmFactoryName(jb.getString("factoryName"));
				item.setmAiAmount(jb.getString("aiAmount"));
				mMobileData.add(item);
			}
		} catch (Exception e) {
		}
		return mMobileData;
	}
}
