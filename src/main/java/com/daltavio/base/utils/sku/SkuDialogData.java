/*
 * Holds the shared state of one spec-picking bottom sheet: the dialog, a stock map keyed by
 * semicolon-joined item ids, one SkuAdapter per spec group, and the items currently chosen.
 * SkuSelectionHandler reads the adapters and the map on every click and rebuilds the chosen list
 * from them, so all handlers of one sheet must share this same instance.
 */
package com.daltavio.base.utils.sku;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltavio.base.utils.sku.adapter.SkuAdapter;
import com.daltavio.base.utils.v3.pricing.PriceStock;
import com.daltavio.base.utils.v3.pricing.SkuGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuDialogData {
    BottomSheetDialog bottomSheetDialog;
    /**
     * Keys are one item id or several ids joined by ";" in group order. The handler treats a
     * missing key, or a stock of zero or less, as unavailable.
     */
    Map<String, PriceStock> result;
    List<SkuAdapter> adapters = new ArrayList<>();
    /**
     * Rebuilt after each click from each adapter's current selection, in adapter order, with at
     * most one item per group.
     */
    List<SkuGroup.Group.Item> selectedEntities = new ArrayList<>();


    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public Map<String, PriceStock> getResult() {
        return result;
    }

    public List<SkuGroup.Group.Item> getSelectedEntities() {
        return selectedEntities;
    }

    public void setAdapters(List<SkuAdapter> adapters) {
        this.adapters = adapters;
    }

    public void setBottomSheetDialog(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    public void setResult(Map<String, PriceStock> result) {
        this.result = result;
    }

    public void setSelectedEntities(List<SkuGroup.Group.Item> selectedEntities) {
        this.selectedEntities = selectedEntities;
    }
}
