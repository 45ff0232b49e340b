/*
 * Fetches the province list with a blocking HTTP GET and parses the JSON body into
 * ProvincesEntity. A failed request, a null response or a parse exception all yield null, so
 * callers see one null result for every failure.
 */
package com.daltavio.mine.data;

import android.util.Log;

import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.mine.entity.ProvincesEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Response;

import com.daltavio.base.log.LogUtils;

public class ProvinceApi {

	public static ProvincesEntity fetchProvinces() {
		ProvincesEntity provincesEntity;
		String json = httpGetBody(ApiUrls.getSelectProvinceUrl());
		if (json != null) {
			try {
				provincesEntity = JsonUtils.fromJson(json, ProvincesEntity.class);
			} catch (Exception e) {
				LogUtils.e(Log.getStackTraceString(e));
				provincesEntity = null;
			}
		}else {
			provincesEntity = null;
		}
		return provincesEntity;
	}
	private static String httpGetBody(String url) {
		String body = null;
        try {
            // execute runs synchronously on the calling thread. An IOException from the call or
            // from reading the body is logged and leaves body null.
            Response response = OkHttpUtils.get().url(url).build().execute();
            if (response != null) {
                body = response.body().string();
            }
        } catch (IOException e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return body;
	}
}
