/*
 * Builder that collects settings for the city picker dialog and shows it through a host's fragment
 * manager. A picker is created with from(Fragment) or from(FragmentActivity) and configured with
 * chained setters that each return the same instance. show() then passes every setting to a new
 * CityPickerDialog. updateLocation reaches a dialog that is already showing by looking it up under
 * the same tag, so it only has effect after show().
 */
package com.daltavio.appMarket.citypicker;

import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltavio.appMarket.component.citypicker.list.CityPickListener;
import com.daltavio.appMarket.utils.citypicker.model.HotCity;
import com.daltavio.appMarket.utils.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 提供入口
 *
 */

public class CityPicker {

    /**
     * Fragment tag under which show() adds the dialog. Both show() and updateLocation use it to
     * find the dialog again.
     */
    private static final String TAG = "CityPicker";

    /**
     * FragmentActivity
     */
    private WeakReference<FragmentActivity> activity;

    /**
     * Fragment, can be null.
     */
    private WeakReference<Fragment> fragment;

    /**
     * FragmentManager
     */
    private WeakReference<FragmentManager> fragmentManager;

    /**
     * 选择器事件回调接口
     */
    private CityPickListener pickListener;

    /**
     * 定位城市
     */
    private LocatedCity locatedCity;

    /**
     * 热门城市列表
     */
    private List<HotCity> hotCities;

    /**
     * 是否启用动画
     */
    private boolean animated;

    /**
     * 动画样式
     */
    private int styleRes;

    private CityPicker() {
    }

    /**
     * 从Fragment初始化，注意：其内部取FragmentManager时，
     * 取{@link Fragment#getChildFragmentManager()}
     *
     * @param fragment 宿主Fragment
     * @return CityPicker实例
     */
    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    /**
     * 从Fragment初始化，注意：其内部取FragmentManager时，
     * 取{@link Fragment#getChildFragmentManager()}
     */
    private CityPicker(Fragment fragment) {
        // The activity comes from the host fragment. The child fragment manager set next makes the
        // dialog a child of that fragment rather than of the activity.
        this(fragment.getActivity(), fragment);
        this.fragmentManager = new WeakReference<FragmentManager>
                (fragment.getChildFragmentManager());
    }

    /**
     * 从FragmentActivity初始化
     *
     * @param activity 宿主FragmentActivity
     * @return CityPicker实例
     */
    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * 从FragmentActivity初始化
     */
    private CityPicker(FragmentActivity activity) {
        // No fragment exists in this case, so the weak reference set in the shared constructor
        // wraps null.
        this(activity, null);
        // The dialog will be added to the activity's support fragment manager.
        this.fragmentManager = new WeakReference<FragmentManager>
                (activity.getSupportFragmentManager());
    }

    /**
     * 从FragmentActivity或Fragment初始化
     *
     * @param activity 宿主FragmentActivity
     * @param fragment 宿主Fragment可为null
     */
    private CityPicker(FragmentActivity activity, Fragment fragment) {
        //fragment可为null
        this.activity = new WeakReference<FragmentActivity>(activity);
        // Every host reference is held weakly, so the picker by itself does not keep the host or
        // its manager from being garbage collected.
        this.fragment = new WeakReference<Fragment>(fragment);
    }

    /**
     * 设置动画样式
     *
     * @param styleRes 动画样式资源
     * @return CityPicker实例
     */
    public CityPicker setStyleRes(@StyleRes int styleRes) {
        // The value is stored as is. The default 0 makes the dialog's setAnimationStyle keep the
        // dialog's own default animation.
        this.styleRes = styleRes;
        return this;
    }

    /**
     * 设置定位城市
     *
     * @param locatedCity 定位城市
     * @return CityPicker实例
     */
    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    /**
     * 设置热门城市列表
     *
     * @param hotCities 热门城市列表
     * @return CityPicker实例
     */
    public CityPicker setHotCities(List<HotCity> hotCities) {
        // Null and empty lists are passed on too, and the dialog then ignores them in favour of
        // its built-in hot-city list.
        this.hotCities = hotCities;
        return this;
    }

    /**
     * 设置是否动画
     *
     * @param animated 是否启用动画
     * @return CityPicker实例
     */
    public CityPicker setAnimated(boolean animated) {
        // This is read only when show() builds the dialog, so it must be set before show().
        this.animated = animated;
        return this;
    }

    /**
     * 设置选择器事件回调接口
     *
     * @param pickListener 回调接口
     * @return CityPicker实例
     */
    public CityPicker setPickListener(CityPickListener pickListener) {
        this.pickListener = pickListener;
        return this;
    }

    /**
     * 显示选择器
     */
    public void show() {
        // An earlier picker dialog is looked up by tag. If one exists, it is removed in a
        // separately committed transaction and a fresh transaction is begun, so the new dialog is
        // added in a transaction of its own.
        FragmentTransaction transaction = fragmentManager.get().beginTransaction();
        Fragment previewFragment = fragmentManager.get().findFragmentByTag(TAG);
        if (previewFragment != null) {

            transaction.remove(previewFragment).commit();
            transaction = fragmentManager.get().beginTransaction();
        }
        // Putting the add on the back stack lets a back-stack pop remove the dialog again.
        transaction.addToBackStack(null);

        // The animation flag goes into the dialog's arguments. The other settings become plain
        // fields set here, before the dialog's view exists, which is when its initData reads them.
        CityPickerDialog CityPickerDialog = com.daltavio.appMarket.citypicker.CityPickerDialog.newInstance(animated);
        CityPickerDialog.setLocatedCity(locatedCity);
        CityPickerDialog.setHotCities(hotCities);
        CityPickerDialog.setAnimationStyle(styleRes);
        CityPickerDialog.setOnPickListener(pickListener);

        // DialogFragment.show(transaction, tag) adds the dialog under TAG and commits the
        // transaction.
        CityPickerDialog.show(transaction, TAG);
    }

    public void updateLocation(LocatedCity location, int state) {
        // If no dialog with TAG is present, the call does nothing. A dialog that is found passes
        // the location and state on to its city list adapter.
        CityPickerDialog previewFragment = (CityPickerDialog) fragmentManager.get().findFragmentByTag(TAG);
        if (previewFragment != null) {
            previewFragment.updateLocation(location, state);
        }
    }
}
