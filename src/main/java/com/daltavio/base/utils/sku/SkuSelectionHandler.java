/*
 * Reacts to a click on one spec chip, toggles it inside its own group, then recomputes every
 * chip's status across all groups. Status 0 means selectable, 1 selected and 2 disabled. A chip
 * stays enabled only if the stock map has positive stock both for its own id and for the key made
 * from it plus the chosen items of the other groups. A RefreshUIListener must be set before the
 * first click, because onItemClick calls it without a null check.
 */
package com.daltavio.base.utils.sku;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.sku.adapter.SkuAdapter;
import com.daltavio.base.utils.v3.pricing.SkuGroup;

import java.util.ArrayList;
import java.util.List;

public class SkuSelectionHandler implements SkuAdapter.OnItemSelectListener {
    SkuDialogData dialogData;
    SkuAdapter adapter;
    RefreshUIListener refreshListener;

    public SkuSelectionHandler(SkuDialogData dialogData, SkuAdapter adapter) {
        this.dialogData = dialogData;
        this.adapter = adapter;

    }

    // 规格状态：0 可选，1 已选中，2 不可选
    @Override
    public void onItemClick(int position) {
        // Disabled chips ignore clicks and leave every status unchanged.
        if (adapter.getItems().get(position).getStatus() == 2) {
            return;
        }
        // Only the clicked chip toggles between 0 and 1; the others in the same group drop back to
        // 0, so a group never holds two selections. Disabled chips keep status 2 until the full
        // pass below.
        for (SkuGroup.Group.Item e : adapter.getItems()) {
            if (e.equals(adapter.getItems().get(position))) {
                if (e.getStatus() == 0) {
                    e.setStatus(1);
                    adapter.setCurrentSelectedItem(e);
                } else if (e.getStatus() == 1) {
                    e.setStatus(0);
                    adapter.setCurrentSelectedItem(null);
                }
            } else {
                if (e.getStatus() == 2) {
                    e.setStatus(2);
                } else {
                    e.setStatus(0);
                }
            }
        }
        //刷新已选Entity
        dialogData.getSelectedEntities().clear();
        // Gathers each group's current selection in adapter order, so a group with nothing chosen
        // adds nothing.
        for (int k = 0; k < dialogData.getAdapters().size(); k++) {
            if (dialogData.getAdapters().get(k).getCurrentSelectedItem() != null) {
                dialogData.getSelectedEntities().add(dialogData.getAdapters().get(k).getCurrentSelectedItem());
            }
        }
        for (SkuGroup.Group.Item v : dialogData.getSelectedEntities()) {
            LogUtils.d("ContentValues", "Select = " + v.getId());
        }
        // Runs after the selection list is rebuilt but before statuses are recomputed, so the
        // listener sees the new selection but the old enabled states.
        refreshListener.onRefresh();
        for (int i = 0; i < dialogData.getAdapters().size(); i++) {
            for (SkuGroup.Group.Item e : dialogData.getAdapters().get(i).getItems()) {
                // First test: the chip's id alone must map to positive stock.
                if (dialogData.getResult().get(e.getId() + "") != null && dialogData.getResult().get(e.getId() + "").getStock() > 0) {
                    if (e.equals(dialogData.getAdapters().get(i).getCurrentSelectedItem())) {
                        e.setStatus(1);
                    } else {
                        e.setStatus(0);
                    }
                } else {//如果这个规格不存在于data中
                    e.setStatus(2);
                }

                // The candidate is this chip plus all chosen items, which may include this chip or
                // another chip from its group.
                List<SkuGroup.Group.Item> list = new ArrayList<>();
                list.add(e);
                list.addAll(dialogData.getSelectedEntities());

                // Bubble sort by group order. It swaps only on a strict greater-than, so equal
                // orders keep their order, and this chip, added first, stays ahead of any chosen
                // item from its own group.
                for (int k = 0; k < list.size() - 1; k++) {
                    for (int j = 0; j < list.size() - 1 - k; j++) {
                        if (list.get(j).getOrder() > list.get(j + 1).getOrder()) {

                            SkuGroup.Group.Item t = list.get(j);
                            list.set(j, list.get(j + 1));

                            list.set(j + 1, t);

                        }
                    }
                }

                // Removes the later of two adjacent entries with the same order. Example: chosen
                // 11 (order 0) and 21 (order 1), chip 12 (order 0): the sorted list is [12, 11,
                // 21] and removing 11 gives the key "12;21", so the chip stands in for its group's
                // current pick.
                for (int i2 = 0; i2 < list.size() - 1; i2++) {
                    for (int j = 0; j < list.size() - 1 - i2; j++) {

                        if (list.get(j).getOrder() == list.get(j + 1).getOrder()) {

                            list.remove(j + 1);

                        }
                    }
                }

                // Joins the ids with ";" and drops the trailing separator to match the stock map's
                // key format.
                StringBuffer buffer = new StringBuffer();
                for (SkuGroup.Group.Item ev : list) {
                    buffer.append(ev.getId() + ";");
                }
                LogUtils.d("ContentValues", "key = " + buffer.substring(0, buffer.length() - 1));
                // Second test: the combined key also needs positive stock. A chip that passes
                // keeps its status of 1 or 0 from the first test.
                if (dialogData.getResult().get(buffer.substring(0, buffer.length() - 1)) != null && dialogData.getResult().get(buffer.substring(0, buffer.length() - 1)).getStock() > 0) {
                    e.setStatus(e.getStatus() == 1 ? 1 : 0);
                } else {
                    e.setStatus(2);
                }
            }
            // Redraws each group only after all its chips have their final status.
            dialogData.getAdapters().get(i).notifyDataSetChanged();
        }

    }

    /**
     * 设置 点击后刷新UI 的监听器
     *
     * @param listener 监听器
     */
    public void setRefreshUIListener(RefreshUIListener listener) {
        this.refreshListener = listener;
    }
}
