/*
 * Keeps the study choices from each step page in LiveData for shared pages to read and write.
 * Every read of submitResult creates a new MajorSubmitter and submits the current values, with
 * null city and target-school lists sent as empty lists. The province/city picker lazily opens the
 * address database, caches the provinces once, and refills the city list for whichever province is
 * chosen. provinceOptions and cityOptions hand out the same list objects each time, and these are
 * refilled in place. selectRegion loads the cities before publishing the ids to select, and
 * onCleared closes the database.
 */
package com.galtabex.vip.kotlin.major.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.address.AddressDatabase
import com.galtabex.vip.common.address.City2
import com.galtabex.vip.common.address.Province
import com.galtabex.vip.knowledge.model.bean.SubmitResult
import com.galtabex.vip.kotlin.major.model.MajorSubmitter
import com.galtabex.vip.kotlin.major.model.bean.City
import com.galtabex.vip.kotlin.major.model.bean.Degree
import com.galtabex.vip.kotlin.major.model.bean.FirstSubject
import com.galtabex.vip.kotlin.major.model.bean.Major
import com.galtabex.vip.kotlin.major.model.bean.School
import com.galtabex.vip.kotlin.major.model.bean.TargetSchool

/**
 * 志愿填写：各步骤页面共用，记下所选的院校、专业、学位、目标学科、城市和目标院校，最后一起提交；
 * 选城市时的省、市两级列表从地址库查出
 */
class MajorViewModel : BaseViewModel() {

    /**
     * The class id starts empty until setClassId is called, and is passed with the submission.
     */
    private var classId = ""

    /** 本科院校 */
    val school = MutableLiveData<School>()

    /** 本科专业 */
    val major = MutableLiveData<Major>()

    /** 目标学位，null 表示还没想好 */
    val degree = MutableLiveData<Degree>()

    /** 目标学科，null 表示还没想好 */
    val targetSubject = MutableLiveData<FirstSubject>()

    /** 想去的城市 */
    val cityList = MutableLiveData<List<City>>()

    /** 目标院校 */
    val targetSchools = MutableLiveData<MutableList<TargetSchool>>()

    /**
     * 提交所选的志愿，返回提交结果（失败时为 null）
     */
    val submitResult: LiveData<SubmitResult>
        get() = MajorSubmitter().submit(classId, school.value, major.value, cityList.value ?: emptyList(),
                targetSubject.value, targetSchools.value ?: emptyList(), degree.value)

    /**
     * 各步骤不需要先加载数据：页面一创建就显示内容
     */
    override fun onCreate() {
        super.onCreate()
        // Setting NORMAL here shows the content as soon as the page is created.
        pageLiveData.value = PageLiveData.NORMAL
    }

    fun setClassId(classId: String) {
        this.classId = classId
    }

    fun getClassId(): String = classId

    // ---- 选择城市：省、市两级列表 ----

    private var addressDatabase: AddressDatabase? = null
    /**
     * provinces and provinceNames run in parallel, so index i in each is the same province; cities
     * and cityNames pair up the same way.
     */
    private val provinces = ArrayList<Province>()
    private val provinceNames = ArrayList<String>()
    private val cities = ArrayList<City2>()
    private val cityNames = ArrayList<String>()

    /** 二级列表只有一组：当前省份的城市，换省份时刷新 */
    private val cityNameLists = arrayListOf(cityNames)

    /** 省、市列表刷新后要选中的省份 id、城市 code、区县 code */
    private val selectedRegion = MutableLiveData<Array<String>>()

    /**
     * The database is opened on first use and kept open until onCleared.
     */
    private fun database(): AddressDatabase =
            addressDatabase ?: AddressDatabase.open(KcApplication.instance).also { addressDatabase = it }

    private fun loadProvinces() {
        // Provinces are read only once per view model; later calls reuse the cached lists.
        if (provinces.isEmpty()) {
            provinces.addAll(database().provinceDao.all)
            provinces.forEach { provinceNames.add(it.name) }
        }
    }

    private fun loadCities(provinceCode: String) {
        loadProvinces()
        // An empty code falls back to the first province, so the city list is never left without a
        // province.
        val code = if (provinceCode.isEmpty() && provinces.isNotEmpty()) provinces[0].code else provinceCode
        // The lists are cleared and refilled in place, because cityNameLists and earlier callers
        // hold the same cityNames object.
        cities.clear()
        cityNames.clear()
        cities.addAll(database().cityDao.getByProvinceCode(code))
        cities.forEach { cityNames.add(it.name) }
    }

    fun provinceOptions(): ArrayList<String> {
        loadProvinces()
        // The first call also fills the city list for the first province.
        if (cities.isEmpty()) {
            loadCities("")
        }
        return provinceNames
    }

    /**
     * The same outer list is returned on every call; it holds only the current province's city
     * names.
     */
    fun cityOptions(): ArrayList<ArrayList<String>> = cityNameLists

    /**
     * 查出省份下的城市，然后通知选中给定的省、市
     */
    fun selectRegion(provinceId: String, cityCode: String, areaCode: String) {
        loadCities(provinceId)
        // The cities are loaded before the value is posted, so observers see the new province's
        // list.
        selectedRegion.value = arrayOf(provinceId, cityCode, areaCode)
    }

    fun selectedRegion(): LiveData<Array<String>> = selectedRegion

    /**
     * 省份滚动选中后换成该省的城市
     */
    fun onOptionSelected(position: Int) {
        // An out-of-range position is ignored.
        if (position in provinces.indices) {
            // The city and area codes are cleared, so no city is preselected in the new province.
            selectRegion(provinces[position].code, "", "")
        }
    }

    /** 选中位置的省份 id 和名称 */
    fun provinceAt(option1: Int, option2: Int, option3: Int): Array<String> =
            provinces.getOrNull(option1)?.let { arrayOf(it.code, it.name) } ?: arrayOf("0", "")

    /** 选中位置的城市 code 和名称 */
    fun cityAt(option1: Int, option2: Int, option3: Int): Array<String> =
            cities.getOrNull(option2)?.let { arrayOf(it.code, it.name) } ?: arrayOf("", "")

    /** 省、市、区在当前列表中的位置，找不到时为 0 */
    fun regionIndexes(provinceId: String, cityCode: String, areaCode: String): IntArray = intArrayOf(
            provinces.indexOfFirst { it.code == provinceId }.coerceAtLeast(0),
            cities.indexOfFirst { it.code == cityCode }.coerceAtLeast(0),
            0)

    override fun onCleared() {
        super.onCleared()
        // The database is set to null after closing, so any later use opens it again.
        addressDatabase?.close()
        addressDatabase = null
    }
}
