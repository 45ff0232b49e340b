package com.daltavio.base.entity.base

/**
 * Request body shared by the Meituan endpoints (categories, regions, cities, deals). Params the
 * caller leaves null are left out of the JSON.
 */
data class MtCommonParam(var method: String? = null, var params: Params? = null) {
    data class Params(
        var cityId: String? = null,
        var categoryId: String? = null,
        var platform: String? = null,
        var hotRegion: Boolean? = null,
        var regionId: String? = null,
        var geo: String? = null,
        var districtId: String? = null,
        var dealId: String? = null,
        var dealType: Int? = null,
        var filters: String? = null,
        var sort: String? = null,
        var keywords: String? = null,
        var page: Int? = null,
        var shopUuids: List<String>? = null,
        var pageSize: Int? = null,
        var parentCategoryId: String? = null,
        var cityName: String? = null
    )

    /**
     * Location filter, sent as JSON in Params.geo; radius is in metres.
     */
    data class Geo(
        var cityId: String? = null,
        var regionId: String? = null,
        var districtId: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var radius: String? = null
    )

    /**
     * One filter, sent as a JSON list in Params.filters; type "1" is a price range.
     */
    data class MtFilters(var type: String? = null, var startPrice: String? = null, var endPrice: String? = null)
}
