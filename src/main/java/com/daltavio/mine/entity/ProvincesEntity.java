/*
 * Holds a list of RegionEntity items plus a listSize string. The two are set separately, and
 * nothing keeps listSize equal to the list's actual size.
 */
package com.daltavio.mine.entity;

import java.util.List;

/*
	获取省份数据实体类
* */
public class ProvincesEntity {

    private String listSize;

    private List<RegionEntity> list;

    public List<RegionEntity> getList() {
        return list;
    }

    public String getListSize() {
        return listSize;
    }

    public void setList(List<RegionEntity> list) {
        this.list = list;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }
}
