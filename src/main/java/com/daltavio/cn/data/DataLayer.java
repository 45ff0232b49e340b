/*
 * Wraps each NetworkApi request in a method that returns an RxJava 1 Observable, often
 * post-processing the response before subscribers see it. Many methods attach a doOnNext step that
 * converts the raw entries of the response bean into FBSSoftInfo objects, usually through the
 * DataProcess singleton, and stores them back on the same bean. Subscribers therefore receive the
 * original bean with the converted fields already filled in. Every returned Observable has
 * subscribeOn(Schedulers.io()) applied, so subscribing starts the upstream work on an IO thread.
 * The caller decides which thread receives the results.
 */
package com.daltavio.cn.data;

import com.daltavio.cn.network.NetworkApi;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.model.SoftInfoFactory;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.NewsInfo;
import com.daltavio.cn.pojo.ResultBean.ADApiResultBean;
import com.daltavio.cn.pojo.ResultBean.AppDetailedResultBean;
import com.daltavio.cn.pojo.ResultBean.AppRefinementApiResultBean;
import com.daltavio.cn.pojo.ResultBean.GameTopResultBean;
import com.daltavio.cn.pojo.ResultBean.HotKeyWordResultBean;
import com.daltavio.cn.pojo.ResultBean.LoginResultBean;
import com.daltavio.cn.pojo.ResultBean.LoginRewordResultBean;
import com.daltavio.cn.pojo.ResultBean.NecessaryResultBean;
import com.daltavio.cn.pojo.ResultBean.NewsDetailedListResultBean;
import com.daltavio.cn.pojo.ResultBean.NewsDetailedResultBean;
import com.daltavio.cn.pojo.ResultBean.NewsListResultBean;
import com.daltavio.cn.pojo.ResultBean.SMSResultBean;
import com.daltavio.cn.pojo.ResultBean.SmsParamsBean;
import com.daltavio.cn.pojo.ResultBean.SmsSendParamBean;
import com.daltavio.cn.pojo.ResultBean.SmsSendResultBean;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;
import com.daltavio.cn.pojo.ResultBean.ThemeAppListResultBean;
import com.daltavio.cn.pojo.ResultBean.ThemeListResultBean;
import com.daltavio.cn.pojo.ResultBean.UserGoldResultBean;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Holds no state besides one NetworkApi; each public method builds a fresh, cold Observable, so
 * nothing runs until a caller subscribes, and subscribing twice runs the chain twice.
 */
public class DataLayer {

    /**
     * Created once in the constructor and shared by every request method; all calls made through
     * this instance go through this single client.
     */
    private final NetworkApi networkApi;

    /**
     * Each of these nested interfaces has the same parameters and result type as one public method
     * below, so a method reference such as dataLayer::getHomeBoutiqueList can be passed where the
     * interface is expected; this class does not implement any of them itself.
     */
    public interface HomeBoutiqueListProviderStore {
       Observable<SoftListApiResultBean> call(String first, String last);
    }
    public interface GameListProviderStore {
       Observable<SoftListApiResultBean> call(String tag, String first, String last, String classKey, String gameTitle);
    }
    public interface ADListProviderStore {
        Observable<ADApiResultBean> call(String first, String last, String classKey);
    }
    public interface ClassGameListProviderStore {
        Observable<SoftListApiResultBean> call(String page, String pagegame, String model);
    }
    public interface BigGameTopListProviderStore {
        Observable<SoftListApiResultBean> call(String top, String tag, String channel, String model);
    }
    public interface GameTopListProviderStore {
        Observable<GameTopResultBean> call(String key, String force, String force_dwn);
    }
    public interface GameTopMoreListProviderStore {
        Observable<GameTopResultBean> call(String key, String splineId, String range);
    }
    public interface NewsListProviderStore {
        Observable<NewsListResultBean> call(String first, String last, String name);
    }
    public interface NecessaryListProviderStore {
        Observable<NecessaryResultBean> call(String group, String clos);
    }
    public interface HomeListProviderStore {
        Observable<AppRefinementApiResultBean> call(String first, String last);
    }
    public interface UserGoldProviderStore {
        Observable<UserGoldResultBean> call(String userId);
    }
    public interface SmsCodeProviderStore {
        Observable<SMSResultBean> call(SmsParamsBean params);
    }
    public interface SmsSendCodeProviderStore {
        Observable<SmsSendResultBean> call(SmsSendParamBean params);
    }
    public interface AppDetailedProviderStore {
        Observable<AppDetailedResultBean> call(String appId);
    }
    public interface NewsDetailedListProviderStore {
        Observable<NewsDetailedListResultBean> call(String first, String last, String isLatest, String newsTypeName);
    }
    public interface NewsDetailedProviderStore {
        Observable<NewsDetailedResultBean> call(String newsId);
    }
    public interface ThemesListProviderStore {
        Observable<ThemeListResultBean> call(String first, String last, String isBanner);
    }
    public interface ThemesAppListProviderStore {
        /**
         * Unlike the others, this result is an array of beans rather than a single wrapper bean,
         * matching getThemeAppList.
         */
        Observable<ThemeAppListResultBean[]> call(String themesId);
    }
    public interface HotWordListProviderStore {
        Observable<HotKeyWordResultBean> call();
    }
    public interface LoginProviderStore {
        Observable<LoginResultBean> call(String userName, String userPwd);
    }
    public interface GetJiFenProviderStore {
        Observable<LoginRewordResultBean> call(String userId, String signDate, String signDay);
    }
    public interface GetAppPrefectureProviderStore {
        Observable<SoftListApiResultBean> call(String first, String last, String groupClass, String model, String theme);
    }

    /**
     * The network client is created here, so constructing a DataLayer needs no arguments.
     */
    public DataLayer() {
        networkApi = new NetworkApi();
    }

    /**
     * The conversion runs inside doOnNext, before the bean reaches downstream operators. When the
     * raw list is null or empty, setSoftList is not called and the bean passes through with its
     * converted list left as it was.
     */
    public Observable<SoftListApiResultBean> getHomeBoutiqueList(String first, String last) {
        Observable<SoftListApiResultBean> observable = networkApi.homeBoutiqueList(first, last).doOnNext(resultBean -> {
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        resultBean.setSoftList(DataProcess.getInstance().MakeSoftInfoFactory(resultBean.getList()));
                    }
                }
        );
        // subscribeOn affects where the subscription starts no matter where it sits in the chain,
        // so the doOnNext above still runs on the scheduler that emits the item.
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Same convert-then-store flow as getHomeBoutiqueList; the five parameters are forwarded
     * unchanged to the network call.
     */
    public Observable<SoftListApiResultBean> getGameAppList(String tag, String first, String last, String classKey, String gameTitle) {
        Observable<SoftListApiResultBean> observable = networkApi.gameAppList(tag, first, last, classKey, gameTitle).doOnNext(resultBean -> {
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        resultBean.setSoftList(DataProcess.getInstance().MakeSoftInfoFactory(resultBean.getList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Advertisement items are converted one by one, and each item receives its own FBSSoftInfo
     * instead of a separate list being built on the bean.
     */
    public Observable<ADApiResultBean> getADList(String first, String last, String classKey) {
        Observable<ADApiResultBean> observable = networkApi.adList(first, last, classKey).doOnNext(resultBean -> {
                    // The count reported by the value object decides whether conversion happens,
                    // but the loop is bounded by the actual items list. If the count is 3 but only
                    // 2 items arrive, just indices 0 and 1 are processed. This step expects the
                    // bean to carry a value object.
                    if (resultBean.getValueObject().getCount() > 0) {
                        for (int i = 0; i < resultBean.getValueObject().getItems().size(); i++) {
                            resultBean.getValueObject().getItems().get(i).setSoftInfo(DataProcess.getInstance().MakeAD2SoftInfoFactory(resultBean.getValueObject().getItems().get(i)));
                        }
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Same list conversion as the home boutique list, applied to the class-game endpoint.
     */
    public Observable<SoftListApiResultBean> getClassGameList(String page, String pagegame, String model) {
        Observable<SoftListApiResultBean> observable = networkApi.classGameList(page, pagegame, model).doOnNext(resultBean -> {
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        resultBean.setSoftList(DataProcess.getInstance().MakeSoftInfoFactory(resultBean.getList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Same list conversion, applied to the ranking endpoint that takes top, tag, channel and
     * model.
     */
    public Observable<SoftListApiResultBean> getBigGameTopList(String top, String tag, String channel, String model) {
        Observable<SoftListApiResultBean> observable = networkApi.bigGameTopList(top, tag, channel, model).doOnNext(resultBean -> {
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        resultBean.setSoftList(DataProcess.getInstance().MakeSoftInfoFactory(resultBean.getList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Ranking beans keep their entries in a data list and are converted by
     * MakeSoftInfoFactoryData. The result is stored through setmSoftList, not setSoftList.
     */
    public Observable<GameTopResultBean> getGameTopList(String key, String force, String force_dwn) {
        Observable<GameTopResultBean> observable = networkApi.gameTopList(key, force, force_dwn).doOnNext(resultBean -> {
                    if (resultBean.getDataList() != null && resultBean.getDataList().size() > 0) {
                        resultBean.setmSoftList(DataProcess.getInstance().MakeSoftInfoFactoryData(resultBean.getDataList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Same data-list conversion as getGameTopList; it serves the follow-up request that takes a
     * splineId and range.
     */
    public Observable<GameTopResultBean> getGameTopMoreList(String key, String splineId, String range) {
        Observable<GameTopResultBean> observable = networkApi.gameTopMoreList(key, splineId, range).doOnNext(resultBean -> {
                    if (resultBean.getDataList()!= null && resultBean.getDataList().size() > 0) {
                        resultBean.setmSoftList(DataProcess.getInstance().MakeSoftInfoFactoryData(resultBean.getDataList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * No post-processing; the bean is emitted as the network layer returns it.
     */
    public Observable<NewsListResultBean> getNewsList(String first, String last, String name) {
        Observable<NewsListResultBean> observable = networkApi.newsList(first, last, name);
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    public Observable<NecessaryResultBean> getNecessaryList(String group, String clos) {
        Observable<NecessaryResultBean> observable = networkApi.necessaryList(group, clos).doOnNext(resultBean -> {
                    // Only the first group in the list is converted. If the response has three
                    // groups, only index 0 gets an mSoftList, and only when its template list is
                    // non-null and non-empty; groups 1 and 2 pass through untouched.
                    if (resultBean.getList() != null && resultBean.getList().size() > 0 && resultBean.getList().get(0).getAppTemplateList()!= null && resultBean.getList().get(0).getAppTemplateList().size() > 0) {
                        resultBean.getList().get(0).setmSoftList(DataProcess.getInstance().MakeSoftInfoFactoryNece(resultBean.getList().get(0).getAppTemplateList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Home refinement beans use their own factory, MakeSoftInfoFactoryHome, and store the result
     * via setmSoftList.
     */
    public Observable<AppRefinementApiResultBean> getHomeList(String first, String last) {
        Observable<AppRefinementApiResultBean> observable = networkApi.homeList(first, last).doOnNext(resultBean -> {
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        resultBean.setmSoftList(DataProcess.getInstance().MakeSoftInfoFactoryHome(resultBean.getList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Plain pass-through; only the scheduler is applied.
     */
    public Observable<UserGoldResultBean> getUserGold(String userId) {
        Observable<UserGoldResultBean> observable = networkApi.userGold(userId);
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * Plain pass-through; the parameter bean is handed to the network layer as given.
     */
    public Observable<SMSResultBean> getSmsCode(SmsParamsBean params) {
        Observable<SMSResultBean> observable = networkApi.smsCode(params);
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    public Observable<SmsSendResultBean> getSmsSendCode(SmsSendParamBean params) {
        Observable<SmsSendResultBean> observable = networkApi.smsSendCode(params);
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Builds one FBSSoftInfo for the detail screen from the HTML content and the metadata fields,
     * and attaches it to the match bean. Nothing is built unless both the bean and its match bean
     * are present.
     */
    public Observable<AppDetailedResultBean> getAppDetailedInfo(String appId){
        Observable<AppDetailedResultBean> observable = networkApi.appDetailedInfo(appId).doOnNext(resultBean -> {
            if (resultBean != null && resultBean.getMatchResultBean() != null) {
                Document doc = Jsoup.parse(resultBean.getContent());
                // The case-insensitive regex is searched for anywhere in the src value, so
                // "a/B.JPG", "c.jpeg" and "d.png?x=1" all match, while "e.gif" does not. The image
                // URLs are collected from the raw HTML before it is cleaned below.
                Elements links = doc.select("img[src~=(?i)\\.(png|jpe?g)]");
                List<String> urls = new ArrayList<>();
                for (Element link : links) {
                    urls.add(link.attr("src"));
                }
                // The base object comes from DataProcess; the setters that follow overwrite or add
                // fields taken directly from the detail bean.
                FBSSoftInfo softbasic_info = DataProcess.getInstance().MakeAppDetailed2SoftInfoFactory(resultBean);
                softbasic_info.setDecImagesURL(urls);
                softbasic_info.setName(resultBean.getName());
                softbasic_info.setTree_name(resultBean.getTreePathName());
                softbasic_info.setDownloadCount(resultBean.getDlTime());
                softbasic_info.setServer_FileSize(resultBean.getFileSize());
                softbasic_info.setVersion(resultBean.getVersionName());
                // The icon URL is a plain string concatenation of the configured base URL and the
                // bean's relative path, with no separator added, so one of the two must supply the
                // slash.
                softbasic_info.setOnline_ICON(UrlConfig.getBaseUrl() + resultBean.getUrl());
                // Whitelist.basic keeps simple text markup but drops img tags. This is why the
                // image URLs were extracted from the raw content first and stored separately in
                // decImagesURL.
                softbasic_info.setDetail(Jsoup.clean(resultBean.getContent(),Whitelist.basic()));

                List<AppDetailedResultBean.InterrelatedEntity> interrelated = resultBean.getInterrelated();
                // With a null related list, likesSoftList is never set; with an empty list, it is
                // set to an empty list.
                if (interrelated != null) {
                    List<FBSSoftInfo> softbasic_infos = new ArrayList<FBSSoftInfo>();
                    for (int i = 0; i < interrelated.size(); i++) {
                        FBSSoftInfo softBasic = new FBSSoftInfo();
                        // The numeric id is turned into a String by concatenation, and the same
                        // value serves as both soft id and app id. For example, id 42 gives "42"
                        // for both.
                        softBasic.setSoftId("" + interrelated.get(i).getId());
                        softBasic.setAppId("" + interrelated.get(i).getId());
                        softBasic.setDownloadCount(interrelated.get(i).getDlTime());
                        softBasic.setName(interrelated.get(i).getName());
                        softBasic.setOnline_ICON(UrlConfig.getBaseUrl()+interrelated.get(i).getUrl());
                        softBasic.setSeat(interrelated.get(i).getSeat());
                        softbasic_infos.add(softBasic);
                    }
                    softbasic_info.setLikesSoftList(softbasic_infos);
                }
                // The built info is stored on the nested match bean, not on the detail bean
                // itself, so readers must look there.
                resultBean.getMatchResultBean().setSoftInfo(softbasic_info);
            }
        });
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * Turns each raw news entry into a NewsInfo and replaces the bean's news list with the new
     * list, but only when the raw list has at least one entry.
     */
    public Observable<NewsDetailedListResultBean> getNewsDetailedList(String first, String last, String isLatest, String newsTypeName) {
        Observable<NewsDetailedListResultBean> observable = networkApi.newsDetailedList(first, last, isLatest, newsTypeName).doOnNext(resultBean -> {
            List<NewsDetailedListResultBean.ListEntity> newsList = resultBean.getList();
            if (resultBean == null || newsList == null || newsList.size() <= 0) {

            } else {
                ArrayList<NewsInfo> newsInfos = new ArrayList<>();
                for (int i = 0; i < newsList.size(); i++) {
                    NewsInfo newsInfo = new NewsInfo();
                    newsInfo.setId(""+newsList.get(i).getId());
                    newsInfo.setTitle(newsList.get(i).getTitle());
                    newsInfo.setMsgTypeName(newsList.get(i).getMsgTypeName());
                    newsInfo.setSummary(newsList.get(i).getSummary());
                    // dataDownloadInfo holds a JSON string; its fileURL value is prefixed with the
                    // base URL. When the key is absent, getString throws JSONException, which is
                    // caught here. The entry is still added, just without a file URL, so two
                    // entries with one lacking fileURL still yield two NewsInfo objects.
                    JSONObject dataDownloadInfo = HttpUtil.parseJson(newsList.get(i).getDataDownloadInfo());
                    try {
                    String  fileURL = dataDownloadInfo.getString("fileURL");
                    newsInfo.setFileURL(UrlConfig.getBaseUrl()+fileURL);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    newsInfos.add(newsInfo);
                }
                resultBean.setNewsList(newsInfos);

            }
        });
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * Creates the soft info for the app linked to a news item. Fields come from two sources: name,
     * package name and size from the match bean; description, icon, download count, tree name and
     * tree type from the app template.
     */
    public Observable<NewsDetailedResultBean> getNewsDetailed(String newsId) {
        Observable<NewsDetailedResultBean> observable = networkApi.newsDetailed(newsId).doOnNext(resultBean -> {
            if (resultBean != null && resultBean.getMatchResultBean() != null) {
                // A throwaway FBSSoftInfo carrying only the soft id is handed to
                // SoftInfoFactory.Create_SoftInfo, and the object that call returns is the one
                // filled in below.
                FBSSoftInfo inputdata = new FBSSoftInfo();
                inputdata.setSoftId(""+resultBean.getAppTemplate().getAppTemplateId());
                FBSSoftInfo da = SoftInfoFactory.Create_SoftInfo(inputdata);
                da.setName(resultBean.getMatchResultBean().getName());
                da.setServer_PackageName(resultBean.getMatchResultBean().getAppIdmark());
                da.setDesc(resultBean.getAppTemplate().getAppDesc());
                da.setOnline_ICON(UrlConfig.getBaseUrl()+resultBean.getAppTemplate().getIconUri());
                // The numeric download count is converted to a String by concatenation to fit the
                // setter.
                da.setDownloadCount(""+resultBean.getAppTemplate().getDlTime());
                da.setServer_FileSize(resultBean.getMatchResultBean().getSize());
                da.setTree_name(resultBean.getAppTemplate().getAppTemplateName());
                da.setTree_type(resultBean.getAppTemplate().getAppTemplateType().getTypeId());
                // Called only after every field above has been set, so the check runs against the
                // completed object.
                da.checkExistFile();
                if (da.checkInstalled()) {
                }
                resultBean.setSoftInfo(da);
            }
        });
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * Plain pass-through; isBanner is forwarded to the network layer as given.
     */
    public Observable<ThemeListResultBean> getThemeList(String first, String last, String isBanner) {
        Observable<ThemeListResultBean> observable = networkApi.themeList(first, last, isBanner);
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * Plain pass-through that emits the array of theme app beans unchanged.
     */
    public Observable<ThemeAppListResultBean[]> getThemeAppList(String themesId) {
        Observable<ThemeAppListResultBean[]> observable = networkApi.themeAppList(themesId);
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * Takes no arguments; the hot keyword bean is emitted unchanged.
     */
    public Observable<HotKeyWordResultBean> getHotKeyWordList() {
        Observable<HotKeyWordResultBean> observable = networkApi.hotKeyWordList();
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * User info is built only when the bean is non-null, reports success and carries a value
     * object. A failed login is still emitted, but without user info, so subscribers must check
     * isSuccess themselves.
     */
    public Observable<LoginResultBean> login(String userName, String userPwd) {
        Observable<LoginResultBean> observable = networkApi.login(userName,userPwd).doOnNext(resultBean -> {
            if (resultBean != null&&resultBean.isSuccess()&&resultBean.getValueObject()!=null) {
              resultBean.setUserInfo(DataProcess.getInstance().MakeUserInfo(resultBean));
            }
        });
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
    /**
     * Plain pass-through; userId, signDate and signDay are forwarded unchanged.
     */
    public Observable<LoginRewordResultBean> GetJiFenReword(String userId, String signDate, String signDay){
        Observable<LoginRewordResultBean> observable = networkApi.jiFenReword(userId,signDate,signDay);
        observable = observable.subscribeOn(Schedulers.io());
        return observable;

    }
    /**
     * Same list conversion as getHomeBoutiqueList; groupClass, model and theme only shape the
     * request and play no part in the conversion.
     */
    public Observable<SoftListApiResultBean> GetAppPrefectureList(String first, String last, String groupClass, String model, String theme) {
        Observable<SoftListApiResultBean> observable = networkApi.appPrefectureList(first, last, groupClass, model, theme).doOnNext(resultBean -> {
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        resultBean.setSoftList(DataProcess.getInstance().MakeSoftInfoFactory(resultBean.getList()));
                    }
                }
        );
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }
}
