/*
 * Reads the whole JSON asset once, in the constructor, and splits it into two maps: province to
 * its city names, and city name to its district names. The getters only read these maps, so each
 * lookup after construction is a plain map access. If reading or parsing fails, the error is
 * logged and the maps keep whatever was added before the failure, which may be nothing.
 */
package com.daltavio.mine.data.area;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provinces, their cities and the cities' districts, from the asset cn_area.json
 * ({"province": {"city": ["district", ...]}}), in the order of the file.
 */
public class AreaDataProvider {

    private final Map<String, ArrayList<String>> cities = new LinkedHashMap<>();
    /**
     * Keyed by city name alone, so a city name that appears under two provinces keeps the
     * districts of the one read last.
     */
    private final Map<String, ArrayList<String>> areas = new LinkedHashMap<>();

    public AreaDataProvider() {
        try {
            InputStream in = AppManager.getAppManager().getContext().getAssets().open("cn_area.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the asset in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONObject provinces = new JSONObject(out.toString("UTF-8"));
            for (Iterator<String> p = provinces.keys(); p.hasNext(); ) {
                String province = p.next();
                JSONObject provinceCities = provinces.getJSONObject(province);
                ArrayList<String> cityNames = new ArrayList<>();
                for (Iterator<String> c = provinceCities.keys(); c.hasNext(); ) {
                    String city = c.next();
                    cityNames.add(city);
                    JSONArray districts = provinceCities.getJSONArray(city);
                    ArrayList<String> districtNames = new ArrayList<>();
                    for (int i = 0; i < districts.length(); i++) {
                        districtNames.add(districts.getString(i));
                    }
                    areas.put(city, districtNames);
                }
                // A province is put here only after all its cities have parsed, while those
                // cities' districts are already in areas.
                cities.put(province, cityNames);
            }
        } catch (Exception e) {
            LogUtils.error("AreaDataProvider:" + e.getMessage());
        }
    }

    public ArrayList<String> getProvinces() {
        // A new list on each call; the city and district getters below return the stored list
        // itself for a known name and a new empty list for an unknown one.
        return new ArrayList<>(cities.keySet());
    }

    public ArrayList<String> getCities(String province) {
        ArrayList<String> list = cities.get(province);
        return list == null ? new ArrayList<>() : list;
    }

    public ArrayList<String> getAreas(String city) {
        ArrayList<String> list = areas.get(city);
        return list == null ? new ArrayList<>() : list;
    }
}
