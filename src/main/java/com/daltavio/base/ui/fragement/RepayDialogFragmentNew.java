package com.daltavio.base.ui.fragement;

/**
 * The repay dialog under the name its second view binding carries: the same screen and views as
 * RepayDialogFragment.
 */
public class RepayDialogFragmentNew extends RepayDialogFragment {

    public static RepayDialogFragmentNew newInstance(String orderNo, String totalPrice) {
        return withArguments(new RepayDialogFragmentNew(), orderNo, totalPrice);
    }
}
