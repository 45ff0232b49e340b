/*
 * Finds storage roots on the device with their total and free byte counts and tags each one as
 * internal or external card, and also offers a writable cache directory lookup and a
 * create-if-missing file helper. listStorageDirs first asks the system for per-volume app
 * directories on API 19 and up, and returns as soon as that gives any entry. Otherwise it builds
 * an entry for the primary external root and then reads vold.fstab. If reading that throws, it
 * falls back to environment variables and the output of the mount command, and then to a fixed set
 * of candidate paths until two entries exist. A marker file created at the primary root lets each
 * later probe reject a path that shows the same file, and that marker is deleted before the list
 * is returned.
 */
package com.daltavio.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.annotation.NonNull;

import com.daltavio.base.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stateless static helpers; every call to listStorageDirs builds a fresh list and probes the file
 * system again.
 */
public class SdCardUtils {
    @SuppressLint("NewApi")
    public static List<DirData> listStorageDirs(Context con, boolean onlyWritable) {
        List<DirData> list = new ArrayList<DirData>();
        // A null context or an API below 19 skips straight to the legacy probing with an empty
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && con != null) {
            try {
                // A null entry for an unavailable volume throws in getAbsolutePath and is caught
                // by the per-entry handler, so only that volume is lost.
                File[] fs = con.getExternalFilesDirs(Environment.DIRECTORY_DCIM);
                if (null != fs) {
                    if (fs.length > 0) {
                        for (int i = 0; i < fs.length; i++) {
                            // Only the first two returned volumes are considered; index 2 and
                            // beyond end the loop.
                            if (i < 2) {
                                try {
                                    String getPath = fs[i].getAbsolutePath();
                                    // Cuts the app-specific suffix, e.g.
                                    // "/storage/emulated/0/Android/data/pkg/files/DCIM" becomes
                                    // "/storage/emulated/0"; without "/Android/" indexOf gives -1,
                                    // substring throws and the entry is skipped.
                                    getPath = getPath.substring(0, getPath.indexOf("/Android/"));
                                    DirData dd = new DirData();
                                    dd.setPath(getPath);
                                    StatFs fss = new StatFs(getPath);
                                    long te = fss.getBlockSize();
                                    // te is a long, so the product is computed in long arithmetic:
                                    // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes
                                    // without int overflow.
                                    long total = (long) (fss.getBlockCount() * te);
                                    long canUse = (long) (fss.getAvailableBlocks() * te);// 可用空间
                                    dd.setTotalSize(total);
                                    dd.setAvailableSize(canUse);
                                    // Position decides the type here: the first volume is internal
                                    // and the second is external.
                                    if (i == 0) {
                                        dd.setType(DirData.TYPE.INT_SDCARD);
                                    } else {
                                        dd.setType(DirData.TYPE.EXT_SDCARD);
                                    }
                                    list.add(dd);
                                } catch (Throwable e) {
                                    LogUtils.error(Log.getStackTraceString(e));
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    // Returns early whenever at least one volume was read, so the
                    // removable-storage reclassification below never runs for this path.
                    if (list.size() > 0) {
                        return list;
                    }
                }
            } catch (Throwable e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }

        // Name of the marker file at the primary root; it stays null when no marker was created,
        // and later probes then use the writability and space test instead.
        String testFileName = null;
        File testFile = null;
        // Keeps the primary entry even if it is not added, so the removable check at the end can
        // match it by equals.
        DirData dirData = null;

        try {
            String defPath = Environment.getExternalStorageDirectory().getPath();
            // 内置sd卡
            if (pathExists(defPath)) {
                File defPathFile = new File(defPath);
                if (defPathFile.canWrite() || !onlyWritable) {
                    if (!list.contains(defPath)) {
                        dirData = new DirData();
                        dirData.setPath(defPath);
                        StatFs sf = new StatFs(defPath);
                        long blockSize = sf.getBlockSize();
                        long blockCount = sf.getBlockCount();
                        long availCount = sf.getAvailableBlocks();
                        long total = blockCount * blockSize;
                        long canUse = availCount * blockSize;// 可用空间
                        dirData.setTotalSize(total);
                        dirData.setAvailableSize(canUse);
                        dirData.setType(DirData.TYPE.INT_SDCARD);

                        // A path reporting zero capacity is neither marked nor added.
                        if (total != 0) {
                            // 创建测试文件，用于识别指向同一存储的其他路径
                            testFileName = "" + System.currentTimeMillis();
                            testFile = new File(defPath + "/" + testFileName);
                            try {
                                // A failed create clears the name, so later paths are never judged
                                // by a marker that does not exist.
                                if (!testFile.createNewFile()) {
                                    testFileName = null;
                                }
                            } catch (Throwable e) {
                                testFileName = null;
                                LogUtils.error(Log.getStackTraceString(e));
                            }

                            // In non-writable mode, a volume whose free space equals its total
                            // size is left out.
                            if (defPathFile.canWrite() || (!onlyWritable && canUse != total)) {
                                list.add(dirData);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }


        // If the file is absent, fstabReader stays null and the BufferedReader constructor below
        // throws NullPointerException, which sends control into the catch fallback.
        FileReader fstabReader = null;
        try {
            fstabReader = new FileReader("/system/etc/vold.fstab");
        } catch (FileNotFoundException e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        BufferedReader fstabBufReader = null;
        try {
            fstabBufReader = new BufferedReader(fstabReader);
            while (fstabBufReader.ready()) {
                String line = fstabBufReader.readLine().trim();
                // Accepts lines of the form "dev_mount sdcard /mnt/sdcard auto ..." with at least
                // five space-separated fields; the third field is the mount point.
                if (line.startsWith("dev_mount")) {
                    String[] split = line.split(" ");
                    if (split.length >= 5 && "dev_mount".equals(split[0]) && "sdcard".equals(split[1])
                            && pathExists(split[2])) {
                        File f2 = new File(split[2]);
                        if (f2.canWrite() || !onlyWritable) {
                            DirData dd = new DirData();
                            dd.setPath(split[2]);

                            StatFs sfAdd = new StatFs(split[2]);
                            long blockSize = sfAdd.getBlockSize();
                            long blockCount = sfAdd.getBlockCount();
                            long availCount = sfAdd.getAvailableBlocks();
                            long total = blockCount * blockSize;
                            long canUse = availCount * blockSize;// 可用空间
                            dd.setTotalSize(total);
                            dd.setAvailableSize(canUse);

                            // Skips an entry equal to one already listed and any zero-capacity
                            // mount.
                            if (!list.contains(dd) && total != 0) {

                                // If the marker is visible here, this mount shows the same storage
                                // as the primary root and is not added.
                                if (testFileName != null) {
                                    File ft = new File(split[2] + "/" + testFileName);
                                    if (!ft.exists()) {
                                        list.add(dd);
                                    }
                                } else {
                                    if (f2.canWrite() || (!onlyWritable && canUse != total)) {
                                        list.add(dd);
                                    }
                                }

                                // The type is chosen from the list size after the add attempt, and
                                // it is set on dd whether or not dd was added: a second or later
                                // entry is external.
                                if (list.size() > 1) {
                                    dd.setType(DirData.TYPE.EXT_SDCARD);
                                } else {
                                    dd.setType(DirData.TYPE.INT_SDCARD);
                                }
                            }
                            // 带 @fat 的挂载项标记为内置，其余标记为外置
                            if (line.contains("@fat")) {
                                // Retypes the whole list so that only entries equal to this fat
                                // mount are internal.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).equals(dd)) {
                                        list.get(i).setType(DirData.TYPE.INT_SDCARD);
                                    } else {
                                        list.get(i).setType(DirData.TYPE.EXT_SDCARD);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            fstabBufReader.close();
        } catch (Throwable e) {
            try {
                // SECONDARY_STORAGE may hold several colon-separated paths and only the first is
                // used, e.g. "/storage/sdcard1:/storage/usbdisk" gives "/storage/sdcard1".
                Map<String, String> ens = System.getenv();
                String extStore = "";
                if (ens.containsKey("SECONDARY_STORAGE")) {
                    extStore = ens.get("SECONDARY_STORAGE").split(":")[0];
                } else if (ens.containsKey("EXTERNAL_STORAGE")) {
                    extStore = ens.get("EXTERNAL_STORAGE");
                } else {
                    extStore = "";
                }

                if (pathExists(extStore)) {
                    File f2 = new File(extStore);
                    if (f2.canWrite() || !onlyWritable) {
                        if (!list.contains(extStore)) {
                            DirData dd = new DirData();
                            dd.setPath(extStore);
                            StatFs sfAdd = new StatFs(extStore);
                            long blockSize = sfAdd.getBlockSize();
                            long blockCount = sfAdd.getBlockCount();
                            long availCount = sfAdd.getAvailableBlocks();
                            long total = blockCount * blockSize;
                            long canUse = availCount * blockSize;// 可用空间
                            dd.setTotalSize(total);
                            dd.setAvailableSize(canUse);

                            // Same admission and typing rules as the fstab branch.
                            if (!list.contains(dd) && total != 0) {
                                if (testFileName != null) {
                                    File ft = new File(extStore + "/" + testFileName);
                                    if (!ft.exists()) {
                                        list.add(dd);
                                    }
                                } else {
                                    if (f2.canWrite() || (!onlyWritable && canUse != total)) {
                                        list.add(dd);
                                    }
                                }

                                if (list.size() > 1) {
                                    dd.setType(DirData.TYPE.EXT_SDCARD);
                                } else {
                                    dd.setType(DirData.TYPE.INT_SDCARD);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e1) {
                LogUtils.error(Log.getStackTraceString(e1));
            }

            // 尝试mount
            if (list.size() < 2) {
                // Mount-table paths are probed only while fewer than two entries exist; a failure
                // on one path silently moves to the next.
                List<String> mounts = listMountedExternalPaths();
                for (int i = 0; mounts != null && i < mounts.size(); i++) {
                    try {
                        File f = new File(mounts.get(i));
                        if (pathExists(mounts.get(i))) {
                            if (f.canWrite() || !onlyWritable) {
                                if (!list.contains(mounts.get(i))) {
                                    String path = mounts.get(i);
                                    DirData dd = new DirData();
                                    dd.setPath(path);
                                    StatFs sfAdd = new StatFs(path);
                                    long blockSize = sfAdd.getBlockSize();
                                    long blockCount = sfAdd.getBlockCount();
                                    long availCount = sfAdd.getAvailableBlocks();
                                    long total = blockCount * blockSize;
                                    long canUse = availCount * blockSize;// 可用空间
                                    dd.setTotalSize(total);
                                    dd.setAvailableSize(canUse);

                                    // For an unwritable directory, one that cannot be listed or
                                    // has no children is skipped with continue.
                                    if (!f.canWrite()) {
                                        // 判断一个文件夹是不是可写比较特殊，如果长度是0则当成不可写处理
                                        boolean invalid = false;
                                        if (f.list() == null) {
                                            invalid = true;
                                        } else if (f.list().length == 0) {
                                            invalid = true;
                                        }
                                        if (invalid) {
                                            continue;
                                        }
                                    }

                                    if (!list.contains(dd) && total != 0) {
                                        if (testFileName != null) {
                                            File ft = new File(path + "/" + testFileName);
                                            if (!ft.exists()) {
                                                list.add(dd);
                                            }
                                        } else {
                                            if (f.canWrite() || (!onlyWritable && canUse != total)) {
                                                list.add(dd);
                                            }
                                        }

                                        if (list.size() > 1) {
                                            dd.setType(DirData.TYPE.EXT_SDCARD);
                                        } else {
                                            dd.setType(DirData.TYPE.INT_SDCARD);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e1) {
                    }
                }
            }
        } finally {
            try {
                // Closing a BufferedReader that was already closed on the success path has no
                // effect.
                if (fstabBufReader != null) {
                    fstabBufReader.close();
                }
            } catch (IOException e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }

        // Fixed candidate paths are tried in this order, and each one only while the list still
        // holds fewer than two entries.
        if (list.size() < 2) {
            addStorageDir(list, "/storage/sdcard1", testFileName, onlyWritable);
        }

        if (list.size() < 2) {
            addStorageDir(list, "/storage/sdcard0", testFileName, onlyWritable);
        }

        if (list.size() < 2) {
            addStorageDir(list, "/sdcard", testFileName, onlyWritable);
        }

        if (list.size() < 2) {
            addStorageDir(list, "/Removable/MicroSD", testFileName, onlyWritable);
        }

        if (list.size() < 2) {
            addStorageDir(list, "/root/sdcard", testFileName, onlyWritable);
        }

        if (list.size() < 2) {
            addStorageDir(list, "/root/storage/35C5-0BDD", testFileName, onlyWritable);
        }

        try {
            // When primary storage reports removable, the primary entry becomes the external card
            // and every other entry becomes internal, overriding the earlier types.
            boolean isRemoval = Environment.isExternalStorageRemovable();
            if (isRemoval && dirData != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(dirData)) {
                        list.get(i).setType(DirData.TYPE.EXT_SDCARD);
                    } else {
                        list.get(i).setType(DirData.TYPE.INT_SDCARD);
                    }
                }
            }
        } catch (Throwable e1) {
        }

        // Removes the marker so it does not stay on the primary storage; a failed delete is only
        // logged.
        if (testFile != null && !testFile.delete()) {
            LogUtils.warn("file delete fail.");
        }

        return list;
    }

    /**
     * 目录是否存在
     **/
    private static boolean pathExists(String path) {
        // True for any existing path, file or directory alike.
        File path2 = new File(path);
        if (!path2.exists()) {
            return false;
        }
        return true;
    }

    private static List<String> listMountedExternalPaths() {
        // Returns candidate mount points in discovery order; it may be empty but never null.
        List<String> paths = new ArrayList<String>();
        String external_storage = Environment.getExternalStorageState();
        File externalFile = Environment.getExternalStorageDirectory();
        // Even when the state string ends with "unmounted", a writable primary directory is still
        // offered as a candidate.
        if (external_storage.endsWith("unmounted")) {
            if (externalFile.exists() && externalFile.isDirectory() && externalFile.canWrite()) {
                paths.add(externalFile.getAbsolutePath());
            }
        }

        Process proc = null;
        BufferedReader br = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            // Reads the standard output of the mount command line by line; the process is
            // destroyed in the finally block.
            proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // Keeps lines that mention fat, fuse or storage, then drops any line containing
                // one of the excluded keywords.
                if (line.contains("fat") || line.contains("fuse") || line.contains("storage")) {
                    if (line.contains("secure"))
                        continue;
                    if (line.contains("asec"))
                        continue;
                    if (line.contains("firmware"))
                        continue;
                    if (line.contains("shell"))
                        continue;
                    if (line.contains("obb"))
                        continue;
                    if (line.contains("legacy"))
                        continue;
                    if (line.contains("data"))
                        continue;

                    String[] parts = line.split(" ");
                    int length = parts.length;
                    if (1 >= length)
                        continue;

                    // The second space-separated field is the mount point, e.g. "/dev/fuse
                    // /storage/sdcard1 fuse rw" gives "/storage/sdcard1".
                    String mountPoint = parts[1];

                    if (mountPoint.contains("/") && !mountPoint.contains("data") && !mountPoint.contains("Data")) {
                        File mountRoot = new File(mountPoint);
                        if (mountRoot.exists() && mountRoot.isDirectory()
                                && !mountPoint.equals(externalFile.getAbsolutePath())) {
                            // 跳过根目录下的一级挂载点
                            if (mountPoint.lastIndexOf("/") == 0) {
                                continue;
                            }
                            paths.add(mountPoint);
                        }
                    }
                }
            }
        } catch (Throwable e1) {
            LogUtils.error(Log.getStackTraceString(e1));
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
            if (proc != null) {
                proc.destroy();
            }
        }
        return paths;
    }

    /**
     * 添加特定的存储sd卡
     **/
    private static void addStorageDir(List<DirData> list, String inPath, String testFileName, boolean onlyWritable) {
        try {
            if (pathExists(inPath)) {
                File f = new File(inPath);
                if (f.canWrite() || !onlyWritable) {
                    if (!list.contains(inPath)) {
                        DirData dd = new DirData();
                        dd.setPath(inPath);
                        StatFs sfAdd = new StatFs(inPath);
                        long blockSize = sfAdd.getBlockSize();
                        long blockCount = sfAdd.getBlockCount();
                        long availCount = sfAdd.getAvailableBlocks();
                        long total = blockCount * blockSize;
                        long canUse = availCount * blockSize;// 可用空间
                        dd.setTotalSize(total);
                        dd.setAvailableSize(canUse);

                        if (!list.contains(dd) && total != 0) {
                            if (testFileName != null) {
                                File ft = new File(inPath + "/" + testFileName);
                                if (!ft.exists()) {
                                    list.add(dd);
                                }
                            } else {
                                if (f.canWrite() || (!onlyWritable && canUse != total)) {
                                    list.add(dd);
                                }
                            }

                            if (list.size() > 1) {
                                dd.setType(DirData.TYPE.EXT_SDCARD);
                            } else {
                                dd.setType(DirData.TYPE.INT_SDCARD);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Returns a directory path ending in "/", e.g. filePath "img" with mounted storage gives "<app
     * external files dir>/img/"; otherwise the cache dir is used.
     */
    public static String getCachePath(Context context, String filePath) {
        String sd = null;
        try {
            String sdCardState = Environment.getExternalStorageState();
            if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
                File appDir = context.getExternalFilesDir(null);
                if (appDir != null && appDir.isDirectory()) {
                    sd = appDir.getAbsolutePath() + "/" + filePath + "/";
                } else {
                    sd = context.getCacheDir().getPath() + "/" + filePath + "/";
                }
            } else {
                sd = context.getCacheDir().getPath() + "/" + filePath + "/";
            }

            // 判断是否可以生成文件
            File sdFile = new File(sd);
            // The mkdirs result is ignored; canWrite alone decides whether the StorageUtils
            // fallback is used.
            sdFile.mkdirs();
            if (sdFile.canWrite()) {
            } else {
                sd = StorageUtils.getDirectory(context, filePath + "/");
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
            // Any exception, including one from a null Context, also ends in the StorageUtils
            // directory.
            sd = StorageUtils.getDirectory(context, filePath + "/");
        }
        return sd;
    }

    /**
     * Returns the File for the path, creating the file and its missing parent directories first if
     * it does not exist.
     */
    public static File getOrCreateFile(String filePath) {
        final File file = new File(filePath);
        return createFileIfMissing(file);
    }

    @NonNull
    private static File createFileIfMissing(File file) {
        // An existing file is returned untouched; if creation fails, the failure is only logged
        // and the same File is still returned.
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (!file.createNewFile()) {
                    LogUtils.warn("file createNewFile fail.");
                }
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }
        return file;
    }
}
