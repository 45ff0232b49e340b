package com.daltavio.cn.data;

import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the apps offered for a batch install, a page at a time: each fetch asks for the next
 * page ("换一批"). Blocks: run it off the main thread.
 */
public class SoftListFetcher {

    private static final int PAGE_SIZE = 10;

    private final DataLayer dataLayer = new DataLayer();
    private int page;
    private List<FBSSoftInfo> softList = new ArrayList<FBSSoftInfo>();

    public void startFetch() {
        int first = page * PAGE_SIZE;
        page++;
        try {
            SoftListApiResultBean bean = dataLayer.getHomeBoutiqueList(String.valueOf(first),
                    String.valueOf(first + PAGE_SIZE)).toBlocking().first();
            softList = bean.getSoftList() == null ? new ArrayList<FBSSoftInfo>() : bean.getSoftList();
        } catch (RuntimeException e) {
            e.printStackTrace();
            softList = new ArrayList<FBSSoftInfo>();
        }
    }

    public List<FBSSoftInfo> getSoftList() {
        return softList;
    }
}
