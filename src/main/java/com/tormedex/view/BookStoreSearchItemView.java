/*
 * Shows one search result: a cover loaded through the shared ImageLoader, the book name, the
 * author, a formatted introduction and a status badge. setData resets the texts and badge, binds a
 * click listener for the bean, then fills the views; the badge text and background come from the
 * status code. Only the Activity constructor inflates the layout and finds the child views that
 * resetViews and setData use.
 */
package com.tormedex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.bean.BookstoreSearchResultBeanInfo;
import com.iss.image.loader.DisplayOptions;
import com.iss.image.loader.DisplayOptionsBuilder;
import com.iss.image.loader.ImageLoader;
import com.iss.image.loader.option.ScaleType;
import com.iss.util.StringUtil;

/**
 * 书城搜索结果item布局
 */
public class BookStoreSearchItemView extends LinearLayout {
    //封面
    private ImageView coverView;

    //书名
    private TextView nameView;

    //作者
    private TextView authorView;

    //内容
    private TextView contentView;

    //完结状态
    private Button statusButton;

    Activity activity;
    private DisplayOptions displayOptions;

    /**
     * Taken at field initialisation, so it is set for both constructors.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 构造方法
     *
     * @param activity activity
     */
    public BookStoreSearchItemView(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(AppResource.Layout.item_search_book, this);
        initViews();
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public BookStoreSearchItemView(Context context, AttributeSet attrs) {
        // Does not inflate the layout or build displayOptions, so the child views stay unset.
        super(context, attrs);
    }

    /**
     * 绑定点击监听
     */
    private void bindClickListener(BookstoreSearchResultBeanInfo.SearchBookBean bookBean) {
        setOnClickListener(new SearchItemClickListener(this, bookBean));
    }

    /**
     * 初始化view
     */
    private void initViews() {

        // The same default icon stands in while loading, on failure and for an empty URL; only
        // disk caching is explicitly enabled here.
        displayOptions = new DisplayOptionsBuilder().showImageOnLoading(AppResource.Drawable.aa_default_icon)  //设置图片在下载期间显示的图片
                .showImageOnFail(AppResource.Drawable.aa_default_icon)  //设置图片加载或解码过程中发生错误显示的图片。
                .showImageForEmptyUri(AppResource.Drawable.aa_default_icon)//设置图片Uri为空或是错误的时候显示的图片
                .cacheOnDisk(true) // 设置本地磁盘缓存
                .decodingOptions(getOptions())
                .imageScaleType(ScaleType.EXACTLY)
                .build();

        coverView = (ImageView) findViewById(AppResource.Id2.imageview_book_icon);
        nameView = (TextView) findViewById(AppResource.Id2.textview_book_name);
        authorView = (TextView) findViewById(AppResource.Id2.textview_book_author);
        contentView = (TextView) findViewById(AppResource.Id2.textview_book_content);
        statusButton = (Button) findViewById(AppResource.Id2.button_show_book_status);
    }

    /**
     * 重置view
     */
    public void resetViews() {
        nameView.setText("");
        authorView.setText("");
        contentView.setText("");

        // 设置书的完结状态
        statusButton.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        // A transparent background, empty text and VISIBLE undo any badge from a previous bean
        // before the new status is applied.
        statusButton.setText("");
        statusButton.setVisibility(View.VISIBLE);

    }

    /**
     * 获取option
     *
     * @return Options
     */
    public BitmapFactory.Options getOptions() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    /**
     * @param SearchBookBean BookstoreSearchResultBeanInfo.SearchBookBean
     */
    public void setData(BookstoreSearchResultBeanInfo.SearchBookBean SearchBookBean) {
        resetViews();

        // Bound before the null check, so even a null bean replaces the listener left by a
        // previous bind.
        bindClickListener(SearchBookBean);

        if (SearchBookBean == null) {
            return;
        }

        // 封面
        String coverImgUrl = SearchBookBean.getCoverWap();

        // An empty cover URL falls to the showImageForEmptyUri default icon.
        imageLoader.displayImage(coverImgUrl, coverView, displayOptions);

        nameView.setText(SearchBookBean.getBookName() + "");
        authorView.setText(SearchBookBean.getAuthor() + "");
        contentView.setText(StringUtil.formatText(SearchBookBean.getIntroduction()));

        // 设置书的完结状态
        String status = SearchBookBean.getStatus();
        // An empty or null status leaves the badge visible but blank on a transparent background.
        if (!TextUtils.isEmpty(status)) {
            // Status codes map to badges: "1" shows 完本, "2" shows 连载 and "4" shows 限免, each on its
            // own opaque ARGB background (the 0xFF top byte is full alpha). Any other non-empty
            // code hides the badge with GONE; for example, "3" frees the badge's space.
            if ("1".equals(status)) {
                int red = 0xFF5E8EF2;//完本
                statusButton.setBackgroundColor(red);
                statusButton.setText("完本");
            } else if ("2".equals(status)) {
                int blue = 0xFFFF696A;//连载
                statusButton.setBackgroundColor(blue);
                statusButton.setText("连载");
            } else if ("4".equals(status)) {
                int green = 0xFF43D455;//限免
                statusButton.setBackgroundColor(green);
                statusButton.setText("限免");
            } else {
                statusButton.setVisibility(View.GONE);
            }
        }
    }

}
