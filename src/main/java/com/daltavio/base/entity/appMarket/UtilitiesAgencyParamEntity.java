/*
 * Bundles six String filters covering project, city, province and keyword. They are fixed at
 * construction, since the class has getters but no setters.
 */
package com.daltavio.base.entity.appMarket;

/**
 * Request body of the utility agency list.
 */
public class UtilitiesAgencyParamEntity {

    private String projectId;
    private String cityName;
    private String cityId;
    private String provinceName;
    private String provinceId;
    private String keyword;

    /**
     * Arguments are stored by position in the order projectId, cityName, cityId, provinceName,
     * provinceId, keyword; all are String, so two swapped arguments still compile and end up in
     * the wrong fields.
     */
    public UtilitiesAgencyParamEntity(String projectId, String cityName, String cityId, String provinceName,
                                      String provinceId, String keyword) {
        this.projectId = projectId;
        this.cityName = cityName;
        this.cityId = cityId;
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.keyword = keyword;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getKeyword() {
        return keyword;
    }
}
