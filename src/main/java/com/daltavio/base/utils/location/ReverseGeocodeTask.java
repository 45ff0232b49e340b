/*
 * Turns a Location into a province name on a background thread and saves it. doInBackground asks
 * Geocoder for one address, logs a multi-line summary of it and returns its admin area.
 * onPostExecute runs on the main thread and stores a non-empty result under "location_province" in
 * shared preferences. A null location, an empty address list or any geocoder exception yields
 * null, which stores nothing.
 */
package com.daltavio.base.utils.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.SharedPrefsHelper;

import java.util.List;

public class ReverseGeocodeTask extends AsyncTask<Location, Void, String> {

    private Context context;

    public ReverseGeocodeTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Location... params) {
        // Only the first Location passed to execute is used; if it is null, the task returns null
        // without calling the geocoder.
        if (params[0] != null) { // 避免空指针异常
            Geocoder geocoder = new Geocoder(context);
            try {
                // Asks for at most one result. Geocoder may throw, for example IOException when
                // the lookup fails, and the catch below turns that into null.
                List<Address> addressList = geocoder.getFromLocation(
                        params[0].getLatitude(), params[0].getLongitude(), 1);
                // An empty list skips to the final null return, so nothing is saved.
                if (addressList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // The coordinates are multiplied by 1E6 for this log line only; the returned
                    // value does not use them.
                    sb.append("经度：").append(addressList.get(0).getLongitude() * 1E6).append("\n");
                    sb.append("纬度：").append(addressList.get(0).getLatitude() * 1E6).append("\n");
                    sb.append("国家：").append(addressList.get(0).getCountryName()).append("\n");
                    sb.append("省：").append(addressList.get(0).getAdminArea()).append("\n");
                    sb.append("城市：").append(addressList.get(0).getLocality()).append("\n");
                    sb.append("名称：").append(addressList.get(0).getAddressLine(1)).append("\n");
                    sb.append("街道：").append(addressList.get(0).getAddressLine(0));
                    LogUtils.log("位置：" + sb.toString());
                    // The admin area can itself be null, and onPostExecute then skips saving.
                    return addressList.get(0).getAdminArea();
                }
            } catch (Exception e) {
                LogUtils.log(Log.getStackTraceString(e));
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        // TextUtils.isEmpty covers both null and "", so neither a failed lookup nor a blank admin
        // area overwrites a stored province.
        if (!TextUtils.isEmpty(s)) {
            SharedPrefsHelper.putStringPref(context, "location_province", s);
            LogUtils.log(s);
        }
    }
}
