package com.daltavio.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The CPU's description for the device info upload: core count, ABIs, hardware name and the
 * fields of /proc/cpuinfo.
 */
public class HardwareInfoUtils {

    public static Map<String, String> getCpuInfo(Context context) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("cores", String.valueOf(Runtime.getRuntime().availableProcessors()));
        info.put("abis", TextUtils.join(",", Build.SUPPORTED_ABIS));
        info.put("hardware", Build.HARDWARE);
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    if (!key.isEmpty() && !info.containsKey(key)) {
                        info.put(key, line.substring(colon + 1).trim());
                    }
                }
            }
        } catch (Exception e) {
            // /proc/cpuinfo is not readable everywhere; the build fields are kept
        }
        return info;
    }
}
