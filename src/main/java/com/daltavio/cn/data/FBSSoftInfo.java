/*
 * Describes one app in the market, combining server metadata (SoftId, name, download URL, size,
 * version, MD5) with local state (downloaded file path, package name, icon, progress) and an int
 * Status, and is stored in the afinal "Soft" table with @Transient fields left out. getServerData
 * fills the server fields from the matching endpoint; checkExistFile reloads the stored row for
 * the same SoftId and compares the file's MD5 with it; checkInstalled and checkLocalInstalled ask
 * PackageManager whether the package is installed. These checks set Status to 5 or 8 only when it
 * is not 12, and equality depends on SoftId alone.
 */
package com.daltavio.cn.data;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.a.a.a.a_2;
import com.d.a.n;
import com.d.a.o;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.e.FileUtils;
import com.daltavio.cn.e.FormatUtils;
import com.daltavio.cn.e.HttpHelper;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.e.ServerUrls;
import com.daltavio.cn.e.StoragePaths;
import com.daltavio.cn.login.LoginManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用数据类
 */
@Table(name = "Soft")
// 应用
public class FBSSoftInfo extends Entity implements Serializable, Cloneable{

	@a_2
	@Transient
	private static final long serialVersionUID = -2822197126326373375L;

	@a_2
	private String AppId;
	@a_2
	private String Name;
	@a_2
	/**
	 * 主键
	 */
	private int id;

	@a_2
	@Transient
	private String Online_ICON;
	@a_2
	private String APK_URL;
	@a_2
	/**
	 * 本地存储路径
	 */
	private String LocalPath;

	@Transient
	private transient Drawable Local_icon;
	/**
	 * 服务器应用包名
	 */
	@a_2
	private String Server_PackageName;
	
	/**
	 * 本地应用包名
	 */
	@a_2
	private String Local_PackageName;
	/**
	 * 应用软件大小
	 */
	@a_2
	private String Server_FileSize;
	/**
	 * 本地应用木大小
	 */
	@a_2
	private String Local_FileSize;
	@a_2
	private int Seat;
	/**
	 * 下载次数
	 */
	@a_2
	private String DownloadCount;

	@a_2
	private String Version;
	
	private String Tree_name;

	@a_2
	/**
	 * 下载进度
	 */
	@Transient
	private int ProgreePercent;

	@Transient
	private String Desc;
	@a_2
	@Transient
	private String Descption;
	@Transient
	private String Detail;

	/**
	 * -1 means not yet known; checkLocalInstalled copies the installed package's versionCode in
	 * only while it is still -1.
	 */
	@a_2
	private int VersionCode = -1;
	/**
	 * Both error messages start as empty strings, not null.
	 */
	@a_2
	@Transient
	private String DownloadErrorMsg = "";
	@a_2
	@Transient
	private String InstallErrorMsg = "";
	/**
	 * addClass keeps this list free of duplicates, but getClassList hands out the live list, so
	 * callers can add duplicates directly.
	 */
	private List<Integer> ClassList = new ArrayList<Integer>();
	@Transient
	private String Last_update_time;	
	@a_2
	private String SoftId;
	/**
	 * Unlike ClassList, addPackageId appends without a duplicate check.
	 */
	@a_2
	@Transient
	private List<String> PackageIdList = new ArrayList<String>();
	@a_2
	@Transient
	private String JSON_MD5 = "md5";						//md5参数
	@a_2
	@Transient
	private String JSON_APPID = "appid";					//app参数
	@a_2
	@Transient
	private static final String JSON_NAME = "name";						//名字参数
	@a_2
	@Transient
	private static final String JSON_URL = "url";						//url参数
	@a_2
	@Transient
	private static final String JSON_VERSION = "version";	 			//版本参数
	@a_2
	@Transient
	private static final String JSON_SIZE = "size";			 			//大小参数
	@a_2
	@Transient
	private static final String JSON_ID = "id"; 							//id参数
	@a_2
	@Transient
	private static final String JSON_MATCH = "match"; 					//匹配参数
	@a_2
	@Transient
	private static final String JSON_LIST = "list"; 						//列表
	/**
	 * Relative path plus fixed query; the constructor prefixes the server root per instance, and
	 * the trailing "&" lets getServerData append "param=T:" and the SoftId directly.
	 */
	@a_2
	@Transient
	private String BASE_URL = "/app/matching?modelId=303&version=FBSSJ&";
	@a_2
	private String MD5;
	@a_2
	@Transient
	private String Last3DDlTimes;				//近三天下载次数

	@Transient
	private long  Speed = 0;
	//是否需要更新
	@Transient
	private boolean isNeedUpdate = false;
	@Transient
	private List<FBSSoftInfo> mLikesSoftList = new ArrayList<FBSSoftInfo>();
	@Transient
	private List<String> decImagesURL = new ArrayList<String>();
	@Transient
	private String olderVersion;
	
	@Transient
	private ActivityData extendData = null;
	
	/**
	 * Starts at -3, the same value checkExistFile assigns when the stored file is missing.
	 */
	@a_2
	@Transient
	private int Status = -3;
	
	public final String getAppId() {
		return AppId;
	}
	public final void setAppId(String appId) {
		AppId = appId;
	}
	public final String getName() {
		return Name;
	}
	public final void setName(String _name) {
		Name = _name;
	}
	public final String getAPK_URL() {
		return APK_URL;
	}
	public final void setAPK_URL(String aPK_URL) {
		APK_URL = aPK_URL;
	}
	public final String getLocalPath() {
		return LocalPath;
	}
	public final void setLocalPath(String localPath) {
		LocalPath = localPath;
	}

	public final String getServer_PackageName() {
		return Server_PackageName;
	}
	public final void setServer_PackageName(String server_PackageName) {
		Server_PackageName = server_PackageName;
	}
	/**
	 * Lazily reads the package name from the file at LocalPath and caches it, so later calls keep
	 * that name even if LocalPath changes; it stays null when both are null.
	 */
	public final String getLocal_PackageName() {
		//若本地包名不在，则从本地文件读取
		if( null == Local_PackageName && LocalPath != null )	{
			Local_PackageName = StoragePaths.getPackageName(FBSApplication
					.getInstance(),LocalPath);
		}
		return Local_PackageName;
	}
	public final void setLocal_PackageName(String localPackageName) {
		Local_PackageName = localPackageName;
	}
	public final String getServer_FileSize() {
		return Server_FileSize;
	}
	public final void setServer_FileSize(String fileSize) {
		Server_FileSize = fileSize;
	}
	
	public final String getLocal_FileSize() {
		return Local_FileSize;
	}
	public final void setLocal_FileSize(String fileSize) {
		Local_FileSize = fileSize;
	}
	public final int getSeat() {
		return Seat;
	}
	public final void setSeat(int seat) {
		Seat = seat;
	}
	public final String getDownloadCount() {
		return DownloadCount;
	}
	public final void setDownloadCount(String downloadCount) {
		DownloadCount = downloadCount;
	}
	public  String getDesc(){
		return Desc;
	}
	public  void	setDesc(String desc){
		Desc = desc;
	}
	public final String getVersion() {
		return Version;
	}

	public void setTree_name(String tree_name) {
		Tree_name = tree_name;
	}
	public String getTree_name() {
		return Tree_name ;
	}

	public final void setVersion(String version) {
		Version = version;
	}
	public final int getVersionCode()
	{
		return VersionCode;
	}
	public final void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}
	public final String getDetail() {
		return Detail;
	}
	public final void setDetail(String detail) {
		Detail = detail;
	}
	public final String getDescption() {
		return Descption;
	}
	public final void setDescption(String descption) {
		Descption = descption;
	}
	public final List<Integer> getClassList() {
		return ClassList;
	}
	/**
	 * Skips values already present; contains compares boxed Integers by value, so adding 3 twice
	 * leaves one entry.
	 */
	public final void addClass(int i) {
		if( !ClassList.contains(i) )
		{
			ClassList.add(i);
		}
	}
	public final String getLast_update_time() {
		return Last_update_time;
	}
	public final void setLast_update_time(String last_update_time) {
		Last_update_time = last_update_time;
	}
	public String getOnline_ICON() {
		return Online_ICON;
	}
	public void setOnline_ICON(String online_ICON) {
		Online_ICON = online_ICON;
	}
	public int getProgreePercent() {
		return this.ProgreePercent;
	}
	public void setProgreePercent(int percent) {
		this.ProgreePercent = percent;
	}
	public final String getSoftId() {
		return SoftId;
	}
	public final void setSoftId(String softId) {
		SoftId = softId;
	}
	/**
	 * Looks the package up by Server_PackageName, then by the local package name; returns true and
	 * sets Status to 8 only when found while Status is not 12 and no update is pending, otherwise
	 * returns false and leaves Status unchanged. An empty server name returns false without any
	 * lookup.
	 */
	public boolean checkInstalled() {
		if (Server_PackageName == null || Server_PackageName.equals("")) {
			return false;
		}
		boolean Installed = false;
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = FBSApplication.getInstance().getPackageManager().getPackageInfo(Server_PackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			try {
				pkgInfo = FBSApplication.getInstance().getPackageManager().getPackageInfo(getLocal_PackageName(), 0);
			} catch (PackageManager.NameNotFoundException e2) {
				pkgInfo = null;
			}
		}
		if (pkgInfo != null) {
			if(Status!=12&&!isNeedUpdate){
				Status = 8;
				Installed = true;
			}
		}
		return Installed;
	}

	public boolean checkLocalInstalled() {
		// Falls back to the server package name and keeps it in the field, so this check changes
		// Local_PackageName as a side effect.
		if(Local_PackageName == null || Local_PackageName.equals("")){
			Local_PackageName = Server_PackageName;
		}
		if (Local_PackageName == null || Local_PackageName.equals("")) {
			return false;
		}
		
		boolean Installed = false;
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = FBSApplication.getInstance().getPackageManager().getPackageInfo(Local_PackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			try {
				pkgInfo = FBSApplication.getInstance().getPackageManager().getPackageInfo(getLocal_PackageName(), 0);
			} catch (PackageManager.NameNotFoundException e2) {
				pkgInfo = null;
			}
		}
		if (pkgInfo != null) {
			// Takes the installed versionCode only the first time; a value already set is kept
			// even if the installed one differs.
			if(VersionCode==-1){
				VersionCode = pkgInfo.versionCode;
			}
			if(Status!=12&&!isNeedUpdate){
				Status = 8;
				Installed = true;
			}
		}
		return Installed;
	}

	/**
	 * Strips every "B" from the server size, so "12.5MB" becomes "12.5M"; null or empty gives "".
	 */
	public String getFileSize() {
		if (Server_FileSize != null && !Server_FileSize.equals(""))
		{
			return Server_FileSize.replace("B", "");
		} else {
			return "";
		}
	}

	public final List<String> getPackageIdList() {
		return PackageIdList;
	}
	public final void addPackageId(String i) {
		PackageIdList.add(i);
	}
	public final String getMD5() {
		return MD5;
	}
	public final void setMD5(String mD5) {
		MD5 = mD5;
	}
	@Override
	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	/*
	 * 比较SoftId是否相同
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// Exact class check, so a subclass instance never equals a plain FBSSoftInfo.
		if (getClass() != o.getClass()) {
			return false;
		}

		FBSSoftInfo  _o = (FBSSoftInfo)o;
		// Case-insensitive, so "ab" equals "AB"; two null SoftIds also count as equal.
		if( getSoftId() == null ? _o.getSoftId() != null : !getSoftId().equalsIgnoreCase(_o.getSoftId()) )
		{
			return false;
		}
		return true;
	}
	/**
	 * 检查本地是否存在有效
	 */
	public boolean checkExistFile() {
		boolean mExistFile = false;

		// Single quotes are doubled to keep the value inside the SQL literal; a null SoftId
		// becomes the text "null" through String.valueOf.
		List<FBSSoftInfo> softInfos = FBSApplication.getInstance().getDb()
				.findAllByWhere(FBSSoftInfo.class, "SoftId = '" + String.valueOf(SoftId).replace("'", "''") + "'");

		// Only the first stored row is used; the package names are replaced only by non-empty
		// stored values, while every other copied field is overwritten even with null.
		if (softInfos.size() > 0) {
			this.MD5 = softInfos.get(0).getMD5();
			AppId = softInfos.get(0).getAppId();
			APK_URL = softInfos.get(0).getAPK_URL();
			String serverPakageName = softInfos.get(0).getServer_PackageName();
			if( serverPakageName != null && serverPakageName.length() > 0 )	{
				Server_PackageName = serverPakageName;	
			}
			Local_FileSize = softInfos.get(0).getLocal_FileSize();
			String localPackageName = softInfos.get(0).getLocal_PackageName();
			if( localPackageName != null && localPackageName.length() > 0 ){
				Local_PackageName = localPackageName;
			}
			Seat = softInfos.get(0).getSeat();
			DownloadCount = softInfos.get(0).getDownloadCount();
			Version = softInfos.get(0).getVersion();
			LocalPath = softInfos.get(0).getLocalPath();
			String locMD5;
			
			// With no stored path nothing more is checked and the method returns false, leaving
			// Status as it was.
			if (LocalPath != null && !LocalPath.isEmpty()){
				File file = new File(LocalPath);
				if (file.exists()) {
					try {
						locMD5 = FileUtils.getMd5(LocalPath);
					} catch (IOException e) {
						System.out.print("获取MD5错误:" + e);
						return mExistFile;
					}

					// A match needs both hashes and compares them ignoring case; on a match Status
					// becomes 5 unless it is 12.
					if (locMD5 != null && MD5 != null) {
						if (locMD5.equalsIgnoreCase(MD5)) {
							if(Status!=12)
							{
								Status = 5;
							}	
							mExistFile = true;
						}
					} else if (locMD5 == MD5) {
						if(Status!=12)
						{
							Status = 5;
						}	
							mExistFile = true;
					}
				} else {
					// A missing file sets Status to -3 even when it is 12.
					Status = -3;
				}
			}
		}
		return mExistFile;
	}

	/*
	 * 是否存本地在，并且MD5比较一致
	 * */
	public boolean checkExist() {
		// Uses the MD5 and LocalPath already in this object, without reading the database, and
		// never changes Status; an empty hash on either side fails, and a mismatch is logged with
		// both values.
		boolean mExistFile = false;
		if (MD5 == null||LocalPath==null||LocalPath.isEmpty()) {
			return mExistFile;
		}
		File file = new File(LocalPath);
		if (!file.exists()) {
			return mExistFile;
		}

		String locMD5;
		try {
			locMD5 = FileUtils.getMd5(LocalPath);
		} catch (IOException e) {
			System.out.print("获取MD5错误:" + e);
			return mExistFile;
		}
		if (locMD5 != null && !locMD5.isEmpty() && MD5 != null && !MD5.isEmpty()
				&& MD5.equalsIgnoreCase(locMD5)) {
			mExistFile = true;
		} else {
			LogUtils.log("SoftInfo", Name + "MD5 验证失败"
					+ "Cur:" + MD5 + "|now:" + locMD5);
		}
		return mExistFile;
	}
	/*
	 * 获取服务器数据，比如应用的MD5等
	 * */
	public boolean getServerData() {
		// Builds the request URL, for example SoftId 42 gives "...&param=T:42", appending
		// "&authToken=" and the token when a user is logged in. Returns false when the response or
		// parsed JSON is null or any JSONException occurs; otherwise true, even if no item
		// matched.
		boolean retVal = true;
		JSONObject jsonObject = null;

		String uicUrl = BASE_URL;
		uicUrl += "param=T:" + SoftId;

		if(LoginManager.GetInstance().getUserInfo()!=null){
			uicUrl = uicUrl+"&authToken="+LoginManager.GetInstance().getUserInfo().getmAuthToken();
		}
		
		com.d.a.a.a_2 request = new com.d.a.a.a_2(uicUrl);
		request.c(5);
		request.a("Accept", "application/json");
		request.a(5000);
		n httpResponse = request.a("", (o) null);

		if (null != httpResponse) {
			jsonObject = HttpHelper.parseJsonObject(httpResponse.d());
		}

		if (null != jsonObject) {
			try {
				JSONArray itemArray = jsonObject.getJSONArray(JSON_LIST); 	 //指定列表的key
				for (int i = 0; i < itemArray.length(); ++i) {
					JSONObject curSoft = (JSONObject) itemArray.opt(i);
					// Only items with match 1 and an id equal to SoftId ignoring case are used; if
					// several qualify, the last one's values win.
					if (curSoft.getInt(JSON_MATCH) == 1) {
						if (!curSoft.getString(JSON_ID).equalsIgnoreCase(SoftId)) {
							continue;
						}
						String appId = null;
						// A JSON null appid is kept as a null AppId.
						if (!curSoft.isNull(JSON_APPID)) {
							appId = curSoft.getString(JSON_APPID);
						}
						String name = curSoft.getString(JSON_NAME);
						
						String mSize = null;
						if(curSoft.getString(JSON_SIZE) != "null")	{
							try {
								// Numeric sizes are formatted by FormatUtils; if reading the value
								// as a long fails, the raw string is kept instead.
								mSize = FormatUtils.formatSize(curSoft.getLong(JSON_SIZE));
							} catch (Exception e) {
								mSize = curSoft.getString(JSON_SIZE);
							}
						}
					
						
						String mUrl_ = curSoft.getString(JSON_URL);
						// The item's relative url is joined to ServerUrls.getBaseUrl().
						String mUrl = ServerUrls.getBaseUrl() + mUrl_;
						
						String mVersion = curSoft.getString(JSON_VERSION);
						
						String md5 = curSoft.getString(JSON_MD5);
						
						// Fields are assigned only after every read for the item succeeded, so a
						// JSONException part way through leaves the values from before that item.
						this.MD5 = md5;
						this.APK_URL = mUrl;
						this.Version = mVersion;
						this.Server_FileSize = mSize;
						this.AppId = appId;
					}
				}
			} catch (JSONException e) {
				retVal = false;
				e.printStackTrace();
			}
		}
		else
			retVal = false;
		return retVal;
	}
	
	/**
	 * Returns the result of super.clone cast to FBSSoftInfo, or null after printing the trace if
	 * cloning is refused.
	 */
	@Override
	public Object clone() {
		FBSSoftInfo softinfo = null;
		try {
			softinfo = (FBSSoftInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return softinfo;
	}
	public long getSpeed() {
		return Speed;
	}
	public void setSpeed(long speed) {
		Speed = speed;
	}
	/**
	 * Loads the icon from the file at LocalPath on first use and caches it; with no path it
	 * returns null and caches nothing, so a path set later is still picked up.
	 */
	public Drawable getLocal_icon() {
		if( Local_icon == null )	{
			if( LocalPath == null || "".equals(LocalPath) )	{
				return null;
			}
			Local_icon = StoragePaths.getIcon( FBSApplication.getInstance(), LocalPath);
		}
		return Local_icon;
	}
	public void setLocal_icon(Drawable local_icon) {
		Local_icon = local_icon;
	}
	public boolean isNeedUpdate() {
		return isNeedUpdate;
	}
	public void setNeedUpdate(boolean isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}

	/**
	 * Runs after the field initialiser has set the relative part, so each new instance holds the
	 * full query URL.
	 */
	public FBSSoftInfo(){
		BASE_URL = "http://www.market.example/fbsapi/api"+BASE_URL;
	}
	public String getInstallErrorMsg() {
		return InstallErrorMsg;
	}
	public void setInstallErrorMsg(String installErrorMsg) {
		InstallErrorMsg = installErrorMsg;
	}
	public String getDownloadErrorMsg() {
		return DownloadErrorMsg;
	}
	public void setDownloadErrorMsg(String downloadErrorMsg) {
		DownloadErrorMsg = downloadErrorMsg;
	}
	public List<FBSSoftInfo> getLikesSoftList() {
		return mLikesSoftList;
	}
	public void setLikesSoftList(List<FBSSoftInfo> likesSoftList) {
		mLikesSoftList = likesSoftList;
	}
	public List<String> getDecImagesURL() {
		return decImagesURL;
	}
	public void setDecImagesURL(List<String> decImagesURL) {
		this.decImagesURL = decImagesURL;
	}
	public String getLast3DDlTimes() {
		return Last3DDlTimes;
	}
	public void setLast3DDlTimes(String last3dDlTimes) {
		Last3DDlTimes = last3dDlTimes;
	}
	public String getOlderVersion() {
		return olderVersion;
	}
	public void setOlderVersion(String olderVersion) {
		this.olderVersion = olderVersion;
	}
	
	public ActivityData getExtendData() {
		return extendData;
	}
	public void setExtendData(ActivityData extendData) {
		this.extendData = extendData;
	}
	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	
	/**
	 * When no local package name is set but a path is, reads the name from the file and copies it
	 * into Server_PackageName too, replacing what was there; the icon is loaded only if not
	 * cached.
	 */
	public void LoadLocalInfo()	{
		
		if( ( Local_PackageName == null || Local_PackageName.equals("")) && LocalPath != null && !LocalPath.equalsIgnoreCase("") )	{
			Local_PackageName = StoragePaths.getPackageName(FBSApplication.getInstance(),LocalPath);
			Server_PackageName = Local_PackageName;
		}
		if( Local_icon == null && LocalPath != null && !LocalPath.equalsIgnoreCase("") )	{
			Local_icon = StoragePaths.getIcon(FBSApplication.getInstance(), LocalPath);
		}
	}
}
