/*
 * Parses the area asset once, in the constructor, into two maps: each province to its city names,
 * and each city to its district names. Both maps keep keys in the order the parser yields them.
 * The getters only look up these maps, so a parse failure leaves them holding whatever was read
 * before it.
 */
package com.daltavio.cn.helper.area;

import com.daltavio.cn.FBSMarket.FBSApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The provinces, their cities and the cities' districts, from the asset cn_area.json
 * ({"province": {"city": ["district", ...]}}).
 */
public class AreaDataHelper {

    private final Map<String, ArrayList<String>> cities = new LinkedHashMap<String, ArrayList<String>>();
    /**
     * Keyed by city name alone, so a city name found under two provinces keeps only the districts
     * of the last one read.
     */
    private final Map<String, ArrayList<String>> areas = new LinkedHashMap<String, ArrayList<String>>();

    public AreaDataHelper() {
        try {
            InputStream in = FBSApplication.getContext().getAssets().open("cn_area.json");
            byte[] bytes = new byte[in.available()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the buffer sized by
            // available() is full.
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            in.close();
            JSONObject provinces = new JSONObject(new String(bytes, "UTF-8"));
            for (Iterator<String> p = provinces.keys(); p.hasNext(); ) {
                String province = p.next();
                JSONObject provinceCities = provinces.getJSONObject(province);
                ArrayList<String> cityNames = new ArrayList<String>();
                for (Iterator<String> c = provinceCities.keys(); c.hasNext(); ) {
                    String city = c.next();
                    cityNames.add(city);
                    JSONArray districts = provinceCities.getJSONArray(city);
                    ArrayList<String> districtNames = new ArrayList<String>();
                    for (int i = 0; i < districts.length(); i++) {
                        districtNames.add(districts.getString(i));
                    }
                    areas.put(city, districtNames);
                }
                cities.put(province, cityNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getProvinces() {
        return new ArrayList<String>(cities.keySet());
    }

    public ArrayList<String> getCities(String province) {
        ArrayList<String> list = cities.get(province);
        // An unknown or null name gives a new empty list. A known name gives the stored list
        // itself, so changes made by the caller alter later results; getAreas works the same way.
        return list == null ? new ArrayList<String>() : list;
    }

    public ArrayList<String> getAreas(String city) {
        ArrayList<String> list = areas.get(city);
        return list == null ? new ArrayList<String>() : list;
    }
}
