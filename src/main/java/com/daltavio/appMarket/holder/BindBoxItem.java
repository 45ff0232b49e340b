/*
 * Pairs one bind-box entry from ListBindBoxResultEntity with a checked flag. Both are fixed at
 * construction, since the class offers getters but no setters.
 */
package com.daltavio.appMarket.holder;

import com.daltavio.base.entity.box.ListBindBoxResultEntity;

public class BindBoxItem {
    private ListBindBoxResultEntity.DatasBean bean;
    private boolean checked = false;

    public BindBoxItem(ListBindBoxResultEntity.DatasBean bean, boolean checked) {

        this.bean = bean;
        this.checked = checked;
    }

    public ListBindBoxResultEntity.DatasBean getBean() {
        return bean;
    }

    public boolean isChecked() {
        return checked;
    }
}
