/*
 * Fetches one app's detail record from the market API and turns it into an FBSSoftInfo. The flow
 * seeds a record with the id and passes it through SoftInfoFactory. It then issues a GET, parses
 * the JSON and copies the main fields. Image URLs come out of the HTML description, and the record
 * keeps a reduced copy of that HTML. Last, the "interrelated" array is parsed into a list of
 * related apps. A missing response, unparsable JSON or any missing key makes the whole call return
 * null rather than a partial record.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class AppDetailManager {
	private static AppDetailManager instance;
	private String SOFT_DETAIL_URL = "/app/intro";
	private final  String JSON_STATEDATE = "stateDate";
	private final String  JSON_CONTENT = "content";
	private final String JSON_DESC = "desc";
	private final String JSON_ICON_URL = "url";
	private final String JSON_FILE_SIZE = "fileSize";
	private String  JSON_RPLEVEL = "rpLevel";
	private final String  JSON_DECR = "desc";
	private final String JSON_APP_NAME = "name";
	private final String JSON_DLTIME = "dlTime";
	private final String JSON_RECOM_LIST = "interrelated";
	private final String JSON_ID = "id";
	private final String JSON_DL_URL ="url";
	private final String JSON_RP_LEVEL = "rpLevel";
	private final String JSON_SEAT = "seat";

	/**
	 * Created lazily on first call and reused afterwards.
	 */
	public static AppDetailManager getInstance() {
		if (instance == null) {
			instance = new AppDetailManager();
		}
		return instance;
	}
	
	public FBSSoftInfo getAppDetailBySoftId(String appId) {
		String baseUrl = UrlConfig.getBaseUrl();
		FBSSoftInfo temp = new FBSSoftInfo();
		temp.setSoftId(appId);
		// From here on the object returned by the factory is used. The request id is read back
		// from it.
		temp = SoftInfoFactory.Create_SoftInfo(temp);
		String strJson = HttpUtil.doGet("http://www.market.example/api"+SOFT_DETAIL_URL+"?id="+temp.getSoftId());
		if (strJson == null)
			return null;
		JSONObject jsonObject = HttpUtil.parseJson(strJson);
		// A failed request or a body that does not parse as JSON yields null.
		if (jsonObject == null ) {
			return null;
		}
		String app_name,desc,dlTime,fileSize,iconUrl, rpLevel,descriptionHtml;
		try {
			app_name = jsonObject.getString(JSON_APP_NAME);
			desc = jsonObject.getString(JSON_DECR);
			dlTime = jsonObject.getString(JSON_DLTIME);
			fileSize = jsonObject.getString(JSON_FILE_SIZE);
			iconUrl = jsonObject.getString(JSON_ICON_URL);
			rpLevel = jsonObject.getString(JSON_RP_LEVEL);
			 descriptionHtml = jsonObject.getString(JSON_CONTENT);
			Document doc = Jsoup.parse(descriptionHtml);
			// The jsoup [attr~=regex] selector matches when the pattern occurs anywhere in src,
			// ignoring case. For example, "a/b.JPG" and "c.png?v=2" both match, while "d.gif" does
			// not.
			Elements picEle = doc
					.select("img[src~=(?i)\\.(png|jpe?g)]");
			List<String> picList = new ArrayList<String>();
			for (Element e : picEle) {
				picList.add(e.attr("src"));
			}
			temp.setDecImagesURL(picList);

			temp.setName(app_name);
			temp.setDescption(desc);
			temp.setDownloadCount(dlTime);
			temp.setServer_FileSize(fileSize);
			// The API returns a relative icon path, so it is prefixed with the base URL.
			temp.setOnline_ICON(baseUrl + iconUrl);
			temp.setLast_update_time(jsonObject.getString(JSON_STATEDATE));
			temp.setDescption(jsonObject.getString(JSON_DESC));

			// The basic whitelist drops tags such as img, which is why the image URLs are
			// collected beforehand from the raw HTML.
			temp.setDetail(Jsoup.clean(descriptionHtml,
					Whitelist.basic()));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// The related-app list is required too. A missing "interrelated" array, or any entry
		// lacking one of its keys, makes the whole detail null.
		try {
			List<FBSSoftInfo> likesSoftList = new ArrayList<FBSSoftInfo>();
			JSONArray likesSoftJsonArray = jsonObject.getJSONArray(JSON_RECOM_LIST);
			for (int i = 0; i < likesSoftJsonArray.length(); ++i) {
				FBSSoftInfo likesSoft = new FBSSoftInfo();
				JSONObject likesSoftJson = (JSONObject) likesSoftJsonArray
						.opt(i);
				String strAppId = likesSoftJson.getString(JSON_ID);
				String softName = likesSoftJson.getString(JSON_APP_NAME);
				String softDlTime = likesSoftJson.getString(JSON_DLTIME);
				String softIconUrl = likesSoftJson.getString(JSON_DL_URL);
				String softVertionName = likesSoftJson.getString(JSON_RPLEVEL);
				String softDateTime = likesSoftJson.getString(JSON_STATEDATE);
				int seat = likesSoftJson.getInt(JSON_SEAT);

				likesSoft.setSoftId(strAppId);
				// The same id serves as both soft id and app id for related entries.
				likesSoft.setAppId(strAppId);
				likesSoft.setDownloadCount(softDlTime);
				likesSoft.setName(softName);
				likesSoft.setOnline_ICON(
						baseUrl + softIconUrl);
				likesSoft.setSeat(seat);
				// The version shown for a related app is taken from its rpLevel value.
				likesSoft.setVersion(softVertionName);
				likesSoft.setLast_update_time(softDateTime);
				likesSoftList.add(likesSoft);
			}
			temp.setLikesSoftList(likesSoftList);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return temp;
	}
}
