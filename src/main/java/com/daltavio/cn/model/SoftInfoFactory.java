/*
 * Pools FBSSoftInfo objects by soft id, so repeated entries for the same software all resolve to
 * one shared object. Each Create_SoftInfo overload first records the server package name in
 * SoftManager's installed map if it is missing. It then returns the pooled object for a known id,
 * merging in a class id or package id. For a new id it sets status from the download and install
 * checks and pools the passed object. Callers must keep the returned object, not the one they
 * passed in. The getters only read the pool.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class SoftInfoFactory {
    /**
     * ConcurrentHashMap rejects null keys, so a null soft id throws NullPointerException on
     * containsKey, get or put.
     */
    private static Map<String, FBSSoftInfo> mSoftInfoPool = new ConcurrentHashMap<String, FBSSoftInfo>();

    public static FBSSoftInfo Create_SoftInfo(FBSSoftInfo info, int class_id) {
        FBSSoftInfo return_info = info;
        // The put happens only when the key is absent. Package names seeded by SoftManager.Init
        // with null values therefore keep their null value.
        if (!SoftManager.getInstance().getInstalled_PackageNameMap().containsKey(info.getServer_PackageName())) {
            SoftManager.getInstance().getInstalled_PackageNameMap().put(info.getServer_PackageName(), info);
        }

        // An empty pool takes the else branch, which runs the same steps as a new id, so this size
        // check does not change the result.
        if (mSoftInfoPool.size() > 0) {
            if (mSoftInfoPool.containsKey(info.getSoftId())) {
                // The class list is checked first so the same class id is not added twice to the
                // shared object.
                if (!mSoftInfoPool.get(info.getSoftId()).getClassList().contains(class_id)) {
                    mSoftInfoPool.get(info.getSoftId()).addClass(class_id);
                }
                // The pooled object is returned and the passed info is dropped. Only the class id
                // from it is merged.
                return_info = mSoftInfoPool.get(info.getSoftId());

            } else {
                // 检查软件是否下载
                if (info.checkExistFile()) {
                    info.setStatus(TaskStatus.DOWNLOAD_SUCCESS);
                }
                // check install App
                if (info.checkInstalled()) {
                    // The install check runs after the download check, so when both hold the
                    // status ends as INSTALL_SUC.
                    info.setStatus(TaskStatus.INSTALL_SUC);
                }
                info.addClass(class_id);
                mSoftInfoPool.put(info.getSoftId(), info);
            }
        } else {
            if (info.checkExistFile()) {
                info.setStatus(TaskStatus.DOWNLOAD_SUCCESS);
            }
            if (info.checkInstalled()) {
                info.setStatus(TaskStatus.INSTALL_SUC);
            }
            info.addClass(class_id);
            mSoftInfoPool.put(info.getSoftId(), info);
        }

        return return_info;
    }


    public static FBSSoftInfo Create_SoftInfo(FBSSoftInfo info) {
        FBSSoftInfo return_info = info;

        // A null info or a null soft id is returned unchanged, without being pooled or recorded in
        // SoftManager's map.
        if (info == null || info.getSoftId() == null)
            return return_info;

        if (!SoftManager.getInstance().getInstalled_PackageNameMap().containsKey(info.getServer_PackageName())) {
            SoftManager.getInstance().getInstalled_PackageNameMap().put(info.getServer_PackageName(), info);
        }

        if (mSoftInfoPool.size() > 0) {
            if (mSoftInfoPool.containsKey(info.getSoftId())) {

                return_info = mSoftInfoPool.get(info.getSoftId());

            } else {
                // 检查软件是否下载
                if (info.checkExistFile()) {
                    info.setStatus(TaskStatus.DOWNLOAD_SUCCESS);
                }
                // check install App
                if (info.checkLocalInstalled()) {
                    info.setStatus(TaskStatus.INSTALL_SUC);
                }
                mSoftInfoPool.put(info.getSoftId(), info);
            }
        } else {
            info.checkExistFile();
            info.checkInstalled();
            mSoftInfoPool.put(info.getSoftId(), info);
        }

        return return_info;
    }

    public static FBSSoftInfo Create_SoftInfo(FBSSoftInfo info, String packageId, int class_id) {
        FBSSoftInfo return_info = info;

        if (!SoftManager.getInstance().getInstalled_PackageNameMap().containsKey(info.getServer_PackageName())) {
            SoftManager.getInstance().getInstalled_PackageNameMap().put(info.getServer_PackageName(), info);
        }

        if (mSoftInfoPool.size() > 0) {
            if (mSoftInfoPool.containsKey(info.getSoftId())) {
                return_info = mSoftInfoPool.get(info.getSoftId());
                // The package id is merged into the pooled object only if it is not already there,
                // which keeps the list free of duplicates.
                if (!return_info.getPackageIdList().contains(packageId)) {
                    return_info.addPackageId(packageId);
                }
            } else {
                // 检查软件是否下载
                if (info.checkExistFile()) {
                    info.setStatus(TaskStatus.DOWNLOAD_SUCCESS);
                }
                // check install App
                if (info.checkInstalled()) {
                    info.setStatus(TaskStatus.INSTALL_SUC);
                }
                if (!info.getPackageIdList().contains(packageId)) {
                    info.addPackageId(packageId);
                }
                mSoftInfoPool.put(info.getSoftId(), info);
            }
        } else {
            if (info.checkExistFile()) {
                info.setStatus(TaskStatus.DOWNLOAD_SUCCESS);
            }
            // check install App
            if (info.checkInstalled()) {
                info.setStatus(TaskStatus.INSTALL_SUC);
            }
            if (!info.getPackageIdList().contains(packageId)) {
                info.addPackageId(packageId);
            }
            mSoftInfoPool.put(info.getSoftId(), info);
        }

        return return_info;
    }

    public static FBSSoftInfo getSoftInfoBySoftId(String softId) {
        FBSSoftInfo return_softInfo = null;

        // Returns null when the id is not pooled.
        if (mSoftInfoPool.containsKey(softId)) {
            return_softInfo = mSoftInfoPool.get(softId);
        }

        return return_softInfo;
    }

    public static FBSSoftInfo getSoftInfoByPackageName(String pckName) {
        FBSSoftInfo return_softInfo = null;

        // Iteration order is unspecified, so if several entries share a name, any one of them may
        // be returned. For each entry the server name is tried before the local name. Both matches
        // ignore case and skip null or empty names. A null pckName never matches, so the method
        // returns null.
        Iterator<Entry<String, FBSSoftInfo>> iterator = mSoftInfoPool.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, FBSSoftInfo> entry = iterator.next();
            String ServerPackName = entry.getValue().getServer_PackageName();
            if (ServerPackName != null && !ServerPackName.equals("")
                    && ServerPackName.equalsIgnoreCase(pckName)) {
                return_softInfo = entry.getValue();
                break;
            }

            String LocalPckName = entry.getValue().getLocal_PackageName();
            if (LocalPckName != null && !LocalPckName.equals("")
                    && LocalPckName.equalsIgnoreCase(pckName)) {
                return_softInfo = entry.getValue();
                break;
            }
        }

        return return_softInfo;
    }

}
