/*
 * Collects hardware details from /proc/cpuinfo, /proc/meminfo, cpu0's cpufreq files under /sys and
 * StatFs figures for the data and external storage volumes, and packs them into one POST request
 * for ApiCallHelper. commitPhoneInfo is the entry point: it calls the public getters and fills a
 * PhoneInfoParamEntity body, though each getter can also be called on its own. Each reader catches
 * and logs its own failures and returns a fallback instead: a null-padded array, a zero-filled
 * array, -1, 0 or an empty string. So one unreadable source leaves a default value in the report
 * rather than stopping it. All space figures are in KB.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.daltavio.base.entity.base.PhoneInfoParamEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; its only instance state is the context given
 * on first use.
 */
public class DeviceInfoCollector {
    private Context appContext;
    private static volatile DeviceInfoCollector instance;
    private DeviceInfoCollector(Context context){
        appContext = context;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second null check inside the lock stops two racing threads from both
     * constructing one. Only the first caller's context is kept; later arguments are ignored.
     */
    public static DeviceInfoCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null)
                    instance = new DeviceInfoCollector(context);
            }
        }
        return instance;
    }
    /**
     * Returns the lines of /proc/cpuinfo in an array of at least 17 slots. Slots past the last
     * line read stay null, so callers must skip null entries.
     */
    public String[] getCpuInfoLines(){
        ArrayList<String> cpuInfoList = new ArrayList();
        // Defaults to 17 slots so that index 16, read by getCpuName and getCpuInfoJson, is always
        // in bounds even for a short file.
        String[] cpuInfoLines = new String[17];
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");//主要是获取cpu的相关信息
            br = new BufferedReader(fr, 1024);
            String line = null;
            // 读出信息
            while ((line = br.readLine()) != null)
                cpuInfoList.add(line);
            // Sized as the larger of 17 and the line count: 12 lines give 17 slots with slots 12
            // to 16 null, and 40 lines give 40 slots. If reading fails before this point, the
            // all-null 17-slot default is returned.
            cpuInfoLines = new String[Math.max(cpuInfoLines.length, cpuInfoList.size())];
            for (int i = 0; i < cpuInfoList.size(); i++){
                cpuInfoLines[i] = cpuInfoList.get(i);
            }
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        } finally{
            // Reader and buffer are closed in separate try blocks, so a failure closing one still
            // lets the other be closed.
            try{
                if (fr != null)
                    fr.close();
            } catch (IOException e){
                LogUtils.logError(Log.getStackTraceString(e));
            }
            try{
                if (br != null)
                    br.close();
            } catch (IOException e){
                LogUtils.logError(Log.getStackTraceString(e));
            }
        }
        return cpuInfoLines;
    }

    /**
     * 上报采集完的设备信息
     */
    public void commitPhoneInfo() {
        // The report is built and sent only when this phone directory under the market dir does
        // not exist; otherwise the method does nothing.
        String dirPath = AppEnvUtils.getFbsMarketDir(AppManager.getAppManager().getContext()) + "/phone";
        File file = new File(dirPath);
        if (!file.exists()) {
            LogUtils.d("topic", "commitPhoneInfo---->>>>>>");
            PhoneInfoParamEntity phoneInfoParamEntity = new PhoneInfoParamEntity();
            List<PhoneInfoParamEntity.RequestsBean> requests = phoneInfoParamEntity.getRequests();
            PhoneInfoParamEntity.RequestsBean requestsBean = new PhoneInfoParamEntity.RequestsBean();
            PhoneInfoParamEntity.RequestsBean.BodyBean bodyBean = new PhoneInfoParamEntity.RequestsBean.BodyBean();
            bodyBean.setModel(Build.MODEL);
            bodyBean.setBrand(Build.BRAND);
            // Two CPU views go into the body: every non-empty raw /proc/cpuinfo line, and up to
            // four fields extracted by getCpuDetails.
            bodyBean.setAllcpuinfo(getAllCpuInfo());
            bodyBean.setCpuinfo(getCpuInfo());
            bodyBean.setMeminfo(getMemInfo());
            bodyBean.setSdcardinfo(getSdcardSpace());
            // getTotalDiskSpace and getDiskSpace each call getDiskStats, so each takes its own
            // StatFs reading.
            bodyBean.setTotalDiskSpace(getTotalDiskSpace());
            bodyBean.setDiskSpace(getDiskSpace());

            // Frequencies come from cpu0 only and are -1 where a sysfs file cannot be read; the
            // name is the 17th cpuinfo line.
            PhoneInfoParamEntity.RequestsBean.BodyBean.CpuBean cpuBean = new PhoneInfoParamEntity.RequestsBean.BodyBean.CpuBean();
            cpuBean.setMaxFreq(getMaxCpuFreq());
            cpuBean.setCurFreq(getCurCpuFreq());
            cpuBean.setCoreNum(getCoreNum());
            cpuBean.setMinFreq(getMinCpuFreq());
            cpuBean.setName(getCpuName());
            bodyBean.setCpu(cpuBean);
            bodyBean.setRomVersion(Build.FINGERPRINT);
            bodyBean.setBasebandVersion(Build.getRadioVersion());
            bodyBean.setFreeDiskSpace(getFreeDiskSpace());
            // Current time in milliseconds, as a decimal string.
            bodyBean.set__internalId(System.currentTimeMillis() + "");
            requestsBean.setBody(bodyBean);
            requestsBean.setMethod("POST");
            requestsBean.setPath("/1.1/classes/phoneinfo");
            requests.add(requestsBean);
            phoneInfoParamEntity.setRequests(requests);
            // Success is routed to onCommitResult; failure is only logged.
            ApiCallHelper.submitPhoneInfo(phoneInfoParamEntity,
                    o -> onCommitResult(o),
                    throwable -> logError(throwable)
            );
        }
    }

    /**
     * 获取CPU核心数
     * @return
     */
    public int getCoreNum() {
        // Counts entries under /sys/devices/system/cpu that CpuDirFilter accepts. If listFiles
        // returns null, reading its length throws, the throw is caught, and 0 is returned.
        int cores = 0;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());
            cores = files.length;
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return cores;
    }

    /**
     * 获取CPU信息
     *
     * @return
     */
    public JSONObject getCpuInfoJson() {
        JSONObject cpuInfoJson = null;
        try {
            cpuInfoJson = new JSONObject();
            // Index 16 is the 17th line of /proc/cpuinfo. When the file is shorter the value is
            // null, and Android's JSONObject.put with a null value leaves the name key out.
            cpuInfoJson.put("name", getCpuInfoLines()[16]);
            cpuInfoJson.put("coreNum", getCoreNum());
            // Each frequency is -1 if its file is missing or not an integer, because
            // readIntFromFile swallows the error.
            cpuInfoJson.put("maxFreq", readIntFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            cpuInfoJson.put("minFreq",readIntFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            cpuInfoJson.put("curFreq", readIntFromFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return cpuInfoJson;
    }

    /**
     * 获取CPU简介信息
     *
     * @return String[0] - Processor\s*:\s*(.*)
     * String[1] - CPU\s*variant\s*:\s*0x(.*)
     * String[2] - Hardware\s*:\s*(.*)
     * String[3] - cpuinfo_max_freq
     */
    public String[] getCpuDetails() {
        BufferedReader br = null;
        FileReader fr = null;
        ArrayList<String> cpuInfoList = new ArrayList();

        // Slot layout follows the javadoc; a slot whose pattern matches no line stays null.
        String[] cpuInfoLinesSave = new String[4];
        try {

            fr = new FileReader("/proc/cpuinfo");//主要是获取cpu的相关信息
            br = new BufferedReader(fr, 1024);
            String line = null;
            // 读出信息
            while ((line = br.readLine()) != null)
                cpuInfoList.add(line);

            // 提取关键信息
            int count = cpuInfoList.size();
            String[] pats = {"Processor\\s*:\\s*(.*)",
                    "CPU\\s*variant\\s*:\\s*0x(.*)"
                    , "Hardware\\s*:\\s*(.*)"};
            Pattern pattern;
            Matcher matcher;
            String repl;

            // The outer loop runs over patterns and the inner one over lines, and every match
            // overwrites the slot, so the last matching line wins. For example, lines 'Hardware :
            // X' then 'Hardware : Y' leave Y in slot 2. find() matches anywhere in a line and is
            // case-sensitive, so a lowercase 'processor' line does not fill slot 0. Slot 1 keeps
            // only the text after 0x.
            for (int j = 0; j < pats.length; j++){
                pattern = Pattern.compile(pats[j]);
                for (int i = 0; i < count; i++){
                    matcher = pattern.matcher(cpuInfoList.get(i));
                    if (matcher.find()){
                        repl = matcher.toMatchResult().group(1);
                        cpuInfoLinesSave[j] = repl;
                    }
                }
            }
            //提取最大频率
            cpuInfoLinesSave[3] = String.valueOf(readFileContent("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));

        } catch (Throwable e) {
            // An exception keeps whatever slots were filled before it happened.
            LogUtils.logError(Log.getStackTraceString(e));
        } finally{
            try{
                if (br != null)
                    br.close();
                if (fr != null)
                    fr.close();
            } catch (IOException e){
                LogUtils.logError(Log.getStackTraceString(e));
            }
        }
        return cpuInfoLinesSave;
    }

    /**
     * 获取内部存储的剩余空间（单位KB）
     *
     * @return 内部剩余空间，出错时为 0
     */
    public int getAvailableStorage() {
        int[] spaceAry = null;
        try {
            spaceAry = new int[4];
            File root = Environment.getDataDirectory();
            StatFs sf = new StatFs(root.getAbsolutePath());
            int blockSize = sf.getBlockSize();
            int blockCount = sf.getBlockCount();
            int availCount = sf.getAvailableBlocks();
            // Each StatFs figure becomes KB: blockSize/512 gives 512-byte sectors per block,
            // multiplied by the block count and halved. For example, blockSize 4096 with 1000
            // blocks gives 8 * 1000 / 2 = 4000 KB. Because of integer division, a blockSize below
            // 512 yields 0.
            spaceAry[0] = (int) (((blockSize / 512) * blockCount) / 2);// 总空间（单位KB）
            spaceAry[1] = (int) (((blockSize / 512) * availCount) / 2);// 剩余空间（单位KB）

            // Slots 2 and 3 for the external volume are filled, but only slot 1, the data volume's
            // free space, is returned.
            root = Environment.getExternalStorageDirectory();
            sf = new StatFs(root.getAbsolutePath());
            blockSize = sf.getBlockSize();
            blockCount = sf.getBlockCount();
            availCount = sf.getAvailableBlocks();
            spaceAry[2] = (int) (((blockSize / 512) * blockCount) / 2);// 总空间（单位KB）
            spaceAry[3] = (int) (((blockSize / 512) * availCount) / 2);// 剩余空间（单位KB）
        } catch (Throwable t) {
            spaceAry = null;
        }
        if (spaceAry != null) {
            return spaceAry[1];
        } else
            return 0;
    }

    /**
     * Every non-empty line of /proc/cpuinfo, in file order.
     */
    public List<String> getAllCpuInfo() {
        List<String> cpuInfo = new ArrayList<>();
        String[] allCpuInfo = getCpuInfoLines();
        // The array has at least 17 slots; null and empty slots are dropped here.
        for (int i = 0; i < allCpuInfo.length; i++) {
            if (!android.text.TextUtils.isEmpty(allCpuInfo[i])) {
                cpuInfo.add(allCpuInfo[i]);
            }
        }
        return cpuInfo;
    }

    /**
     * One-element array holding getCpuInfoJson's object, which lacks any keys whose put failed; if
     * creating the object itself throws, the element is JSON null.
     */
    public JSONArray getCpuInfoArray(){
        JSONArray cpuInfo = new JSONArray();
        cpuInfo.put(getCpuInfoJson());
        return cpuInfo;
    }

    public int getCurCpuFreq() {
        int cpuCurFreq = 0;
        try {
            // readIntFromFile already catches its own errors, so a failed read gives -1 rather
            // than the 0 set above; the same holds for the max and min readers.
            cpuCurFreq = readIntFromFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return cpuCurFreq;
    }

    public int getMaxCpuFreq() {
        int cpuMaxFreq = 0;
        try {
            // The cpufreq files give the value in kHz.
            cpuMaxFreq = readIntFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return cpuMaxFreq;
    }

    public int getMinCpuFreq() {
        int cpuMinFreq = 0;
        try {
            cpuMinFreq = readIntFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return cpuMinFreq;
    }

    public String getCpuName() {
        String cpuName = "";
        try {
            // Returns the whole 17th raw line, label included, or null when /proc/cpuinfo has
            // fewer than 17 lines. The array always has at least 17 slots, so the index itself
            // never throws.
            cpuName = getCpuInfoLines()[16];
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return cpuName;
    }

    public List<String> getCpuInfo() {
        List<String> cpuinfo = new ArrayList<>();
        // Null and empty slots are dropped, so the list holds 0 to 4 entries and a position no
        // longer maps reliably to the slot meanings in getCpuDetails.
        String[] tmp = getCpuDetails();
        for (int i = 0; i < tmp.length; i++) {
            if (!android.text.TextUtils.isEmpty(tmp[i])) {
                cpuinfo.add(tmp[i]);
            }
        }
        return cpuinfo;
    }

    public List<Integer> getDiskSpace() {
        List<Integer> diskSpace = new ArrayList<>();
        // Four values in order: data total, data free, external total, external free, all in KB.
        int[] diskTmp = getDiskStats();
        for (int i = 0; i < diskTmp.length; i++) {
            diskSpace.add(Integer.valueOf(diskTmp[i]));
        }
        return diskSpace;
    }

    public List<Integer> getFreeDiskSpace() {
        List<Integer> freeDiskSpace = new ArrayList<>();
        // Single-element list holding the data volume's free KB, or 0 on failure.
        freeDiskSpace.add(getAvailableStorage());
        return freeDiskSpace;
    }

    public List<String> getMemInfo() {
        List<String> meminfo = new ArrayList<>();
        // Drops the null padding and any blank lines of the at-least-33-slot array.
        String[] tmp = getMemInfoLines();
        for (int i = 0; i < tmp.length; i++) {
            if (!android.text.TextUtils.isEmpty(tmp[i])) {
                meminfo.add(tmp[i]);
            }
        }
        return meminfo;
    }

    public int getTotalDiskSpace() {
        int totalDiskSpace = 0;
        int[] diskInfo = getDiskStats();
        // Sum of the data and external totals in KB; for example, 4000 + 2000 gives 6000.
        totalDiskSpace = diskInfo[0] + diskInfo[2];
        return totalDiskSpace;
    }

    public List<Integer> getSdcardSpace() {
        List<Integer> sdcardSpace = new ArrayList<>();
        // Two values, external total then free KB; both are 0 when storage is not mounted or a
        // StatFs call fails.
        int[] sdcardTmp = getSdcardStats();
        for (int i = 0; i < sdcardTmp.length; i++) {
            sdcardSpace.add(Integer.valueOf(sdcardTmp[i]));
        }
        return sdcardSpace;
    }

    /**
     * 获取内存信息
     *
     * @return
     */
    public String[] getMemInfoLines(){
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        ArrayList<String> memInfoList = new ArrayList();
        // At least 33 slots; a shorter file leaves trailing nulls. A read failure returns this
        // all-null default.
        String[] memInfoLines = new String[33];
        try {
            fr = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(fr, 1024);
            String line = null;
            while ((line = localBufferedReader.readLine()) != null)
                memInfoList.add(line);
            memInfoLines = new String[Math.max(memInfoLines.length, memInfoList.size())];
            for(int i = 0; i < memInfoList.size(); i++){
                memInfoLines[i] = memInfoList.get(i);
            }
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        } finally {
            try{
                if (localBufferedReader != null)
                    localBufferedReader.close();
                if (fr != null)
                    fr.close();
            } catch (IOException localIOException3){
                LogUtils.logError(Log.getStackTraceString(localIOException3));
            }
        }
        return memInfoLines;
    }

    /**
     * 获取外部存储空间的信息
     */
    public int[] getSdcardStats(){
        int[] spaceAry = new int[2];
        try {
            // When storage is not mounted, the zero-filled array returns at once.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                return spaceAry;

            android.os.StatFs statFs = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
            int blockSize = statFs.getBlockSize();
            int blockCount = statFs.getBlockCount();
            int availCount = statFs.getAvailableBlocks();
            spaceAry[0] = (int) (((blockSize / 512) * blockCount) / 2);// 总空间（单位KB）
            spaceAry[1] = (int) (((blockSize / 512) * availCount) / 2);// 剩余空间（单位KB）
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return spaceAry;
    }

    public int[] getDiskStats(){
        int[] spaceAry = null;
        try {
            // Allocated before any StatFs call, so a later failure still returns an array, with
            // unfilled slots left at 0.
            spaceAry = new int[4];
            File root = Environment.getDataDirectory();
            StatFs sf = new StatFs(root.getAbsolutePath());
            int blockSize = sf.getBlockSize();
            int blockCount = sf.getBlockCount();
            int availCount = sf.getAvailableBlocks();
            spaceAry[0] = (int) (((blockSize / 512) * blockCount) / 2);// 总空间（单位KB）
            spaceAry[1] = (int) (((blockSize / 512) * availCount) / 2);// 剩余空间（单位KB）

            root = Environment.getExternalStorageDirectory();
            sf = new StatFs(root.getAbsolutePath());
            blockSize = sf.getBlockSize();
            blockCount = sf.getBlockCount();
            availCount = sf.getAvailableBlocks();
            spaceAry[2] = (int) (((blockSize / 512) * blockCount) / 2);// 总空间（单位KB）
            spaceAry[3] = (int) (((blockSize / 512) * availCount) / 2);// 剩余空间（单位KB）
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
        return spaceAry;
    }

    private int readIntFromFile(String paramString){
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        // -1 is the failure value. A missing file, an empty file (readLine returns null and trim
        // throws) or non-integer text all leave it unchanged.
        int ret = -1;
        try {
            fileReader = new FileReader(paramString);
            bufferedReader = new BufferedReader(fileReader);
            // Only the first line is parsed, after trim strips surrounding whitespace.
            ret = Integer.parseInt(bufferedReader.readLine().trim());
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        } finally{
            try{
                if (bufferedReader != null)
                    bufferedReader.close();
                if (fileReader != null)
                    fileReader.close();
            } catch (IOException iOException){
                LogUtils.logError(Log.getStackTraceString(iOException));
            }
        }
        return ret;
    }

    private String readFileContent(String path){
        // Reads the whole file in 1024-char chunks; a failure part-way through returns whatever
        // was appended so far.
        StringBuffer sb = new StringBuffer();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(path);
            char[] temp = new char[1024];
            int len = 0;
            br = new BufferedReader(fr, 1024);
            while ((len = br.read(temp, 0, 1024)) != -1)
                sb.append(new String(temp, 0, len));
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        } finally{
            try{
                if (br != null)
                    br.close();
                if (fr != null)
                    fr.close();
            } catch (IOException e){
                LogUtils.logError(Log.getStackTraceString(e));
            }
        }
        return sb.toString();
    }


    /**
     * 只保留 cpu 后跟数字的核心目录
     */
    static final class CpuDirFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            // Null files and names not starting with 'cpu' are rejected.
            if (file == null) {
                return false;
            }
            try {
                String name = file.getName();
                if (name == null) {
                    return false;
                } else if (!name.startsWith("cpu")) {
                    return false;
                } else {
                    // Accepts the bare name 'cpu' and any name whose fourth character is a digit,
                    // 0x30 to 0x39, such as cpu0 or cpu12. Names like cpufreq or cpuidle pass
                    // neither test on any pass of the loop and are rejected.
                    for (int i = 0; i < 3; i++) {
                        if (3 >= name.length()) {
                            return true;
                        } else if (name.charAt(3) < 0x30) {
                            return false;
                        } else if (name.charAt(3) <= 0x39) {
                            return true;
                        }
                    }
                    return false;
                }
            } catch (Throwable e) {
                LogUtils.logError(Log.getStackTraceString(e));
                LogUtils.d("GetPhoneInfo", e.getMessage());
                return true;
            }
        }
    }

    private void logError(Throwable e) {
        LogUtils.logError(Log.getStackTraceString(e));
    }

    /**
     * Ignores the response and only calls DeviceUtil.getPhoneDirPath().
     */
    private void onCommitResult(Object result) {
        DeviceUtil.getPhoneDirPath();
    }
}
