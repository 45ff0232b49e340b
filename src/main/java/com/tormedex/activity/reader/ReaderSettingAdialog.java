/*
 * A full-screen popup for reader settings: a brightness slider and system-brightness toggle, font
 * size minus and plus, four background styles, three page-turn animations and four screen-off
 * timeouts. The constructor inflates the layout, and the overridden initView, initData and
 * setListener hooks look up the widgets, preset them from SettingHelper and attach handlers. Each
 * choice is applied to the ReaderActivity through one of its apply or refresh methods and saved
 * through SettingHelper. Radio choices are also stored as strings under "keys", "key" and "key1",
 * so initData can check the matching button the next time the popup is built.
 */
package com.tormedex.activity.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.resources.AppResource;
import com.tormedex.utils.SettingHelper;

@SuppressLint("ViewConstructor")
public class ReaderSettingAdialog extends AbsPopupWindow implements View.OnClickListener {

    /**
     * The reader activity that receives every applied setting; it is also the context for
     * SettingHelper lookups and for the density used by dp2px.
     */
    ReaderActivity mContext;
    private SeekBar seekBar_light;
    private Button bt_setting1_b1;//减号
    private Button bt_setting1_b2;//加号
    private RadioButton bt_setting1_c1;
    private RadioButton bt_setting1_c2;
    private RadioButton bt_setting1_c3;
    private RadioButton bt_setting1_c4;
    TextView textView_brightness;
    ToggleButton toggleButton_sysLight;
    private RadioButton bt_setting1_im1;
    private RadioButton bt_setting1_im2;
    private RadioButton bt_setting1_im3;
    /**
     * The four timeout buttons correspond to close-screen time indexes 0 to 3, in field order.
     */
    private RadioButton bt_setting1_5m;
    private RadioButton bt_setting1_10m;
    private RadioButton bt_setting1_15m;
    private RadioButton bt_setting1_xitong;

    public ReaderSettingAdialog(ReaderActivity context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(AppResource.Layout.a_dialog_setting,
                null);
        setContentView(view);
        // Width and height are both MATCH_PARENT, so the popup covers the reader, and taps outside
        // the settings controls reach layout_root1, whose click closes it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initView(View view) {
        seekBar_light = (SeekBar) view.findViewById(AppResource.Id.seekBar_light);
        bt_setting1_b1 = (Button) view.findViewById(AppResource.Id.bt_setting1_b1);
        bt_setting1_b2 = (Button) view.findViewById(AppResource.Id.bt_setting1_b2);
        bt_setting1_c1 = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_c1);
        bt_setting1_c2 = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_c2);
        bt_setting1_c3 = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_c3);
        bt_setting1_c4 = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_c4);

        textView_brightness = (TextView) view.findViewById(AppResource.Id.textView_brightness);
        seekBar_light = (SeekBar) view.findViewById(AppResource.Id.seekBar_light);
        toggleButton_sysLight = (ToggleButton) view.findViewById(AppResource.Id.toggleButton_sysLight);
        bt_setting1_im1 = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_im1);
        bt_setting1_im2 = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_im2);
        bt_setting1_im3 = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_im3);
        bt_setting1_5m = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_5m);
        bt_setting1_10m = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_10m);
        bt_setting1_15m = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_15m);
        bt_setting1_xitong = (RadioButton) view.findViewById(AppResource.Id.bt_setting1_xitong);

    }

    @Override
    protected void initData(View view) {
        // The slider runs from 0 to 100 and takes the stored brightness directly as its progress;
        // the same number is later passed to applyUserBrightness.
        seekBar_light.setMax(100);
        int brightn = SettingHelper.getInstance(mContext).getBrightness();
        seekBar_light.setProgress(brightn);
        // Only system-brightness mode 1 checks the toggle; any other stored value leaves it
        // unchecked.
        if (SettingHelper.getInstance(mContext).getSysBrightnessMode() == 1) {
            toggleButton_sysLight.setChecked(true);
        } else {
            toggleButton_sysLight.setChecked(false);
        }
        int tempInt = (SettingHelper.getInstance(mContext).getFontSizeIndex() + 1);
        String jsonString = SettingHelper.getInstance(mContext).getString("keys", "");
        // "keys" holds the style button's own code rather than the style number: "5", "1", "2" and
        // "3" check c1 to c4. An empty value defaults to c3, and any other non-empty value checks
        // none of them.
        if (!TextUtils.isEmpty(jsonString)) {
            if (jsonString.equals("5")) {
                bt_setting1_c1.setChecked(true);
            } else if (jsonString.equals("1")) {
                bt_setting1_c2.setChecked(true);
            } else if (jsonString.equals("2")) {
                bt_setting1_c3.setChecked(true);
            } else if (jsonString.equals("3")) {
                bt_setting1_c4.setChecked(true);
            }
        } else {
            bt_setting1_c3.setChecked(true);
        }
        // "key" holds the animation button's position, "0" to "2" for im1 to im3, not the
        // animation style number. For example, im1 stores "0" but sets anim style 1. An empty
        // value defaults to im2.
        String jsonString1 = SettingHelper.getInstance(mContext).getString("key", "");
        if (!TextUtils.isEmpty(jsonString1)) {
            if (jsonString1.equals("0")) {
                bt_setting1_im1.setChecked(true);
            } else if (jsonString1.equals("1")) {
                bt_setting1_im2.setChecked(true);
            } else if (jsonString1.equals("2")) {
                bt_setting1_im3.setChecked(true);
            }
        } else {
            bt_setting1_im2.setChecked(true);
        }

        // "key1" holds the same 0 to 3 number that onClick passes to setCloseScreenTimeIndex; an
        // empty value defaults to the xitong button, which is index 3.
        String jsonString2 = SettingHelper.getInstance(mContext).getString("key1", "");
        if (!TextUtils.isEmpty(jsonString2)) {
            if (jsonString2.equals("0")) {
                bt_setting1_5m.setChecked(true);
            } else if (jsonString2.equals("1")) {
                bt_setting1_10m.setChecked(true);
            } else if (jsonString2.equals("2")) {
                bt_setting1_15m.setChecked(true);
            } else if (jsonString2.equals("3")) {
                bt_setting1_xitong.setChecked(true);
            }
        } else {
            bt_setting1_xitong.setChecked(true);
        }
    }

    /**
     * 字体大小：设置缩小
     */
    private int setTextSizeDec() {
        // The stored index is clamped into the bounds of FONT_SIZES first, so an out-of-range
        // saved value cannot cause an out-of-bounds array read below.
        int tempIndex = SettingHelper.getInstance(mContext).getFontSizeIndex();
        if (tempIndex < 0) {
            tempIndex = 0;
        } else if (tempIndex > SettingHelper.FONT_SIZES.length - 1) {
            tempIndex = SettingHelper.FONT_SIZES.length - 1;
        }
        // The index steps down only when it is above 0. For example, index 3 becomes 2,
        // FONT_SIZES[2] is converted to pixels and applied, and 2 is saved and returned. At 0,
        // nothing is applied or saved and 0 is returned.
        if (tempIndex > 0) {
            tempIndex--;
            mContext.applyFontSize(dp2px(mContext, SettingHelper.FONT_SIZES[tempIndex]));
            SettingHelper.getInstance(mContext).setFontSizeIndex(tempIndex);
        }
        return tempIndex;
    }

    /**
     * 字体大小：设置放大
     */
    private int setTextSizePlus() {
        int tempIndex = SettingHelper.getInstance(mContext).getFontSizeIndex();
        if (tempIndex < 0) {
            tempIndex = 0;
        } else if (tempIndex > SettingHelper.FONT_SIZES.length - 1) {
            tempIndex = SettingHelper.FONT_SIZES.length - 1;
        }
        // This mirrors setTextSizeDec at the top end. If FONT_SIZES has n entries, a stored n-1 is
        // returned unchanged, and nothing is applied or saved.
        if (tempIndex < SettingHelper.FONT_SIZES.length - 1) {
            tempIndex++;
            mContext.applyFontSize(dp2px(mContext, SettingHelper.FONT_SIZES[tempIndex]));
            SettingHelper.getInstance(mContext).setFontSizeIndex(tempIndex);
        } else {
            tempIndex = SettingHelper.FONT_SIZES.length - 1;
        }
        return tempIndex;
    }

    private int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The value is scaled by the display density, and 0.5 is added so the int cast rounds to
        // the nearest pixel instead of truncating. For example, 15dp at density 1.5 gives 22.5 +
        // 0.5 = 23.0, which becomes 23.
        return (int) (dp * scale + 0.5f);
    }

    public void show() {
        // The popup is anchored to the reader view at bottom centre with no offset.
        showAtLocation(mContext.getReader(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void setListener(View view) {
        view.findViewById(AppResource.Id.layout_root1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup also calls setFullScreen(false) on the activity.
                ReaderSettingAdialog.this.dismiss();
                mContext.setFullScreen(false);
            }
        });

        // Minus and plus go to onClick, which delegates to setTextSizeDec and setTextSizePlus;
        // those helpers both apply and persist the new index.
        bt_setting1_b1.setOnClickListener(this);//减号
        bt_setting1_b2.setOnClickListener(this);//加号

        bt_setting1_c1.setOnClickListener(this);
        bt_setting1_c2.setOnClickListener(this);
        bt_setting1_c3.setOnClickListener(this);
        bt_setting1_c4.setOnClickListener(this);

        seekBar_light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is saved and applied only when the finger lifts. onProgressChanged is
                // empty, so dragging the slider does not preview the level.
                int brightn = seekBar.getProgress();
                SettingHelper.getInstance(mContext).setBrightness(brightn);
                mContext.applyUserBrightness(brightn);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        // The toggle handler is a separate class that reaches mContext through this dialog
        // instance.
        toggleButton_sysLight.setOnCheckedChangeListener(new ReaderSettingAdialog$3(this));

        bt_setting1_im1.setOnClickListener(this);
        bt_setting1_im2.setOnClickListener(this);
        bt_setting1_im3.setOnClickListener(this);
        bt_setting1_5m.setOnClickListener(this);
        bt_setting1_10m.setOnClickListener(this);
        bt_setting1_15m.setOnClickListener(this);
        bt_setting1_xitong.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One handler serves every button. The three if-chains for font, style and animation or
        // timeout are independent, and any given id matches at most one branch across them.
        int id = v.getId();
        if (id == AppResource.Id.bt_setting1_b1) {//减号
            int index = setTextSizeDec() + 1;
        } else if (id == AppResource.Id.bt_setting1_b2) {//加号
            int index = setTextSizePlus() + 1;
        }

        // Each style branch re-enables all four buttons and then disables the tapped one, so the
        // current choice cannot be tapped again until another is picked. c1 applies style 5 and
        // saves "5", c2 applies 1 and saves "1", c3 applies 0 and saves "2", and c4 applies 8 and
        // saves "3".
        if (id == AppResource.Id.bt_setting1_c1) {
            bt_setting1_c1.setEnabled(true);
            bt_setting1_c2.setEnabled(true);
            bt_setting1_c3.setEnabled(true);
            bt_setting1_c4.setEnabled(true);
            bt_setting1_c1.setEnabled(false);
            mContext.applyStyle(5);
            SettingHelper.getInstance(mContext).putString("keys","5");
        } else if (id == AppResource.Id.bt_setting1_c2) {
            bt_setting1_c1.setEnabled(true);
            bt_setting1_c2.setEnabled(true);
            bt_setting1_c3.setEnabled(true);
            bt_setting1_c4.setEnabled(true);
            bt_setting1_c2.setEnabled(false);
            bt_setting1_c2.setChecked(true);
            mContext.applyStyle(1);
            SettingHelper.getInstance(mContext).putString("keys","1");
        } else if (id == AppResource.Id.bt_setting1_c3) {
            bt_setting1_c1.setEnabled(true);
            bt_setting1_c2.setEnabled(true);
            bt_setting1_c3.setEnabled(true);
            bt_setting1_c4.setEnabled(true);
            bt_setting1_c3.setEnabled(false);
            mContext.applyStyle(0);
            SettingHelper.getInstance(mContext).putString("keys","2");
        } else if (id == AppResource.Id.bt_setting1_c4) {
            bt_setting1_c1.setEnabled(true);
            bt_setting1_c2.setEnabled(true);
            bt_setting1_c3.setEnabled(true);
            bt_setting1_c4.setEnabled(true);
            bt_setting1_c4.setEnabled(false);
            mContext.applyStyle(8);
            SettingHelper.getInstance(mContext).putString("keys","3");
        }

        // The animation branches use the same enable/disable pattern. im1 sets anim style 1, im2
        // sets 2 and im3 sets 0, while the string saved under "key" is the button position that
        // initData reads.
        if (id == AppResource.Id.bt_setting1_im1) {
            bt_setting1_im1.setEnabled(true);
            bt_setting1_im2.setEnabled(true);
            bt_setting1_im3.setEnabled(true);
            bt_setting1_im1.setEnabled(false);
            // The style is stored before applyAnim is called, so the activity picks up the new
            // value when it reapplies the animation.
            SettingHelper.getInstance(mContext).setAnimStyle(1);
            SettingHelper.getInstance(mContext).putString("key","0");
            mContext.applyAnim();
        } else if (id == AppResource.Id.bt_setting1_im2) {

            bt_setting1_im1.setEnabled(true);
            bt_setting1_im2.setEnabled(true);
            bt_setting1_im3.setEnabled(true);
            bt_setting1_im2.setEnabled(false);
            SettingHelper.getInstance(mContext).setAnimStyle(2);
            SettingHelper.getInstance(mContext).putString("key","1");
            mContext.applyAnim();
        } else if (id == AppResource.Id.bt_setting1_im3) {

            bt_setting1_im1.setEnabled(true);
            bt_setting1_im2.setEnabled(true);
            bt_setting1_im3.setEnabled(true);
            bt_setting1_im3.setEnabled(false);
            SettingHelper.getInstance(mContext).setAnimStyle(0);
            SettingHelper.getInstance(mContext).putString("key","2");
            mContext.applyAnim();
        }

        // Each timeout branch stores its index before calling refreshCloseScreenTime, so the
        // refresh sees the new choice. The same digit is saved under "key1" to restore the button
        // later.
        if (id == AppResource.Id.bt_setting1_5m) {
            bt_setting1_5m.setEnabled(true);
            bt_setting1_10m.setEnabled(true);
            bt_setting1_15m.setEnabled(true);
            bt_setting1_xitong.setEnabled(true);
            bt_setting1_5m.setEnabled(false);
            SettingHelper.getInstance(mContext).setCloseScreenTimeIndex(0);
            SettingHelper.getInstance(mContext).putString("key1","0");
            mContext.refreshCloseScreenTime();
        } else if (id == AppResource.Id.bt_setting1_10m) {
            bt_setting1_5m.setEnabled(true);
            bt_setting1_10m.setEnabled(true);
            bt_setting1_15m.setEnabled(true);
            bt_setting1_xitong.setEnabled(true);
            bt_setting1_10m.setEnabled(false);
            SettingHelper.getInstance(mContext).setCloseScreenTimeIndex(1);
            SettingHelper.getInstance(mContext).putString("key1","1");
            mContext.refreshCloseScreenTime();
        } else if (id == AppResource.Id.bt_setting1_15m) {
            bt_setting1_5m.setEnabled(true);
            bt_setting1_10m.setEnabled(true);
            bt_setting1_15m.setEnabled(true);
            bt_setting1_xitong.setEnabled(true);
            bt_setting1_15m.setEnabled(false);
            SettingHelper.getInstance(mContext).setCloseScreenTimeIndex(2);
            SettingHelper.getInstance(mContext).putString("key1","2");
            mContext.refreshCloseScreenTime();
        } else if (id == AppResource.Id.bt_setting1_xitong) {
            bt_setting1_5m.setEnabled(true);
            bt_setting1_10m.setEnabled(true);
            bt_setting1_15m.setEnabled(true);
            bt_setting1_xitong.setEnabled(true);
            bt_setting1_xitong.setEnabled(false);
            // The xitong button uses index 3, the same value initData selects when nothing has
            // been stored yet.
            SettingHelper.getInstance(mContext).setCloseScreenTimeIndex(3);
            SettingHelper.getInstance(mContext).putString("key1","3");
            mContext.refreshCloseScreenTime();
        }

    }

}
