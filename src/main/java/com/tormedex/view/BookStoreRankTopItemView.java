/*
 * Fills one ranking row: an icon on the left, the ranking name, the names of up to three
 * recommended books, and a divider the caller can hide. setData first restores the defaults
 * through resetViews, then picks the icon source. A value containing "http" is looked up in the
 * shared ImageLoader's disk cache; when cached it is decoded through a lazily created
 * BitmapLoader, falling back to ImageLoader. An uncached URL goes straight to ImageLoader, and any
 * other value is handed to BitmapLoader alone. The display options are built once per view in
 * initViews.
 */
package com.tormedex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.util.BitmapLoader;
import com.iss.image.cache.DiskCacheUtil;
import com.iss.image.loader.DisplayOptions;
import com.iss.image.loader.DisplayOptionsBuilder;
import com.iss.image.loader.ImageLoader;
import com.iss.image.loader.option.ScaleType;

import java.io.File;
import java.util.List;

public class BookStoreRankTopItemView extends RelativeLayout {

    public Context context;
    //图片
    private ImageView iconView;
    //文字
    private TextView rankNameView;
    //文字
    private TextView bookNameView1;
    //文字
    private TextView bookNameView2;
    //文字
    private TextView bookNameView3;
    //分割线
    private View dividerView;

    /**
     * Shared ImageLoader instance; setData also searches its disk cache directly.
     */
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;
    /**
     * Created on first need in setData and reused for every later call on this view.
     */
    private BitmapLoader localImageLoader;

    /**
     * 构造方法
     *
     * @param context  context
     * @param attrs    attrs
     */
    public BookStoreRankTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context context
     */
    public BookStoreRankTopItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(AppResource.Layout.item_bookstoretop_item, this);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 设置默认显示图片
        imageLoader = ImageLoader.getInstance();
        // The placeholder, empty-URI and failure images are all the default icon that resetViews
        // sets, so the view looks the same while loading, on error and when empty.
        displayOptions = new DisplayOptionsBuilder().showImageOnLoading(AppResource.Drawable.aa_store_top_default_icon)
                .showImageForEmptyUri(AppResource.Drawable.aa_store_top_default_icon)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(AppResource.Drawable.aa_store_top_default_icon)//设置图片加载或解码过程中发生错误显示的图片。
                .cacheInMemory(true)
                .cacheOnDisk(true) // 设置本地磁盘缓存
                .imageScaleType(ScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .considerExifParams(true)
                .decodingOptions(getOptions())
                .build();

        iconView = (ImageView) findViewById(AppResource.Id2.imageview_rank_icon);
        rankNameView = (TextView) findViewById(AppResource.Id2.textview_rank_top_name);
        bookNameView1 = (TextView) findViewById(AppResource.Id2.textview_recommend_bookname1);
        bookNameView2 = (TextView) findViewById(AppResource.Id2.textview_recommend_bookname2);
        bookNameView3 = (TextView) findViewById(AppResource.Id2.textview_recommend_bookname3);
        //分割线
        dividerView = findViewById(AppResource.Id2.imageview_divider_new);
    }

    /**
     * 重置信息
     */
    public void resetViews() {
        rankNameView.setText("");
        bookNameView1.setText("");
        bookNameView2.setText("");
        bookNameView3.setText("");
        iconView.setImageResource(AppResource.Drawable.aa_store_top_default_icon);

        dividerView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置数据信息
     *
     * @param topDetailBean    RankTopResBeanInfo.RankTopDetail
     * @param isNeedHideDivide 是否需要隐藏分割线
     */
    public void setData(RankTopResBeanInfo.RankTopDetail topDetailBean, boolean isNeedHideDivide) {
        resetViews();

        // Applied after resetViews, which made the divider visible; INVISIBLE still keeps the
        // divider's space in the layout.
        if (isNeedHideDivide) {
            dividerView.setVisibility(View.INVISIBLE);
        }

        if (topDetailBean == null) {
            return;
        }

        //左边的图片
        if (!TextUtils.isEmpty(topDetailBean.getImgIcon())) {

            // The check matches "http" anywhere in the string, so both http and https URLs take
            // this branch.
            if (topDetailBean.getImgIcon().contains("http")) {

                File fileCache = DiskCacheUtil.findInCache(topDetailBean.getImgIcon(),
                        imageLoader.getDiskCache());

                if (fileCache != null && fileCache.exists()) {
                    if (localImageLoader == null) {
                        localImageLoader = new BitmapLoader(context, AppResource.Drawable.aa_store_top_default_icon);
                    }

                    String imageUri = "file://" + fileCache;
                    String uri = fileCache + "";
                    Bitmap bitmap = localImageLoader.getBitmap(uri);

                    // A null or recycled bitmap cannot be shown, so the cached file is loaded
                    // again through ImageLoader instead.
                    if (bitmap == null || bitmap.isRecycled()) {
                        imageLoader.displayImage(imageUri, iconView, displayOptions);
                    } else {
                        iconView.setImageBitmap(bitmap);
                    }
                } else {
                    // Not on disk yet: ImageLoader fetches the URL, showing the default icon
                    // meanwhile and caching the result in memory and on disk per displayOptions.
                    imageLoader.displayImage(topDetailBean.getImgIcon(), iconView, displayOptions);
                }
            } else {
                if (localImageLoader == null) {
                    localImageLoader = new BitmapLoader(context, AppResource.Drawable.aa_store_top_default_icon);
                }

                Bitmap bitmap = localImageLoader.getBitmap(topDetailBean.getImgIcon());
                // If a non-http icon fails to decode, the view keeps the default icon set by
                // resetViews.
                if (bitmap != null && !bitmap.isRecycled()) {
                    iconView.setImageBitmap(bitmap);
                }
            }
        }

        //排行榜名称
        if (!TextUtils.isEmpty(topDetailBean.getRankName())) {
            rankNameView.setText(topDetailBean.getRankName() + "");
        }

        //推荐书籍
        if (topDetailBean.getRecommendList() == null || topDetailBean.getRecommendList().size() <= 0) {
            // With no recommendations, the three book-name labels stay empty from resetViews.
            return;
        }

        List<RankTopResBeanInfo.RecommendBookBean> bookList = topDetailBean.getRecommendList();
        if (bookList != null) {
            int size = bookList.size();
            if (size > 0 && bookList.get(0) != null) {
                // Only the first three entries are shown, each wrapped in CJK double angle
                // brackets. A null entry or a short list leaves that label empty; for example, a
                // list of two fills labels 1 and 2 and leaves label 3 blank.
                bookNameView1.setText("\u300A" + bookList.get(0).getBookName() + "\u300B");
            }

            if (size > 1 && bookList.get(1) != null) {
                bookNameView2.setText("\u300A" + bookList.get(1).getBookName() + "\u300B");
            }

            if (size > 2 && bookList.get(2) != null) {
                bookNameView3.setText("\u300A" + bookList.get(2).getBookName() + "\u300B");
            }
        }
    }

    /**
     * @return Options
     */
    public BitmapFactory.Options getOptions() {

        // Decoding options handed to the display options. RGB_565 stores two bytes per pixel
        // instead of four for ARGB_8888, and the purgeable and input-shareable flags are set.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

}
