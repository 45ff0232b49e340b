/*
 * Builds new fragment arrays for two paged screens. Each fragment is created through newInstance
 * with a fixed key string.
 */
package com.daltavio.mine.presenter;

import androidx.fragment.app.Fragment;

import com.daltavio.mine.ui.fragments.MyCardPackageListFragment;
import com.daltavio.mine.ui.fragments.PrivilegeDetailsFragment;

public class MineFragmentFactory {

    /**
     * 获取我的卡包页面fragment
     */
    public static Fragment[] getMyCardPackageFragments(){
        // Each call creates new instances at indexes 0 to 2, keyed "notUsed", "Used" and "Expired"
        // in that order.
        Fragment[] fragments =
                {MyCardPackageListFragment.newInstance("notUsed"),
                        MyCardPackageListFragment.newInstance("Used"),
                        MyCardPackageListFragment.newInstance("Expired")};
        return fragments;
    }

    /**
     * 获得省钱详情页面fragment
     */
    public static Fragment[] getPrivilegeDetailsFragments(){
        // Four new fragments at indexes 0 to 3, keyed in the order listed.
        Fragment[] fragments ={
                PrivilegeDetailsFragment.newInstance("shopping_giveIntegral"),
                PrivilegeDetailsFragment.newInstance("Value_exchange"),
                PrivilegeDetailsFragment.newInstance("Birthday_surprise"),
                PrivilegeDetailsFragment.newInstance("VIP_Special")
                };
        return fragments;
    }
}
