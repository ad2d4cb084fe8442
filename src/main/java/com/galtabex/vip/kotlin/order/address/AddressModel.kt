/*
 * Loads province, city and area records from the address database into record lists and matching
 * name lists shaped for a three-level picker, and keeps the selected index for each level in
 * currentItems. refreshAddressDatas runs through RxUtils: it loads provinces once, reloads cities
 * for the chosen province and areas for the chosen city, then passes the selected codes to the
 * callback. The other public methods turn picker positions into names or codes, using the lists
 * from the last refresh. Before any refresh the lists are empty, so they return empty strings or a
 * fixed default.
 */
package com.galtabex.vip.kotlin.order.address

import android.text.TextUtils
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.address.AddressDatabase as AddressDb
import com.galtabex.vip.common.address.Area as AreaNewDb
import com.galtabex.vip.common.address.City2 as CityNewDb
import com.galtabex.vip.common.address.Province as ProvinceNewDb
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.util.RxUtils

class AddressModel {
    val mAddressDb = AddressDb.open(KcApplication.instance)

    private var provinces = arrayListOf<ProvinceNewDb>()
    val provincesNameLists = arrayListOf<String>()

    private var cities = arrayListOf<CityNewDb>()
    /**
     * Holds exactly one list, cityNames, which each refresh clears and refills in place, so a
     * caller that keeps this outer list sees the current province's cities.
     */
    val citiesNameLists = arrayListOf<ArrayList<String>>()
    private val cityNames = arrayListOf<String>()

    private var areas = arrayListOf<AreaNewDb>()
    /**
     * Nested one list inside one list, the innermost being areaNames, which each area refresh
     * refills in place.
     */
    val areasNameLists = arrayListOf<ArrayList<ArrayList<String>>>()
    private val areaListsByCity = arrayListOf<ArrayList<String>>()
    private val areaNames = arrayListOf<String>()

    /**
     * Selected index for province, city and area; refreshes and getCurrentCodes update it.
     */
    private val currentItems = IntArray(3)

    init {
        citiesNameLists.add(cityNames)
        areaListsByCity.add(areaNames)
        areasNameLists.add(areaListsByCity)
    }

    /**
     * 根据省市区code，获取当前需要滚动到的item位置
     */
    fun getCurrentItemPositions(provinceCode: String, cityCode: String, areaCode: String): IntArray {
        val result = IntArray(3)
        // A code with no match leaves its position at 0, the same result as a match on the first
        // record.
        for (p in provinces) {
            if (p.code == provinceCode) {
                result[0] = provinces.indexOf(p)
            }
        }

        for (c in cities) {
            if (c.code == cityCode) {
                result[1] = cities.indexOf(c)
            }
        }

        for (a in areas) {
            if (a.code == areaCode) {
                result[2] = areas.indexOf(a)
            }
        }

        return result
    }

    /**
     * 根据当前地址信息，查询数据库刷新省市区数据
     */
    fun refreshAddressDatas(provinceCode: String, cityCode: String, areaCode: String, requestListener: SuperRetrofit.ResultCallback<Array<String>>) {
        RxUtils.subscribe(
                object : RxUtils.EmptyRxCallback<Array<String>>() {
                    override fun getDefault(): Array<String> {
                        var result = arrayOf("", "", "")
                        queryProvinceLists()

                        currentItems[0] = 0
                        // An empty or unmatched provinceCode leaves the first province selected.
                        for (i in 0 until provinces.size) {
                            if (!TextUtils.isEmpty(provinceCode)) {
                                if (provinceCode == provinces[i].code) {
                                    currentItems[0] = i
                                }
                            }
                        }
                        // refreshCities returns true only when cityCode was empty and it has
                        // already loaded the first city's areas; otherwise areas are loaded here
                        // for the given cityCode.
                        if (!refreshCities(provinceCode, cityCode, areaCode)) {
                            refreshAreas(cityCode, areaCode)
                        }

                        // The size checks stop empty lists from throwing; for example, a province
                        // with no cities gives a cities.size of 0 and an empty city code.
                        result[0] = if (currentItems[0] < provinces.size) provinces[currentItems[0]].code else ""
                        result[1] = if (currentItems[1] < cities.size) cities[currentItems[1]].code else ""
                        result[2] = if (currentItems[2] < areas.size) areas[currentItems[2]].code else ""
                        return result
                    }

                    override fun onNext(codes: Array<String>) {
                        requestListener.onSuccess(codes)
                    }
                }
        )
    }

    /**
     * 省份数据查询
     */
    private fun queryProvinceLists() {
        // Provinces are read only on the first call; later calls reuse the cached lists.
        if (provincesNameLists.size == 0) {
            provinces.addAll(mAddressDb.provinceDao.all)
            provinces.forEach {
                provincesNameLists.add(it.name)
            }
        }
    }

    /**
     * 刷新城市数据
     */
    private fun refreshCities(provinceCode: String, cityCode: String, areaCode: String): Boolean {
        cityNames.clear()
        cities.clear()

        var temp = provinceCode
        // With no provinceCode, the first province's cities are loaded: an empty string becomes
        // provinces[0].code, which matches the currentItems[0] = 0 that the caller set.
        if (temp.isEmpty() && provinces.isNotEmpty()) {
            temp = provinces[0].code
        }
        cities.addAll(mAddressDb.cityDao.getByProvinceCode(temp))
        // No cities means no areas either, so stale areas from the previous province are dropped.
        if (cities.size == 0) {
            areas.clear()
            areaNames.clear()
        }

        currentItems[1] = 0
        for (i in 0 until cities.size) {
            if (!TextUtils.isEmpty(cityCode)) {
                if (cityCode == cities[i].code) {
                    currentItems[1] = i
                }
            }
            cityNames.add(cities[i].name)
        }
        // With no cityCode, the first city is selected and its areas are loaded here; for example,
        // cities [x, y] loads x's areas with currentItems[1] = 0.
        if (TextUtils.isEmpty(cityCode) && cities.size > 0) {
            val _cityCode = cities[0].code
            refreshAreas(_cityCode, areaCode)
            return true
        }
        return false
    }

    /**
     * 刷新区县数据
     */
    private fun refreshAreas(cityCode: String, areaCode: String) {
        areaNames.clear()
        areas.clear();

        currentItems[2] = 0

        var temp = cityCode
        // Falls back to the first city, as refreshCities does with provinces.
        if (TextUtils.isEmpty(cityCode) && cities.isNotEmpty()) {
            temp = cities[0].code
        }

        areas.addAll(mAddressDb.areaDao.getByCityCode(temp))
        for (i in 0 until areas.size) {
            if (!TextUtils.isEmpty(areaCode)) {
                if (areaCode == areas[i].code) {
                    currentItems[2] = i
                }
            }
            areaNames.add(areas[i].name)
        }
    }

    /**
     * 根据item位置获取地址string
     */
    fun getAddressStr(options1: Int, options2: Int, options3: Int): Array<String> {
        var result = arrayOf("", "", "");
        // A position at or beyond a list's size leaves that part empty.
        if (options1 < provinces.size) {
            result[0] = provinces[options1].name;
        }
        if (options2 < cities.size) {
            // A null or empty name becomes an empty string.
            result[1] = if (TextUtils.isEmpty(cities[options2].name)) "" else cities[options2].name
        }
        if (options3 < areas.size) {
            result[2] = if (TextUtils.isEmpty(areas[options3].name)) "" else areas[options3].name
        }

        return result
    }


    /**
     * 根据item位置，获取当前item对应的code
     */
    fun getCurrentCodes(options1: Int, options2: Int, options3: Int): Array<String> {
        var result = arrayOf("", "", "");
        if (options1 < provinces.size) {
            // Only in-range positions move the stored selection; an out-of-range position keeps
            // the earlier index.
            currentItems[0] = options1
            result[0] = provinces[options1].code
        }
        if (options2 < cities.size) {
            currentItems[1] = options2
            result[1] = cities[options2].code
        }
        if (options3 < areas.size) {
            currentItems[2] = options3
            result[2] = areas[options3].code
        }

        return result
    }

    /**
     * 根据省市item位置，获取对应的code
     */
    fun getCurrentCodes(options1: Int, options2: Int): Array<String> {
        // Works like the three-position overload but leaves the area selection untouched.
        val result = arrayOf("", "")

        if (options1 < provinces.size) {
            currentItems[0] = options1
            result[0] = provinces[options1].code
        }
        if (options2 < cities.size) {
            currentItems[1] = options2
            result[1] = cities[options2].code
        }

        return result
    }

    /**
     * 根据item位置获取省code
     */
    fun getProvinceCodeByPosition(position: Int): String {
        // An out-of-range position falls back to a fixed province code instead of an empty string.
        return if (position < provinces.size) provinces[position].code else "110000"
    }

    /**
     * 根据item位置获取市code
     */
    fun getCityCodyByPosition(position: Int): String {
        // An out-of-range position gives an empty string, unlike the province lookup.
        return if (position < cities.size) cities[position].code else ""
    }
}
