/*
 * Turns parsed network results into the app's FBSSoftInfo and UserInfo models through one shared,
 * lazily created instance. Each list converter walks its input, builds a seed FBSSoftInfo holding
 * at least the soft ID, passes it to SoftInfoFactory.Create_SoftInfo, then fills the returned
 * object with name, icon URL, size and other fields before calling checkExistFile and
 * checkInstalled on it. Icon paths from list results are prefixed with UrlConfig.getBaseUrl(), and
 * most converters give a missing size a fixed default. MakeUserInfo instead copies login fields,
 * turning absent award and mobile values into empty text.
 */
package com.daltavio.cn.data;

import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.UserInfo;
import com.daltavio.cn.model.SoftInfoFactory;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.ADApiResultBean;
import com.daltavio.cn.pojo.ResultBean.AppDetailedResultBean;
import com.daltavio.cn.pojo.ResultBean.AppRefinementApiResultBean;
import com.daltavio.cn.pojo.ResultBean.GameTopResultBean;
import com.daltavio.cn.pojo.ResultBean.LoginResultBean;
import com.daltavio.cn.pojo.ResultBean.NecessaryResultBean;
import com.daltavio.cn.pojo.ResultBean.SoftInfo;
import com.daltavio.cn.pojo.ResultBean.ThemeAppListResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网络接口获取信息后数据的加工处理
 */

public class DataProcess {
    /**
     * The only field of the class, so conversions share no state beyond this object.
     */
    private static DataProcess sInstance;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DataProcess getInstance() {
        if (sInstance == null) {
            sInstance = new DataProcess();
        }
        return sInstance;
    }


    /**
     * Builds one FBSSoftInfo per SoftInfo in input order; an empty list gives an empty result.
     * Seat and package name go on the seed before Create_SoftInfo so the factory receives them,
     * while the other fields are set on the object it returns.
     */
    public List<FBSSoftInfo> MakeSoftInfoFactory(List<SoftInfo> appInfos) {
        List<FBSSoftInfo> softInfos = new ArrayList<>();

        for (SoftInfo appInfo : appInfos) {
            FBSSoftInfo softInfo = new FBSSoftInfo();
            softInfo.setSoftId(appInfo.getId() + "");
            softInfo.setSeat(appInfo.getSeat());
            softInfo.setServer_PackageName(appInfo.getAppIdMark());
            FBSSoftInfo newInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
            newInfo.setName(appInfo.getName());
            newInfo.setDesc(appInfo.getDesc());
            newInfo.setOnline_ICON(UrlConfig.getBaseUrl() + appInfo.getUrl());
            //软件标识markStatus辅助标识
            if (appInfo.getMarkStatus() != null) {
                // markStatus is turned into text and parsed back, so a value whose text is an
                // integer works, e.g. 2 gives 2; text that is not an integer makes Integer.valueOf
                // throw NumberFormatException and ends the whole conversion.
                newInfo.setMarkStatus(Integer.valueOf(appInfo.getMarkStatus().toString()));
            }
            //如果大小为空 设置一个默认值
            String server_filesize = "10.00M";
            // The server size is kept as sent only when it is non-empty and not the literal text
            // "null"; both "" and "null" give "10.00M".
            if (appInfo.getFileSize().length() > 0 && !"null".equals(appInfo.getFileSize())) {
                server_filesize = String.valueOf(appInfo.getFileSize());
            }
            newInfo.setServer_FileSize(server_filesize);
            newInfo.setDownloadCount(appInfo.getDlTime());
            // The version code is parsed only when present and not the text "null"; otherwise
            // setVersionCode is not called at all.
            if (appInfo.getVersionCode() != null && !appInfo.getVersionCode().equals("null")) {
                newInfo.setVersionCode(Integer.parseInt(appInfo.getVersionCode()));
            }
            newInfo.setTree_name(appInfo.getTreePathName());
            // Both checks run after every field has been filled in, on the same object that goes
            // into the result list.
            newInfo.checkExistFile();
            newInfo.checkInstalled();

            softInfos.add(newInfo);
        }
        return softInfos;
    }

    /**
     * 根据appId将数据转换为FBSSoftInfo
     */
    public List<FBSSoftInfo> MakeSoftInfoFactoryData(List<GameTopResultBean.DataListEntity> appInfos) {
        // Same flow as MakeSoftInfoFactory for GameTop entries, keyed on the template ID, with no
        // seat, mark status or version code; the tree name comes from the entry's type name.
        List<FBSSoftInfo> softInfos = new ArrayList<>();

        for (GameTopResultBean.DataListEntity appInfo : appInfos) {
            FBSSoftInfo softInfo = new FBSSoftInfo();
            softInfo.setSoftId(appInfo.getAppTemplateId() + "");
            softInfo.setServer_PackageName(appInfo.getAppIdmark());
            FBSSoftInfo newInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
            newInfo.setName(appInfo.getAppTemplateName());
            newInfo.setOnline_ICON(UrlConfig.getBaseUrl() + appInfo.getIconUri());
            //如果大小为空 设置一个默认值
            String server_filesize = "10.00M";
            if (appInfo.getFileSize().length() > 0 && !"null".equals(appInfo.getFileSize())) {
                server_filesize = String.valueOf(appInfo.getFileSize());
            }
            newInfo.setServer_FileSize(server_filesize);
            newInfo.setDownloadCount(appInfo.getDlTime());
            newInfo.setTree_name(appInfo.getTypeName());
            newInfo.checkExistFile();
            newInfo.checkInstalled();
            softInfos.add(newInfo);
        }
        return softInfos;
    }


    //广告位可以提供详细信息的，就用广告内容来实例化软件
    public FBSSoftInfo MakeAD2SoftInfoFactory(ADApiResultBean.ValueObjectEntity.ItemsEntity ItemsEntity) {

        // The soft ID is the text after the first "=" in the detail URL, up to any next "=":
        // "detail?id=42" splits into ["detail?id", "42"] and gives "42". With no "=" the split has
        // one piece, the factory is never called and null is returned, so callers get null for
        // such ads. The icon is used as given, with no base URL prefix.
        FBSSoftInfo softInfo = new FBSSoftInfo();

        String adId = ItemsEntity.getDetailUrl();
        FBSSoftInfo newInfo = null;
        String[] id = adId.split("=");
        if (id != null && id.length >= 2) {
            softInfo.setSoftId(id[1]);
            softInfo.setOnline_ICON(ItemsEntity.getIcon());
            softInfo.setName(ItemsEntity.getAppName());
            newInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
        }
        return newInfo;
    }

    /**
     * Only the matched result's ID goes into the seed; every other field is whatever
     * Create_SoftInfo supplies, and no file or install check runs here.
     */
    public FBSSoftInfo MakeAppDetailed2SoftInfoFactory(AppDetailedResultBean appInfo) {
        FBSSoftInfo softInfo = new FBSSoftInfo();
        softInfo.setSoftId(appInfo.getMatchResultBean().getId() + "");


        FBSSoftInfo newInfo = SoftInfoFactory.Create_SoftInfo(softInfo);

        return newInfo;
    }


    /**
     * Unlike the other converters, the package name is set after Create_SoftInfo instead of on the
     * seed, and the size always gets "M" appended with no default, so a size whose text is 12.5
     * becomes "12.5M".
     */
    public List<FBSSoftInfo> MakeThemesAppList2SoftInfoFactory(ThemeAppListResultBean[] appInfos) {

        List<FBSSoftInfo> softInfos = new ArrayList<>();
        for (ThemeAppListResultBean appInfo : Arrays.asList(appInfos)) {
            FBSSoftInfo softInfo = new FBSSoftInfo();
            softInfo.setSoftId(appInfo.getId() + "");

            FBSSoftInfo newInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
            newInfo.setName(appInfo.getName());
            newInfo.setServer_PackageName(appInfo.getAppIdMark());
            newInfo.setTree_name(appInfo.getTreePathName());
            newInfo.setVersion(appInfo.getVersionName());
            newInfo.setDesc(appInfo.getDesc());
            newInfo.setSeat(appInfo.getSeat());
            newInfo.setOnline_ICON(UrlConfig.getBaseUrl() + appInfo.getUrl());
            newInfo.setDownloadCount(appInfo.getDlTime());
            newInfo.setServer_FileSize(appInfo.getFileSize() + "M");
            newInfo.checkExistFile();
            newInfo.checkInstalled();
            softInfos.add(newInfo);
        }
        return softInfos;
    }


    /**
     * Keyed on the template ID only. A usable size gets "M" appended, e.g. "8.3" becomes "8.3M",
     * while empty or "null" gives "10.00M"; the download count goes through
     * NetworkUtils.formatDownloadCount and the tree type comes from getSecondTree.
     */
    public List<FBSSoftInfo> MakeSoftInfoFactoryNece(List<NecessaryResultBean.ListEntity.AppTemplateListEntity> appInfos) {
        List<FBSSoftInfo> softInfos = new ArrayList<>();

        for (NecessaryResultBean.ListEntity.AppTemplateListEntity appInfo : appInfos) {
            FBSSoftInfo softInfo = new FBSSoftInfo();
            softInfo.setSoftId(appInfo.getAppTemplateId() + "");
            FBSSoftInfo newInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
            newInfo.setName(appInfo.getAppTemplateName());
            newInfo.setOnline_ICON(UrlConfig.getBaseUrl() + appInfo.getIconUri());
            //如果大小为空 设置一个默认值
            String server_filesize = "10.00M";
            if (appInfo.getFileSize().length() > 0 && !"null".equals(appInfo.getFileSize())) {
                server_filesize = appInfo.getFileSize() + "M";
            }
            newInfo.setServer_FileSize(server_filesize);
            newInfo.setDownloadCount(NetworkUtils.formatDownloadCount(appInfo.getDlTime()));
            // Integer.valueOf turns the template type into an int for getSecondTree; template text
            // that is not an integer throws NumberFormatException and ends the conversion.
            newInfo.setTree_type(getSecondTree(Integer.valueOf(appInfo.getTemplateType())));
            newInfo.checkExistFile();
            newInfo.checkInstalled();
            softInfos.add(newInfo);
        }

        return softInfos;
    }


    /**
     * 首页的信息流加工成FBSSoftInfo
     */
    public List<FBSSoftInfo> MakeSoftInfoFactoryHome(List<AppRefinementApiResultBean.ListEntity> appInfos) {
        // Same flow as MakeSoftInfoFactory for the home feed, with one difference: the size is
        // also checked for null before its length is read, so a null size falls back to "10.00M"
        // as well.
        List<FBSSoftInfo> softInfos = new ArrayList<>();

        for (AppRefinementApiResultBean.ListEntity appInfo : appInfos) {
            FBSSoftInfo softInfo = new FBSSoftInfo();
            softInfo.setSoftId(appInfo.getId() + "");

            softInfo.setSeat(appInfo.getSeat());
            softInfo.setServer_PackageName(appInfo.getAppIdMark());
            FBSSoftInfo newInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
            newInfo.setName(appInfo.getName());
            newInfo.setDesc(appInfo.getDesc());
            newInfo.setOnline_ICON(UrlConfig.getBaseUrl() + appInfo.getUrl());
            //软件标识markStatus辅助标识
            if (appInfo.getMarkStatus() != null) {
                newInfo.setMarkStatus(Integer.valueOf(appInfo.getMarkStatus().toString()));
            }
            //如果大小为空 设置一个默认值
            String server_filesize = "10.00M";
            if (appInfo.getFileSize() != null && appInfo.getFileSize().length() > 0 && !"null".equals(appInfo.getFileSize())) {
                server_filesize = String.valueOf(appInfo.getFileSize());
            }
            newInfo.setServer_FileSize(server_filesize);
            newInfo.setDownloadCount(appInfo.getDlTime());
            if (appInfo.getVersionCode() != null && !appInfo.getVersionCode().equals("null")) {
                newInfo.setVersionCode(Integer.parseInt(appInfo.getVersionCode()));
            }
            newInfo.setTree_name(appInfo.getTreePathName());
            newInfo.checkExistFile();
            newInfo.checkInstalled();

            softInfos.add(newInfo);
        }
        return softInfos;
    }


    /**
     * Maps a template type to a main tree ID as text. A type already in mainTreeId returns itself;
     * otherwise the group array holding it picks mainTreeId at that group's position, game at 0
     * and app at 1 through audio at 9. E.g. 25 is in gameTreeId, giving mainTreeId[0] = 3 and "3";
     * 42 is in readTreeId, giving mainTreeId[3] = 7 and "7". A type in no array returns "2".
     */
    private String getSecondTree(int templateType) {
        int[] mainTreeId = {3, 5, 10, 7, 9, 11, 4, 6, 12, 8};
        int[] gameTreeId = {24, 25, 26};
        int[] appTreeId = {31, 32, 33, 5};
        int[] photoTreeId = {55, 56, 57};
        int[] readTreeId = {41, 42, 43, 44, 45};
        int[] socailTreeId = {50, 51, 52, 53};
        int[] mediaTreeId = {58, 59, 54};
        int[] lifeTreeId = {28, 29, 30};
        int[] businessTreeId = {36, 37, 38, 39};
        int[] educationTreeId = {60, 61, 62, 63};
        int[] audioTreeId = {46, 47, 48};

        //模板类型与自定义树id对应
        for (int i = 0; i < mainTreeId.length; i++) {
            if (templateType == mainTreeId[i]) {
                return mainTreeId[i] + "";
            }
        }
        for (int i = 0; i < gameTreeId.length; i++) {
            if (templateType == gameTreeId[i]) {
                return mainTreeId[0] + "";
            }
        }
        for (int i = 0; i < appTreeId.length; i++) {
            if (templateType == appTreeId[i]) {
                return mainTreeId[1] + "";
            }
        }
        for (int i = 0; i < photoTreeId.length; i++) {
            if (templateType == photoTreeId[i]) {
                return mainTreeId[2] + "";
            }
        }
        for (int i = 0; i < readTreeId.length; i++) {
            if (templateType == readTreeId[i]) {
                return mainTreeId[3] + "";
            }
        }
        for (int i = 0; i < socailTreeId.length; i++) {
            if (templateType == socailTreeId[i]) {
                return mainTreeId[4] + "";
            }
        }
        for (int i = 0; i < mediaTreeId.length; i++) {
            if (templateType == mediaTreeId[i]) {
                return mainTreeId[5] + "";
            }
        }
        for (int i = 0; i < lifeTreeId.length; i++) {
            if (templateType == lifeTreeId[i]) {
                return mainTreeId[6] + "";
            }
        }
        for (int i = 0; i < businessTreeId.length; i++) {
            if (templateType == businessTreeId[i]) {
                return mainTreeId[7] + "";
            }
        }
        for (int i = 0; i < educationTreeId.length; i++) {
            if (templateType == educationTreeId[i]) {
                return mainTreeId[8] + "";
            }
        }
        for (int i = 0; i < audioTreeId.length; i++) {
            if (templateType == audioTreeId[i]) {
                return mainTreeId[9] + "";
            }
        }
        // Fallback for any type found in none of the arrays, e.g. 1 or 99.
        return "2";
    }

    /**
     * 登陆用户信息转换
     */
    public UserInfo MakeUserInfo(LoginResultBean loginResultBean) {
        // Copies the login result into a new UserInfo; the value object, its user info, user and
        // Exjf must all be present, since they are read directly. The names cross over: the user's
        // staff code becomes the user name and the server user name becomes the alias, while user
        // ID and oper user ID both take FOperUserId as text.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(loginResultBean.getValueObject().getUserInfo().getUser().getStaffCode());
        userInfo.mPhCode = loginResultBean.getValueObject().getHpCode();
        userInfo.setAliasName(loginResultBean.getValueObject().getUserInfo().getUser().getUserName());
        userInfo.setNickName(loginResultBean.getValueObject().getUserInfo().getUser().getNickName());
        userInfo.setUserId(loginResultBean.getValueObject().getUserInfo().getUser().getFOperUserId() + "");
        userInfo.setOperUserId(loginResultBean.getValueObject().getUserInfo().getUser().getFOperUserId() + "");
        // 是否分成模式
        userInfo.setIsShareModel(loginResultBean.getValueObject().getUserInfo().getUser().getShareMode());
        // 渠道等级
        userInfo.setLevChannelId(loginResultBean.getValueObject().getUserInfo().getUser().getChannelId());
        userInfo.setmAuthToken(loginResultBean.getValueObject().getAuthToken());
        userInfo.setUserType(loginResultBean.getValueObject().getUserInfo().getUser().getUserType());
        userInfo.setEmail(loginResultBean.getValueObject().getUserInfo().getUser().getEmail());

        userInfo.setmRegionId(loginResultBean.getValueObject().getUserInfo().getUser().getRegionId());
        // The tree path is copied only when a channel exists; otherwise setmTreepath is not
        // called.
        if (loginResultBean.getValueObject().getUserInfo().getUser().getChannel() != null) {
            userInfo.setmTreepath(loginResultBean.getValueObject().getUserInfo().getUser().getChannel().getTreePath());
        }

        // An absent award value becomes "" and a present one becomes its toString text; sex alone
        // defaults to "0" instead.
        if (loginResultBean.getValueObject().getExjf().getAwardMobile() == null) {
            userInfo.awardMobile = "";
        } else {
            userInfo.awardMobile = loginResultBean.getValueObject().getExjf().getAwardMobile().toString();
        }
        if (loginResultBean.getValueObject().getExjf().getAwardAddress() == null) {
            userInfo.awardAddress = "";
        } else {
            userInfo.awardAddress = loginResultBean.getValueObject().getExjf().getAwardAddress().toString();
        }
        if (loginResultBean.getValueObject().getExjf().getAwardUserName() == null) {
            userInfo.awardName = "";
        } else {
            userInfo.awardName = loginResultBean.getValueObject().getExjf().getAwardUserName().toString();
        }
        if (loginResultBean.getValueObject().getExjf().getAwardSex() == null) {
            userInfo.setmSex("0");
        } else {
            userInfo.setmSex(loginResultBean.getValueObject().getExjf().getAwardSex().toString());
        }
        if (loginResultBean.getValueObject().getExjf().getAwardProvince() == null) {
            userInfo.awardProvince = "";
        } else {
            userInfo.awardProvince = loginResultBean.getValueObject().getExjf().getAwardProvince().toString();
        }
        if (loginResultBean.getValueObject().getExjf().getAwardCity() == null) {
            userInfo.awardCity = "";
        } else {
            userInfo.awardCity = loginResultBean.getValueObject().getExjf().getAwardCity().toString();
        }
        if (loginResultBean.getValueObject().getExjf().getAwardZipCode() == null) {
            userInfo.awardZipCode = "";
        } else {
            userInfo.awardZipCode = loginResultBean.getValueObject().getExjf().getAwardZipCode().toString();
        }
        // A missing mobile also becomes "" rather than null.
        if (loginResultBean.getValueObject().getUserInfo().getUser().getMobile() == null) {
            userInfo.setMoblie("");
        } else {
            userInfo.setMoblie(loginResultBean.getValueObject().getUserInfo().getUser().getMobile().toString());
        }
        // Experience and score are stored as text by concatenating them with "".
        userInfo.setUserEXP(loginResultBean.getValueObject().getExjf().getExp() + "");
        userInfo.setUserGold(loginResultBean.getValueObject().getExjf().getScore() + "");

        return userInfo;
    }

}
