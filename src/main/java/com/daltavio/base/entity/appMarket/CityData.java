package com.daltavio.base.entity.appMarket;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city of the city picker, stored by GreenDao: filled from the city.json asset with its province,
 * and its pinyin for sorting and searching.
 */
@Entity
public class CityData {

    @Id(autoincrement = true)
    private Long id;
    private String cityId;
    private String cityName;
    private String pinyin;
    private String provinceId;
    private String provinceName;

    public CityData(Long id, String cityId, String cityName, String pinyin, String provinceId,
            String provinceName) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.pinyin = pinyin;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }

    public CityData() {
    }

    public Long getId() {
        return this.id;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    /**
     * The index letter the city is listed under: the first letter of its pinyin, upper case; null
     * while the pinyin is unknown.
     */
    public String getSection() {
        if (pinyin == null || pinyin.isEmpty()) {
            return null;
        }
        return pinyin.substring(0, 1).toUpperCase();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
