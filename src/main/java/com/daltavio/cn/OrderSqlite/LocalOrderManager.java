/*
 * A lazily created singleton that stores, lists and deletes LocalOrder rows through the
 * application's FinalDb, which it fetches on every call.
 */
package com.daltavio.cn.OrderSqlite;

import com.daltavio.cn.FBSMarket.FBSApplication;

import java.util.List;

/**
 * The install orders kept in the local database until OrderService has sent them.
 */
public class LocalOrderManager {

    private static LocalOrderManager instance;

    public static synchronized LocalOrderManager getInstance() {
        if (instance == null) {
            instance = new LocalOrderManager();
        }
        return instance;
    }

    public List<LocalOrder> getLocalOrders() {
        // No condition is given, so that every stored order is returned.
        return FBSApplication.getInstance().getFinalDb().findAllByWhere(LocalOrder.class, null);
    }

    public boolean saveOrder(LocalOrder order) {
        // True unless saveBindId reports -1; OrderRecorder starts the upload only when this is
        // true.
        return FBSApplication.getInstance().getFinalDb().saveBindId(order) != -1;
    }

    public void removeOrder(LocalOrder order) {
        FBSApplication.getInstance().getFinalDb().delete(order);
    }
}
