package com.daltavio.cn.login;

import com.b.a.f;
import com.daltavio.cn.util.UrlConfig;
import com.zhy.b.a.b_2;

import java.io.IOException;
import java.io.Reader;

import okhttp3.Response;

public class PersonalInfoManager {
    /**
     * 省列表的获取
     */
    public static ProvincesModel requestProvinces() {
        ProvincesModel pm = null;
        Reader r = HttpRequest(UrlConfig.getProvincesUrl());
        if (r != null) {
            f jp = new f();
            try {
                pm = jp.a(r, ProvincesModel.class);
            } catch (Exception e) {
                // an unparsable response yields null
            }
        }
        return pm;
    }

    /**
     * 市列表的获取
     */
    public static CityModel requestCitys(String regionId) {
        CityModel cm = null;
        Reader r = HttpRequest(UrlConfig.getCityUrl() + regionId);
        if (r != null) {
            f jp = new f();
            try {
                cm = jp.a(r, CityModel.class);
            } catch (Throwable e) {
                // an unparsable response yields null
            }
        }
        return cm;
    }

    private static Reader HttpRequest(String url) {
        try {
            Response response = b_2.d().a(url).a().d();
            if (response != null) {
                return response.body().charStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
