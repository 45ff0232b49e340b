/*
 * Fetches the province and city lists with a blocking HTTP GET and turns the JSON into
 * ProvincesModel or CityModel objects with Gson. Both requests go through HttpRequest, which reads
 * the whole body into a StringReader. Any I/O or parse failure leaves the result null, so callers
 * must check for null.
 */
package com.daltavio.cn.login;

import com.daltavio.cn.data.ProvincesModel;
import com.google.gson.Gson;
import com.daltavio.cn.util.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.Response;

public class PersonalInfoManager {
    /**
     * 省列表的获取
     */
    public static ProvincesModel requestProvinces() {
        ProvincesModel pm = null;
        Reader r = HttpRequest(UrlConfig.getProvincesUrl());
        if (r != null) {
            Gson jp = new Gson();
            try {
                pm = jp.fromJson(r, ProvincesModel.class);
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
        // regionId is appended to the city URL as is, without encoding.
        Reader r = HttpRequest(UrlConfig.getCityUrl() + regionId);
        if (r != null) {
            Gson jp = new Gson();
            try {
                cm = jp.fromJson(r, CityModel.class);
            } catch (Throwable e) {
                // an unparsable response yields null
            }
        }
        return cm;
    }

    private static Reader HttpRequest(String url) {
        try {
            // string() reads the whole body into memory. A null response or an IOException returns
            // null, which both callers treat as no result.
            Response response = OkHttpUtils.get().url(url).build().execute();
            if (response != null) {
                return new StringReader(response.body().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
