/*
 * Full-screen, bottom-anchored dialog that lists cities for picking, with a side letter index and
 * a keyword search. Caller setters store the located city, hot cities, animation style and
 * listener as plain fields. onViewCreated then runs initData, which loads cities from the database
 * with two entries put in front, followed by initViews, which wires the adapters, decorations and
 * listeners. Typing switches between the full list and a search-result overlay. Picks, cancels and
 * locate requests from either adapter arrive through the CityPickerCallback methods and are
 * forwarded to the CityPickListener. Setters must run before the view is created, and
 * updateLocation only after it.
 */
package com.daltavio.appMarket.citypicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.component.citypicker.list.CityListAdapter;
import com.daltavio.appMarket.component.citypicker.list.CityPickListener;
import com.daltavio.appMarket.component.citypicker.list.CityPickerCallback;
import com.daltavio.appMarket.component.citypicker.list.SearchResultAdapter;
import com.daltavio.appMarket.ui.decoration.HorizontalDividerDecoration;
import com.daltavio.appMarket.ui.decoration.SectionHeaderDecoration;
import com.daltavio.appMarket.ui.systembar.SystemBarUtils;
import com.daltavio.appMarket.utils.citypicker.model.HotCity;
import com.daltavio.appMarket.utils.citypicker.model.LocatedCity;
import com.daltavio.appMarket.utils.citypicker.view.SideIndexBar;
import com.daltavio.base.db.GreenDaoUtils;
import com.daltavio.base.entity.appMarket.CityData;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends DialogFragment
        implements TextWatcher, View.OnClickListener, SideIndexBar.OnLetterChangedListener, CityPickerCallback {

    private View rootView;
    private RecyclerView recyclerView;
    private RecyclerView searchRecyclerView;
    private AutoLinearLayout searchLayout;
    private SearchResultAdapter searchAdapter;
    private EditText searchInput;
    private TextView overlayView;
    private SideIndexBar indexBar;
    private LinearLayoutManager layoutManager;
    private CityListAdapter cityAdapter;
    private CityPickListener pickListener;
    private LocatedCity locatedCity;
    /**
     * Holds 123 or 132 as chosen by initData. It is handed to CityListAdapter when the list is
     * built.
     */
    private int locateState;

    /**
     * After initData, index 0 holds the located city, index 1 holds a hot-city header entry, and
     * the database cities follow from index 2.
     */
    private List<CityData> allCities;
    /**
     * Starts empty and is replaced on each non-empty search. The search adapter receives later
     * lists through setmData.
     */
    private List<CityData> searchResults = new ArrayList<>();
    private List<HotCity> hotCities;
    /**
     * Points at the same list object as allCities wherever it is assigned, both in initData and
     * when the search text is cleared.
     */
    private List<CityData> displayCities;

    /**
     * 屏幕宽度和高度
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * 动画是否启用
     */
    private boolean animEnabled = false;

    /**
     * 动画样式，style xml
     */
    private int animStyle = R.style.DefaultCityPickerAnimation;

    /**
     * The animation flag travels in the arguments bundle under cp_enable_anim so initData can read
     * it back. The remaining settings are set afterwards as fields by CityPicker.show.
     */
    public static com.daltavio.appMarket.citypicker.CityPickerDialog newInstance(boolean enableAnim) {
        com.daltavio.appMarket.citypicker.CityPickerDialog CityPickerDialog = new com.daltavio.appMarket.citypicker.CityPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("cp_enable_anim", enableAnim);
        CityPickerDialog.setArguments(bundle);
        return CityPickerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed.
        setStyle(0, R.style.CityPickerStyle);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without arguments, for example when the bare constructor is used, animEnabled keeps its
        // default of false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            animEnabled = bundle.getBoolean("cp_enable_anim");
        }

        // setHotCities already ignores null and empty lists, so this branch runs whenever no
        // usable list was supplied, and fills in nine fixed entries.
        if (hotCities == null || hotCities.isEmpty()) {
            hotCities = new ArrayList<>();
            hotCities.add(new HotCity("杭州", "浙江", "v1961", "v1955"));
            hotCities.add(new HotCity("北京", "北京", "v1954", "v1953"));
            hotCities.add(new HotCity("上海", "上海", "v2281", "v2280"));
            hotCities.add(new HotCity("深圳", "广东", "v2235", "v2228"));
            hotCities.add(new HotCity("成都", "四川", "v1939", "v1933"));
            hotCities.add(new HotCity("重庆", "重庆", "v2071", "v2070"));
            hotCities.add(new HotCity("天津", "天津", "v2090", "v2089"));
            hotCities.add(new HotCity("南京", "江苏", "v2058", "v2056"));
            hotCities.add(new HotCity("苏州", "江苏", "v2067", "v2056"));
        }

        // 定位状态：123 定位中，132 已定位
        if (locatedCity == null) {
            // Without a located city, an entry labelled with the cp_locating string and zero codes
            // fills the head slot of the list.
            locatedCity = new LocatedCity(getString(R.string.cp_locating), "未知", "0", "0");
            locateState = 123;
        } else {
            locateState = 132;
        }

        // The returned list is modified in place. The inserts at 0 and 1 shift every database city
        // down by two, so the first database city ends up at index 2.
        allCities = GreenDaoUtils.getInstance().getAllCity();
        this.allCities.add(0, locatedCity);
        this.allCities.add(1, new HotCity("热门城市", "未知", "0", "0"));
        // This assignment shares the list rather than copying it.
        displayCities = allCities;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        recyclerView = rootView.findViewById(R.id.cp_city_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        //header
        recyclerView.addItemDecoration(new SectionHeaderDecoration(getActivity(), allCities), 0);
        // The section-header decoration was inserted at index 0 just above, which afterTextChanged
        // relies on when it casts getItemDecorationAt(0). This divider goes in at index 1.
        recyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity()), 1);


        // The adapter gets the locate state from initData and reports picks and locate requests
        // back through this dialog as its inner listener.
        cityAdapter = new CityListAdapter(getActivity(), allCities, hotCities, locateState);
        cityAdapter.setEnabled(true);
        cityAdapter.setInnerListener(this);
        cityAdapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cityAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter is notified only once scrolling has come to rest, not on every
                // scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cityAdapter.onScrollIdle();
                }
            }
        });


        overlayView = rootView.findViewById(R.id.cp_overlay);
        indexBar = rootView.findViewById(R.id.cp_side_index_bar);
        // The index bar receives the navigation bar height and shows the touched letter in
        // overlayView. Letter changes come back to onLetterChanged.
        indexBar.setNavigationBarHeight(SystemBarUtils.getNavigationBarHeight(getActivity()));
        indexBar.setHintView(overlayView).setOnLetterChangedListener(this);

        searchInput = rootView.findViewById(R.id.et_search_input);
        searchInput.addTextChangedListener(this);
        // The delete button is handled by onClick, which clears the text and so triggers
        // afterTextChanged with an empty string.
        rootView.findViewById(R.id.igb_input_del_button).setOnClickListener(this);

        searchRecyclerView = rootView.findViewById(R.id.rv_search_result);
        searchLayout = rootView.findViewById(R.id.rv_search_result_layout);

        // The search adapter shares the same inner listener, so a pick from the search results
        // also ends in onCityPicked.
        searchAdapter = new SearchResultAdapter(searchResults, getActivity());
        searchAdapter.setInnerListener(this);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity()));
        searchRecyclerView.setAdapter(searchAdapter);

        rootView.findViewById(R.id.city_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back area counts as a cancel, because the null city makes
                // onCityPicked dismiss the dialog and call onCancel.
                onCityPicked(0, null);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initViews, since the views are built from allCities, hotCities
        // and locateState.
        initData();
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // onCancel fires only on the release of the back key, so one press reports once. Returning
        // false leaves the dialog's own back handling to run afterwards.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (pickListener != null) {
                        pickListener.onCancel();
                    }
                }
                return false;
            }
        });

        // The screen size is measured here because setLayout below needs it.
        initScreenSize();
        //设置窗口大小，位置，动画
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//禁止键盘弹出
            window.setGravity(Gravity.BOTTOM);
            // For example, a 1920 px real height with a 72 px status bar gives a 1848 px tall
            // window. Because it is anchored to the bottom, its top sits just under the status
            // bar.
            window.setLayout(screenWidth, screenHeight - SystemBarUtils.getStatusBarHeight(getActivity()));
            if (animEnabled) {
                //设置动画
                window.setWindowAnimations(animStyle);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the result overlay and restores the full list to both the header
        // decoration and the adapter. Any other text queries the database and shows the overlay
        // above the main list.
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            searchLayout.setVisibility(View.GONE);
            displayCities = allCities;
            ((SectionHeaderDecoration) recyclerView.getItemDecorationAt(0)).setData(displayCities);
            cityAdapter.updateData(displayCities);
        } else {
            searchResults = GreenDaoUtils.getInstance().querySomeCity(s.toString());
            ((SectionHeaderDecoration) recyclerView.getItemDecorationAt(0)).setData(displayCities);
            // A null or empty query result is replaced by a new empty list, so the adapter always
            // receives a list and shows an empty overlay.
            if (searchResults == null || searchResults.isEmpty()) {
                searchResults = new ArrayList<>();
            }
            searchLayout.setVisibility(View.VISIBLE);
            searchAdapter.setmData(searchResults);
        }
        // This runs in both branches, so every text change scrolls the main list back to its top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.igb_input_del_button:
                searchInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLetterChanged(String letter, int position) {
        // The position from the index bar is not used. The adapter finds the section by its
        // letter.
        cityAdapter.scrollToSection(letter);
    }

    @Override
    public void onCityPicked(int state, CityData city) {
        // The dialog is dismissed before the listener runs. A null city, as sent by the back area,
        // is reported as onCancel rather than onPick.
        dismiss();
        if (pickListener != null) {
            if (city != null) {
                pickListener.onPick(state, city);
            } else {
                pickListener.onCancel();
            }
        }
    }

    @Override
    public void onLocate() {
        // This only forwards the adapter's locate request. A new location comes back later through
        // updateLocation.
        if (pickListener != null) {
            pickListener.onLocate();
        }
    }

    /**
     * 初始化屏幕宽高
     */
    private void initScreenSize() {
        // From API 19 the real display metrics are used, which include system decoration areas.
        // Earlier versions fall back to the resource display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//API 19
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
            screenWidth = outMetrics.widthPixels;
        } else {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            screenHeight = outMetrics.heightPixels;
            screenWidth = outMetrics.widthPixels;
        }
    }

    /**
     * 设置动画效果
     *
     * @param animRes 动画style {@link R.style#DefaultCityPickerAnimation}
     */
    @SuppressLint("ResourceType")
    public void setAnimationStyle(@StyleRes int animRes) {
        // A value of zero or less keeps the current style. CityPicker passes styleRes, which stays
        // 0 unless setStyleRes was called, so the default animation remains.
        this.animStyle = animRes <= 0 ? this.animStyle : animRes;
    }

    /**
     * 设置头部热门城市
     */
    public void setHotCities(List<HotCity> hotCities) {
        // Null and empty lists leave the field untouched, and initData later fills in its default
        // list.
        if (hotCities != null && !hotCities.isEmpty()) {
            this.hotCities = hotCities;
        }
    }

    /**
     * 设置定位的城市
     */
    public void setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
    }


    /**
     * 设置选择器事件回调接口
     */
    public void setOnPickListener(CityPickListener listener) {
        this.pickListener = listener;
    }

    public void updateLocation(LocatedCity location, int state) {
        // This relies on cityAdapter, which exists only after initViews has run in onViewCreated.
        cityAdapter.updateLocateState(location, state);
    }
}
