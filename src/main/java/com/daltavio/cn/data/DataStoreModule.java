/*
 * Wires the data layer into Dagger. A single DataLayer is created under @Singleton, and every
 * other provider takes that instance and returns one of its methods as a method reference, typed
 * as a nested store interface. Consumers depend on a narrow single-operation store instead of on
 * DataLayer, while all calls still reach the shared instance. Each store interface needs exactly
 * one abstract method whose parameters and return type fit the referenced DataLayer method, or the
 * reference will not compile.
 */
package com.daltavio.cn.data;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class DataStoreModule {

    @Provides
    @Singleton
    public DataLayer provideDataStoreModule(){
        return new DataLayer();
    }

    /**
     * This provider is unscoped, so each injection gets a new method-reference object. Since it
     * only delegates to the shared DataLayer, the store carries no state of its own.
     */
    @Provides
    public DataLayer.HomeBoutiqueListProviderStore GetHomeBoutiqueRepository(DataLayer dataLayer) {
        return dataLayer::getHomeBoutiqueList;

    }
    @Provides
    public DataLayer.GameListProviderStore GetGameAppRepository(DataLayer dataLayer) {
        return dataLayer::getGameAppList;

    }
    @Provides
    public DataLayer.ADListProviderStore GetADListRepository(DataLayer dataLayer) {
        return dataLayer::getADList;

    }
    @Provides
    public DataLayer.ClassGameListProviderStore GetClassGameListRepository(DataLayer dataLayer) {
        return dataLayer::getClassGameList;
    }
    @Provides
    public DataLayer.BigGameTopListProviderStore GetBigGameTopListRepository(DataLayer dataLayer) {
        return dataLayer::getBigGameTopList;
    }
    @Provides
    public DataLayer.GameTopListProviderStore GetGameTopListRepository(DataLayer dataLayer) {
        return dataLayer::getGameTopList;
    }
    @Provides
    public DataLayer.GameTopMoreListProviderStore GetGameTopMoreListRepository(DataLayer dataLayer) {
        return dataLayer::getGameTopMoreList;
    }
    @Provides
    public DataLayer.NewsListProviderStore GetNewsListRepository(DataLayer dataLayer) {
        return dataLayer::getNewsList;
    }
    @Provides
    public DataLayer.NecessaryListProviderStore GetNecessaryRepository(DataLayer dataLayer) {
        return dataLayer::getNecessaryList;

    }
    @Provides
    public DataLayer.HomeListProviderStore GetHomeListRepository(DataLayer dataLayer) {
        return dataLayer::getHomeList;

    }

    /**
     * Dagger keys the binding on the return type, so the method name need not match the DataLayer
     * method it exposes, as with UserGoldListRepository returning getUserGold.
     */
    @Provides
    public DataLayer.UserGoldProviderStore UserGoldListRepository(DataLayer dataLayer) {
        return dataLayer::getUserGold;

    }
    @Provides
    public DataLayer.SmsCodeProviderStore SmsCodeRepository(DataLayer dataLayer) {
        return dataLayer::getSmsCode;

    }
    @Provides
    public DataLayer.SmsSendCodeProviderStore SmsSendCodeRepository(DataLayer dataLayer) {
        return dataLayer::getSmsSendCode;

    }

    /**
     * The method name still matters to callers that invoke it directly:
     * DataStoreModule_AppDetailedRepositoryFactory calls AppDetailedRepository by name, so
     * renaming it means updating that factory.
     */
    @Provides
    public DataLayer.AppDetailedProviderStore AppDetailedRepository(DataLayer dataLayer) {
        return dataLayer::getAppDetailedInfo;

    }

    @Provides
    public DataLayer.NewsDetailedListProviderStore NewsDetailedListRepository(DataLayer dataLayer) {
        return dataLayer::getNewsDetailedList;

    }

    @Provides
    public DataLayer.NewsDetailedProviderStore NewsDetailedRepository(DataLayer dataLayer) {
        return dataLayer::getNewsDetailed;

    }

    @Provides
    public DataLayer.ThemesListProviderStore ThemesListRepository(DataLayer dataLayer) {
        return dataLayer::getThemeList;

    }
    @Provides
    public DataLayer.ThemesAppListProviderStore ThemesAppListRepository(DataLayer dataLayer) {
        return dataLayer::getThemeAppList;

    }

    @Provides
    public DataLayer.HotWordListProviderStore HotKeyWordListRepository(DataLayer dataLayer) {
        return dataLayer::getHotKeyWordList;

    }

    @Provides
    public DataLayer.LoginProviderStore loginProviderStore(DataLayer dataLayer) {
        return dataLayer::login;
    }

    @Provides
    public DataLayer.GetJiFenProviderStore getJiFenProviderStore(DataLayer dataLayer) {
        return dataLayer::GetJiFenReword;
    }

    @Provides
    public DataLayer.GetAppPrefectureProviderStore getAppPrefectureProviderStore(DataLayer dataLayer) {
        return  dataLayer::GetAppPrefectureList;
    }

}
