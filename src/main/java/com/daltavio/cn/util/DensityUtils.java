package com.daltavio.cn.util;

import android.content.Context;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.pojo.ResultBean.HotKeyWordResultBean;

import java.util.List;
import java.util.Random;

/**
 * Sizes in pixels and the texts picked at random for loading views and the search hint.
 */
public class DensityUtils {

    private static final Random random = new Random();

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One of the loading tips, at random. */
    public static String getLoadingText() {
        String[] tips = FBSApplication.getContext().getResources().getStringArray(R.array.cn_loading_tips);
        return tips[random.nextInt(tips.length)];
    }

    /** One of the hot search words loaded from the server, at random; "" before they are loaded. */
    public static String getHotSearchWord() {
        List<HotKeyWordResultBean.Listitems> words = CategorySoftManager.getInstance().getHotKeyWordList();
        if (words == null || words.isEmpty()) {
            return "";
        }
        return words.get(random.nextInt(words.size())).getWordName();
    }
}
