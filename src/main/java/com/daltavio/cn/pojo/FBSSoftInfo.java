/*
 * Holds one market app record: server data such as id, download URL, MD5, size and version, local
 * data such as file path, package name and icon, and UI state such as Status, progress and error
 * text. Fields without @Transient map to the Soft table. checkExistFile reads the row with the
 * same SoftId back into this object, then checks the file's MD5 to set Status. getServerData fills
 * URL, MD5, version, size and AppId from the matching endpoint. The two install checks query
 * PackageManager and set Status to 8 unless an update is pending. Equality and hashing use SoftId,
 * ignoring letter case.
 */
package com.daltavio.cn.pojo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.util.FileUtils;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.util.FileUtils;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件数据结构
 */
@Table(name = "Soft")
public class FBSSoftInfo implements Serializable, Cloneable {

	public long getSpeed() {
		return Speed;
	}

	public void setSpeed(long speed) {
		Speed = speed;
	}

	@Expose
	@Transient
	private static final long serialVersionUID = -2822197126326373375L;

	@Transient
	private String Detail; // 详细描述
	public final String getDetail() {
		return Detail;
	}

	public final void setDetail(String detail) {
		Detail = detail;
	}

	@Transient
	private String Last_update_time;

	public final String getLast_update_time() {
		return Last_update_time;
	}

	public final void setLast_update_time(String last_update_time) {
		Last_update_time = last_update_time;
	}

	@Expose
	private String SoftId;// 软件ID
	@Expose
	private String AppId;// 应用ID
	@Expose
	private String Name;// 软件名称
	@Expose
	private String DownloadCount;// 下载量
	@Expose
	private String Server_FileSize;// 服务器软件大小
	@Expose
	private String Local_FileSize;// 本地软件大小
	@Expose
	private String Version;// 版本
	/**
	 * -1 marks an unknown code; checkLocalInstalled copies the installed package's versionCode in
	 * only while the value is still -1.
	 */
	@Expose
	private int VersionCode = -1 ;// 版本Code
	@Expose
	private String Server_PackageName;// 服务器软件包名
	@Expose
	private String Local_PackageName;// 本地软件包名
	@Expose
	private String MD5;// MD5
	@Expose
	private String APK_URL;// APK下载地址
	@Expose
	private String LocalPath;// 本地路径
	@Expose
	private int id;
	@Expose
	private int Seat;// 类别

	@Transient
	private String Desc;// 应用描述

	@Expose
	@Transient
	private String Descption;// 应用描述

	@Expose
	@Transient
	private String Last3DDlTimes;// 最近三天下载次数

	/**
	 * checkExistFile writes 5 or -3, and both install checks write 8; the writes of 5 and 8 are
	 * skipped while Status is TaskStatus.NEED_UPDATE.
	 */
	@Expose
	@Transient
	private int Status = -3;// 状态 8：已安装 5：已下载 -3：未下载

	@Expose
	@Transient
	private int ProgreePercent;

	private String Tree_name;
	// 树结点类型
	@Expose
	@Transient
	private String Tree_type;

	/**
	 * Also marked transient, so Java serialization and Gson's default settings skip it;
	 * getLocal_icon and LoadLocalInfo fill it lazily from the file at LocalPath.
	 */
	@Transient
	private transient Drawable Local_icon;// 本地图标
	@Expose
	@Transient
	private String DownloadErrorMsg = "";// 下载错误信息
	@Expose
	@Transient
	private String InstallErrorMsg = "";// 安装错误信息

	private List<Integer> ClassList = new ArrayList<Integer>();// 应用所属的分类

	@Expose
	@Transient
	private List<String> PackageIdList = new ArrayList<String>();// 渠道ID

	@Expose
	@Transient
	private String Online_ICON;// 在线图标地址

	public String getOnline_ICON() {
		return Online_ICON;
	}

	public void setOnline_ICON(String online_ICON) {
		Online_ICON = online_ICON;
	}

	/**
	 * Key names that getServerData reads from each entry of the list in the matching response.
	 */
	@Expose
	@Transient
	private static final String JSON_NAME = "name";
	@Expose
	@Transient
	private static final String JSON_MATCH = "match";
	@Expose
	@Transient
	private static final String JSON_URL = "url";
	@Expose
	@Transient
	private static final String JSON_VERSION = "version";
	@Expose
	@Transient
	private static final String JSON_SIZE = "size";
	@Expose
	@Transient
	private static final String JSON_ID = "id";
	@Expose
	@Transient
	private static final String JSON_LIST = "list";
	@Expose
	@Transient
	private String JSON_MD5 = "md5";
	@Expose
	@Transient
	private String JSON_APPID = "appid";

	/**
	 * The constructor prepends the API host, and getServerData appends param=T:<SoftId>. clone
	 * copies the already-prefixed value without rerunning the constructor, so the host appears
	 * only once.
	 */
	@Expose
	@Transient
	private String BASE_URL = "/app/matching?modelId=303&version=FBSSJ&";

	@Transient
	private long Speed = 0;

	/**
	 * Appends without a duplicate check, unlike addClass.
	 */
	public final void addPackageId(String pid) {
		PackageIdList.add(pid);
	}

	public final List<String> getPackageIdList() {
		return PackageIdList;
	}

	/**
	 * classId is boxed, so contains compares by value: adding 7 twice leaves one entry.
	 */
	public final void addClass(int classId) {
		if (ClassList.contains(classId) == false) {
			ClassList.add(classId);
		}
	}

	/**
	 * Returns the live list, so changes a caller makes show up in this object and in any clone
	 * sharing it.
	 */
	public final List<Integer> getClassList() {
		return ClassList;
	}

	public final String getName() {
		return Name;
	}

	public final void setName(String name) {
		Name = name;
	}

	public final String getDownloadCount() {
		return DownloadCount;
	}

	public final void setDownloadCount(String downloadCount) {
		DownloadCount = downloadCount;
	}

	public final String getServer_FileSize() {
		return Server_FileSize;
	}

	public final void setServer_FileSize(String server_FileSize) {
		Server_FileSize = server_FileSize;
	}

	public final String getVersion() {
		return Version;
	}

	public final void setVersion(String version) {
		Version = version;
	}

	public final int getVersionCode() {
		return VersionCode;
	}

	public final void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}
	
	

	public final String getServer_PackageName() {
		return Server_PackageName;
	}

	public final void setServer_PackageName(String server_PackageName) {
		Server_PackageName = server_PackageName;
	}

	/**
	 * Resolved from the APK at LocalPath on the first call and cached in the field. While
	 * LocalPath is null, or the lookup yields null, it stays null and the next call tries again.
	 */
	public final String getLocal_PackageName() {
		if (Local_PackageName == null) {
			if (LocalPath != null) {
				Local_PackageName = NetworkUtils.getPackageNameFromPath(
						FBSApplication.getInstance(), LocalPath);
			}
		}
		return Local_PackageName;
	}

	public final void setLocal_PackageName(String local_PackageName) {
		Local_PackageName = local_PackageName;
	}

	public final String getSoftId() {
		return SoftId;
	}

	public final void setSoftId(String softid) {
		SoftId = softid;
	}

	public final String getAppId() {
		return AppId;
	}

	public final void setAppId(String appid) {
		AppId = appid;
	}

	public final String getMD5() {
		return MD5;
	}

	public final void setMD5(String mD5) {
		MD5 = mD5;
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

	public final int getSeat() {
		return Seat;
	}

	public final void setSeat(int seat) {
		Seat = seat;
	}

	public final String getLocal_FileSize() {
		return Local_FileSize;
	}

	public final void setLocal_FileSize(String local_FileSize) {
		Local_FileSize = local_FileSize;
	}

	public final String getDescption() {
		return Descption;
	}

	public final void setDescption(String descption) {
		Descption = descption;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public FBSSoftInfo() {
		/**
		 * 获取baseurl
		 */
		BASE_URL = "https://api.market.example/fbsapi/api" + BASE_URL;

	}

	/**
	 * 获取本地图标
	 */
	public Drawable getLocal_icon() {
		// Loaded once and cached; a null or empty LocalPath leaves it null, and a null icon is
		// looked up again on the next call.
		if (Local_icon == null) {
			if (LocalPath != null && !"".equals(LocalPath)) {
				Local_icon = NetworkUtils.getIconFromPath(
						FBSApplication.getInstance(), LocalPath);
			} else {
				Local_icon = null;
			}
		}

		return Local_icon;
	}

	public void setLocal_icon(Drawable local_icon) {
		Local_icon = local_icon;
	}

	/**
	 * 猜你喜欢的应用
	 */
	@Transient
	private List<FBSSoftInfo> mLikesSoftList = new ArrayList<FBSSoftInfo>();

	public List<FBSSoftInfo> getLikesSoftList() {
		return mLikesSoftList;
	}

	public void setLikesSoftList(List<FBSSoftInfo> mLikesSoftList) {
		this.mLikesSoftList = mLikesSoftList;
	}

	/**
	 * 判断本地文件是否存在
	 */
	public boolean checkExist() {
		// Returns true only when MD5 is set, the file at LocalPath exists, and its computed hash
		// matches MD5 ignoring case; an IOException while hashing returns false. Unlike
		// checkExistFile, it reads no table row and leaves Status alone.
		boolean isExist = false;

		if (MD5 != null && LocalPath != null && !LocalPath.isEmpty()) {

			File localFiile = new File(LocalPath);
			if (localFiile.exists()) {
				String nowMD5 = null;
				try {
					nowMD5 = FileUtils.getFileMd5(LocalPath);
				} catch (IOException e) {
					System.out.print("获取MD5错误:" + e);
					return isExist;
				}

				if (nowMD5 != null && !nowMD5.isEmpty() && MD5 != null
						&& !MD5.isEmpty() && MD5.equalsIgnoreCase(nowMD5)) {
					// 文件存在且MD5相同则认为存在
					isExist = true;

				} else {
					LogUtils.e("SoftInfo", this.Name + "MD5 验证失败Cur:" + MD5
							+ "|now:" + nowMD5);
				}
			}
		}

		return isExist;
	}

	/**
	 * 判断软件是否已安装
	 */
	public boolean checkInstalled() {
		// Looks up Server_PackageName first and, when the system doesn't know it, retries with
		// getLocal_PackageName, which may resolve a name from the file at LocalPath. A blank
		// server name returns false without any lookup.
		PackageInfo packageInfo = null;
		boolean isInstalled = false;

		if (Server_PackageName == null || Server_PackageName.equals("")) {
			return isInstalled;
		}

		try {
			packageInfo = FBSApplication
					.getInstance()
					.getPackageManager()
					.getPackageInfo(Server_PackageName, 0);
		}

		catch (PackageManager.NameNotFoundException e) {
			try {
				packageInfo = FBSApplication
						.getInstance()
						.getPackageManager()
						.getPackageInfo(getLocal_PackageName(), 0);
			} catch (PackageManager.NameNotFoundException e1) {
				// 未安装
			}
		}

		if (packageInfo != null) {
			// A present package still returns false, with Status unchanged, while an update is
			// pending by either Status or isNeedUpdate.
			if (Status != TaskStatus.NEED_UPDATE && isNeedUpdate == false) {
				Status = 8;
				isInstalled = true;
			}
		}

		return isInstalled;
	}

	/**
	 * 判断软件本地是否已安装
	 */
	public boolean checkLocalInstalled() {
		PackageInfo packageInfo = null;
		boolean isInstalled = false;

		// The fallback to Server_PackageName is written into the field, so it persists on this
		// object after the call.
		if (Local_PackageName == null || Local_PackageName.equals("")) {
			Local_PackageName = Server_PackageName;
		}

		if (Local_PackageName == null || Local_PackageName.equals("")) {
			return isInstalled;
		}

		try {
			packageInfo = FBSApplication
					.getInstance()
					.getPackageManager()
					.getPackageInfo(Local_PackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			try {
				packageInfo = FBSApplication
						.getInstance()
						.getPackageManager()
						.getPackageInfo(getLocal_PackageName(), 0);
			} catch (PackageManager.NameNotFoundException e1) {
				// 未安装
			}
		}

		if (packageInfo != null) {

			// Fills in VersionCode from the installed package only while it still holds the -1
			// default.
			if (VersionCode == -1 ) {
				VersionCode = packageInfo.versionCode ;
			}
			if (Status != TaskStatus.NEED_UPDATE && isNeedUpdate == false) {
				Status = 8;
				isInstalled = true;
			}
		}

		return isInstalled;
	}

	/**
	 * 判断系统内是否存在该软件的本地文件
	 */
	public boolean checkExistFile() {
		boolean isExistFile = false;

		// Each quote is doubled, so an id such as a'b becomes the literal 'a''b'; a null SoftId
		// becomes the text null through String.valueOf.
		List<FBSSoftInfo> list = FBSApplication
				.getInstance()
				.getFinalDb()
				.findAllByWhere(FBSSoftInfo.class,
						"SoftId = '" + String.valueOf(this.SoftId).replace("'", "''") + "'");

		if (list.size() > 0) {
			// Only the first row is used. Its MD5, AppId, URL, file size, Seat, count, version and
			// path overwrite this object even when null, while the package names are taken only
			// when non-empty.
			MD5 = list.get(0).getMD5();
			AppId = list.get(0).getAppId();
			APK_URL = list.get(0).getAPK_URL();

			String packagname = list.get(0).getServer_PackageName();
			if (packagname != null && packagname.length() > 0) {
				Server_PackageName = packagname;
			}
			Local_FileSize = list.get(0).getLocal_FileSize();

			String localPackage = list.get(0).getLocal_PackageName();
			if (localPackage != null && localPackage.length() > 0) {
				Local_PackageName = localPackage;
			}

			Seat = list.get(0).getSeat();
			DownloadCount = list.get(0).getDownloadCount();
			Version = list.get(0).getVersion();
			LocalPath = list.get(0).getLocalPath();

			// A missing or empty LocalPath leaves Status unchanged and returns false.
			if (LocalPath != null && !LocalPath.isEmpty()) {

				File localFiile = new File(LocalPath);
				if (localFiile.exists()) {

					// 比较md5

					String nowMD5 = null;
					try {
						nowMD5 = FileUtils.getFileMd5(LocalPath);
					} catch (IOException e) {
						System.out.print("获取MD5错误:" + e);
						return isExistFile;
					}
					// A hash mismatch returns false and leaves Status as it was.
					if (nowMD5 != null && MD5 != null
							&& nowMD5.equalsIgnoreCase(MD5))

					{
						// 文件存在且MD5相同则认为存在
						if (Status != TaskStatus.NEED_UPDATE
								&& Status != TaskStatus.INSTALL_SUC) {
							// 5 is not written over TaskStatus.NEED_UPDATE or
							// TaskStatus.INSTALL_SUC, though true is still returned.
							Status = 5;
						}
						isExistFile = true;

					}
					// 两者均为空时也认为存在
					else if (nowMD5 == MD5) {

						// Reached only after the case-insensitive test failed, so the reference
						// comparison holds only when both hashes are null.
						if (Status != TaskStatus.NEED_UPDATE
								&& Status != TaskStatus.INSTALL_SUC) {
							Status = 5;
						}
						isExistFile = true;

					}

				} else {
					// A vanished file resets Status to -3, even over NEED_UPDATE or INSTALL_SUC.
					Status = -3;
				}
			}
		}

		return isExistFile;
	}

	/**
	 * 从服务器获取数据
	 */
	public boolean getServerData() {
		boolean isHaveRecod = false;
		Response response = null;

		// With SoftId 123 this ends in version=FBSSJ&param=T:123; an auth token is appended only
		// while a user is logged in.
		String urlString = BASE_URL + "param=T:" + SoftId;

		if (LoginManager.GetInstance().getUserInfo() != null) {
			urlString = urlString + "&authToken="
					+ LoginManager.GetInstance().getUserInfo().getmAuthToken();
		}

		try {
			// execute() is synchronous, so the request blocks the calling thread; an IOException
			// is printed and false is returned.
			response = OkHttpUtils.get().url(urlString)
					.build().execute();

			JSONObject JSONobjResult = null;

			if (response != null) {
				JSONobjResult = HttpUtil.parseJson(response.body()
						.string());
			}

			if (JSONobjResult != null) {
				try {

					// A missing list key, or a missing match, id, name, size, url, version or md5
					// in a qualifying entry, throws JSONException and returns false, though fields
					// set from earlier entries stay set.
					JSONArray JSONArrayDetail = JSONobjResult
							.getJSONArray(JSON_LIST);

					for (int i = 0; i < JSONArrayDetail.length(); ++i) {

						JSONObject JSONobjSingleEntry = (JSONObject) JSONArrayDetail
								.opt(i);

						// Only entries with match equal to 1 whose id equals SoftId ignoring case
						// update the fields; if several qualify, the last one wins.
						if (JSONobjSingleEntry.getInt(JSON_MATCH) == 1) {

							String tmpID = JSONobjSingleEntry.getString("id");
							if (tmpID.equalsIgnoreCase(SoftId)) {

								String tmpAppId = null;
								String tmpServerFileSize = null;

								if (!JSONobjSingleEntry.isNull(JSON_APPID)) {
									tmpAppId = JSONobjSingleEntry
											.getString(JSON_APPID);
								}

								JSONobjSingleEntry.getString(JSON_NAME);

								if (JSONobjSingleEntry.getString(JSON_SIZE) != "null") {
									try {
										// A numeric size is formatted by FileUtils.formatSize; if
										// reading it as a long fails, the raw string is kept
										// instead.
										long size = JSONobjSingleEntry
												.getLong(JSON_SIZE);
										tmpServerFileSize = FileUtils
												.formatSize(size);
									} catch (Exception e) {
										tmpServerFileSize = JSONobjSingleEntry
												.getString(JSON_SIZE);
									}
								}

								String tmpApkUrl = JSONobjSingleEntry
										.getString(JSON_URL);
								tmpApkUrl = UrlConfig.getBaseUrl()
										+ tmpApkUrl;
								String tmpVersion = JSONobjSingleEntry
										.getString(JSON_VERSION);
								// This is the entry's last read, so a missing md5 aborts before
								// any field is assigned from the entry.
								MD5 = JSONobjSingleEntry.getString(JSON_MD5);

								APK_URL = tmpApkUrl;
								Version = tmpVersion;
								Server_FileSize = tmpServerFileSize;
								// AppId becomes null when appid is absent or JSON null in the
								// entry.
								AppId = tmpAppId;
							}
						}

					}
					// 列表解析成功即返回成功
					isHaveRecod = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return isHaveRecod;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getProgreePercent() {
		return ProgreePercent;
	}

	public void setProgreePercent(int progreePercent) {
		ProgreePercent = progreePercent;
	}

	/**
	 * Strips every letter B, so 12.5MB gives 12.5M and 800KB gives 800K; a null or empty size
	 * gives an empty string.
	 */
	public String getFileSize() {
		String MySize = "";
		if (Server_FileSize != null && !Server_FileSize.equals("")) {
			MySize = Server_FileSize.replace("B", "");
		}
		return MySize;
	}

	public String getDownloadErrorMsg() {
		return DownloadErrorMsg;
	}

	public void setDownloadErrorMsg(String downLoadError) {
		DownloadErrorMsg = downLoadError;
	}

	public String getInstallErrorMsg() {
		return InstallErrorMsg;
	}

	public void setInstallErrorMsg(String installError) {
		InstallErrorMsg = installError;
	}

	/**
	 * 加载更新公用信息
	 */
	public void LoadLocalInfo() {

		// 获取本地软件包名
		if (Local_PackageName == null || Local_PackageName.equals("")) {
			// Fills the package name from the APK only when it is blank, and copies it over
			// Server_PackageName as well, replacing any server value even with null.
			if (LocalPath != null && !LocalPath.equalsIgnoreCase("")) {
				Local_PackageName = NetworkUtils.getPackageNameFromPath(
						FBSApplication.getInstance(), LocalPath);

				Server_PackageName = Local_PackageName;

			}
		}

		// 获取本地图标
		if (Local_icon == null) {
			// The icon is loaded only when none is cached and a non-empty path exists.
			if (LocalPath != null && !LocalPath.equalsIgnoreCase("")) {
				Local_icon = NetworkUtils.getIconFromPath(
						FBSApplication.getInstance(), LocalPath);
			}
		}

	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		FBSSoftInfo other = (FBSSoftInfo) obj;

		// A null SoftId here makes the object equal only to itself, and a null SoftId on other
		// never matches.
		if (getSoftId() == null || getSoftId().equalsIgnoreCase(other.getSoftId())== false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Folds each char through upper then lower case, so hashes agree with the case-insensitive
		// equals: a and A both give 97, and ab gives 31*97+98 = 3105; a null SoftId gives 0.
		if (SoftId == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < SoftId.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(SoftId.charAt(i)));
		}
		return h;
	}

	@Override
	public Object clone() {
		FBSSoftInfo o = null;
		try {
			// Shallow copy: the lists and the icon are shared with the original. The class
			// implements Cloneable, so the catch is not reached.
			o = (FBSSoftInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public String getTree_name() {
		return Tree_name;
	}

	public void setTree_name(String tree_name) {
		Tree_name = tree_name;
	}

	/**
	 * When true, both install checks stop reporting installed and leave Status alone.
	 */
	@Transient
	private boolean isNeedUpdate = false;

	public void setNeedUpdate(boolean need) {
		isNeedUpdate = need;
	}

	public boolean isNeedUpdate() {
		return isNeedUpdate;
	}

	@Transient
	private String olderVersion ;

	public String getOlderVersion() {
		return olderVersion;
	}

	public void setOlderVersion(String olderVersion) {
		this.olderVersion = olderVersion;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public String getLast3DDlTimes() {
		return Last3DDlTimes;
	}

	public void setLast3DDlTimes(String last3DDlTimes) {
		Last3DDlTimes = last3DDlTimes;
	}
	
	/**
	 * Like mLikesSoftList, starts as an empty list rather than null; the setter stores the
	 * caller's list reference.
	 */
	@Transient
	private List<String> decImagesURL = new ArrayList<String>();

	public List<String> getDecImagesURL() {
		return decImagesURL;
	}

	public void setDecImagesURL(List<String> decImagesURL) {
		this.decImagesURL = decImagesURL;
	}

    @Transient
    private ActivityData extendData = null ;

    public ActivityData getExtendData() {
		return extendData;
	}

	public void setExtendData(ActivityData extendData) {
		this.extendData = extendData;
	}

	@Expose
	@Transient
	private int markStatus ;

	public int getMarkStatus() {
		return markStatus;
	}

	public void setMarkStatus(int markStatus) {
		this.markStatus = markStatus;
	}

	public String getTree_type() {
		return Tree_type;
	}

	public void setTree_type(String tree_type) {
		Tree_type = tree_type;
	}
}
