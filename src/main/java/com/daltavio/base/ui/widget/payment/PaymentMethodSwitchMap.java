/*
 * Builds three lookup tables with identical contents, each indexed by a SupportPaymentMethod
 * constant's ordinal, that map eleven named payment methods to the numbers 1 through 11. All three
 * are sized from values().length and filled once in the static initializer when the class
 * initializes. A constant with no assignment keeps the int default 0.
 */
package com.daltavio.base.ui.widget.payment;

/**
 * 把支付方式的 ordinal 映射为 switch 分支的序号
 */
public final class PaymentMethodSwitchMap {
    /**
     * Sized from values().length, so every constant has a slot; a constant added without a
     * matching line below reads 0.
     */
    public static final int[] $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod = new int[SupportPaymentMethod.values().length];
    /**
     * Blank final; the static block assigns it exactly once, after the first table is filled, and
     * it receives the same eleven values.
     */
    public static final int[] $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$;
    /**
     * Also a blank final, assigned last in the static block and filled with the same values as the
     * other two tables.
     */
    public static final int[] $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$;

    static {
        // Each line writes a fixed number at the method's ordinal, so a lookup is
        // table[m.ordinal()]; for example HWPAY reads back 10 and CBCPAY_APP reads back 11.
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.WXPAY.ordinal()] = 1;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.ALIPAY.ordinal()] = 2;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.CBCPAY.ordinal()] = 3;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.ABCPAY.ordinal()] = 4;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.CMBPAY.ordinal()] = 5;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.BOCPAY.ordinal()] = 6;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.DIGITAL_RMB.ordinal()] = 7;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.SPDB_MINI.ordinal()] = 8;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.UMPAY.ordinal()] = 9;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.HWPAY.ordinal()] = 10;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod[SupportPaymentMethod.CBCPAY_APP.ordinal()] = 11;
        // Created only now, after the first table's eleven entries; its values repeat that table
        // entry for entry.
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$ = new int[SupportPaymentMethod.values().length];
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.WXPAY.ordinal()] = 1;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.ALIPAY.ordinal()] = 2;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.CBCPAY.ordinal()] = 3;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.ABCPAY.ordinal()] = 4;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.CMBPAY.ordinal()] = 5;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.BOCPAY.ordinal()] = 6;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.DIGITAL_RMB.ordinal()] = 7;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.SPDB_MINI.ordinal()] = 8;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.UMPAY.ordinal()] = 9;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.HWPAY.ordinal()] = 10;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$[SupportPaymentMethod.CBCPAY_APP.ordinal()] = 11;
        // The third table follows the same pattern, again numbering the eleven methods 1 through
        // 11 in the same order.
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$ = new int[SupportPaymentMethod.values().length];
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.WXPAY.ordinal()] = 1;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.ALIPAY.ordinal()] = 2;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.CBCPAY.ordinal()] = 3;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.ABCPAY.ordinal()] = 4;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.CMBPAY.ordinal()] = 5;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.BOCPAY.ordinal()] = 6;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.DIGITAL_RMB.ordinal()] = 7;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.SPDB_MINI.ordinal()] = 8;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.UMPAY.ordinal()] = 9;
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.HWPAY.ordinal()] = 10;
        // Because ordinals are read while the class initializes, the tables match the enum's
        // current constant order; reordering the enum needs no change here.
        $SwitchMap$com$phone580$base$ui$widget$payment$SupportPaymentMethod$$[SupportPaymentMethod.CBCPAY_APP.ordinal()] = 11;
    }
}
