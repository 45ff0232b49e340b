/*
 * Unrelated static helpers: Java serialization of one object to and from a file, byte-count
 * formatting and unit conversion, dp, sp and px conversion, screen and external storage queries, a
 * root probe, Unicode-escape decoding, lenient integer parsing and a double-click guard. Only the
 * click guard keeps mutable state, the shared lastClickTime, so all callers share one timer. File
 * and parse helpers report failure as null, zero or a default value instead of throwing.
 */
package com.daltavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.Display;
import android.view.Window;

import com.daltavio.base.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileSizeFormatter {

    // 定义GB的计算常量
    private static final int UNIT_GB = 1;
    // 定义MB的计算常量
    private static final int UNIT_MB = 2;
    // 定义KB的计算常量
    private static final int UNIT_KB = 3;

    /**
     * isFastClick does not read this field; it compares against a 500 ms literal of the same
     * value.
     */
    private static final int CLICK_INTERVAL = 500;
    /**
     * Time of the previous isFastClick call in epoch milliseconds. It starts at 0, so the first
     * call is never fast.
     */
    private static long lastClickTime = 0L;

    public static final Object readObjectFromFile(String filePath) {
        Object obj = null;
        File file = new File(filePath);
        // A missing file returns null without opening anything.
        if (file.exists()) {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                // The file must hold one object written by ObjectOutputStream, as
                // writeObjectToFile produces, and the caller casts the result.
                obj = ois.readObject();
            } catch (FileNotFoundException fnfe) {
                // a missing file is not logged
                obj = null;
            } catch (IOException e) {
                LogUtils.error(Log.getStackTraceString(e));
                obj = null;
            } catch (ClassNotFoundException cnfe) {
                LogUtils.error(Log.getStackTraceString(cnfe));
                obj = null;
            } finally {
                try {
                    // The object stream is closed before the file stream. Each is null-checked
                    // because either constructor may have thrown.
                    if (ois != null) {
                        ois.close();
                    }

                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException ie) {
                    LogUtils.error(Log.getStackTraceString(ie));
                }
            }
        }

        return obj;
    }

    public static final void writeObjectToFile(String filePath, Object obj) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // A failed create is only logged; the canRead and canWrite check below then skips
                // the write.
                boolean ret = file.createNewFile();
                if (!ret) {
                    LogUtils.debug("file createNewFile fail.");
                }
            } catch (IOException e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }

        if (file.canRead() && file.canWrite()) {
            FileOutputStream fos = null;
            ObjectOutputStream oos = null;

            try {
                // Opening the stream truncates any previously stored object.
                fos = new FileOutputStream(file);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(obj);
            } catch (FileNotFoundException fnfe) {
                LogUtils.error(Log.getStackTraceString(fnfe));
            } catch (IOException e) {
                LogUtils.error(Log.getStackTraceString(e));
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }

                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
        }

    }

    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 15 sp at
        // scaledDensity 1.5 gives 22.5 + 0.5 = 23.
        return (int) (spValue * fontScale + 0.5F);
    }

    public static long getAvailableExternalMemorySize() {
        if(isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = (long)stat.getBlockSize();
            long availableBlocks = (long)stat.getAvailableBlocks();
            // Free bytes equal available blocks times block size. Both are widened to long before
            // multiplying, so large volumes do not overflow int.
            return availableBlocks * blockSize;
        } else {
            return 0L;
        }
    }

    public static boolean isFastClick() {
        boolean isFastClick = false;
        long curTime = System.currentTimeMillis();
        // Example: calls at 1000, 1300 and 1900 ms (after a previous call at 0) return false, true
        // and false, since the gaps are 1000, 300 and 600.
        if(curTime - lastClickTime < 500L) {
            isFastClick = true;
        }

        // Updated on every call, including fast ones, so taps 400 ms apart keep returning true.
        lastClickTime = curTime;
        return isFastClick;
    }

    public static String decodeUnicode(String string) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");

        char ch;
        for(Matcher matcher = pattern.matcher(string); matcher.find(); string = string.replace(matcher.group(1), ch + "")) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
        }

        return string;
    }

    public static final int parseIntOr(Object src, int defaultValue) {
        // Null or blank input returns the default without trying to parse.
        if(src != null && !"".equals(src.toString().trim())) {
            try {
                return Integer.valueOf(src.toString());
            } catch (Exception e) {
                try {
                    // The double fallback accepts decimals and surrounding spaces that
                    // Integer.valueOf rejects: "12.7" gives 12 and " 5 " gives 5. Anything else
                    // unparseable gives the default.
                    return Double.valueOf(src.toString()).intValue();
                } catch (Exception ee) {
                    return defaultValue;
                }
            }
        } else {
            return defaultValue;
        }
    }

    public static int getScreenWidth(Activity activity) {
        Window window = activity.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();
        window.getAttributes();
        return display.getWidth();
    }

    public static int getScreenHeight(Activity activity) {
        Window window = activity.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();
        window.getAttributes();
        return display.getHeight();
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" equals Environment.MEDIA_MOUNTED, so read-only or absent storage counts as not
        // mounted.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static String formatSizeString(String szBytesText) {
        long szBytesLong = 0L;

        try {
            szBytesLong = Long.valueOf(szBytesText).longValue();
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        return formatFileSize(szBytesLong);
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
        return (int) (pxValue / scale + 0.5F);
    }

    public static boolean isRooted() {
        boolean isRooted = false;

        try {
            // Root is reported whenever starting su does not throw. The process is destroyed
            // immediately and its exit status is never read.
            Process process = Runtime.getRuntime().exec("su");
            process.destroy();
            isRooted = true;
        } catch (IOException e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        return isRooted;
    }

    public static String formatFileSize(long szBytes) {
        String outString = "";
        // The "#.00" pattern always prints two decimals and drops a leading zero. For example,
        // 1536 bytes gives 1536 / 1024 = 1.5, printed as 1.50K, and 512 bytes prints as 512.00B.
        DecimalFormat df = new DecimalFormat("#.00");
        if(szBytes < 1024L) {
            outString = df.format((double)szBytes) + "B";
        } else if(szBytes < 1048576L) {
            outString = df.format((double)szBytes / 1024.0D) + "K";
        } else if(szBytes < 1073741824L) {
            outString = df.format((double)szBytes / 1048576.0D) + "M";
        } else {
            outString = df.format((double)szBytes / 1073741824.0D) + "G";
        }

        return outString;
    }

    public static int convertByteUnit(long szBytes, int bitwsie) {
        int result = 0;
        // Integer division truncates, and an unknown unit yields 0. For example, 1610612736 bytes
        // with UNIT_GB gives 1.
        switch(bitwsie) {
            case UNIT_GB:
                result = (int) (szBytes / 1073741824L);
                break;
            case UNIT_MB:
                result = (int) (szBytes / 1048576L);
                break;
            case UNIT_KB:
                result = (int) (szBytes / 1024L);
                break;
            default:
                result = 0;
        }

        return result;
    }

    public static int dpToPx(Context context, float dpValue) {
        // Same rounding as spToPx but using density, so 10 dp at 1.5 gives 15.5, which casts to
        // 15.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

}
