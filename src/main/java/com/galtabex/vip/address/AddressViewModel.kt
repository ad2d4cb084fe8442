/*
 * Drives a three-level province, city and district picker on top of AddressModel. loadSelectedArea
 * asks the model to refresh its name lists for the given codes. On success it records the province
 * whose cities are now loaded and posts the selected codes to updateLiveData. onCitySelected
 * compares against that recorded province to choose between reloading cities for a new province
 * and loading districts for the picked city. The remaining methods convert between list indexes,
 * codes and names through the model.
 */
package com.galtabex.vip.address

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.order.address.AddressModel

/**
 * 省市区三级选择：从地址数据库查出省、市、区列表，记录当前选中项
 */
class AddressViewModel : BaseViewModel() {

    private val addressModel = AddressModel()

    /**
     * 查询完成后选中的省、市、区 code
     */
    val updateLiveData = MutableLiveData<Array<String>>()

    /**
     * 当前已查出城市列表的省份
     */
    private var loadedProvinceCode = ""

    fun getProvinceList(): ArrayList<String> = addressModel.provincesNameLists

    fun getCityList(): ArrayList<ArrayList<String>> = addressModel.citiesNameLists

    fun getAreaList(): ArrayList<ArrayList<ArrayList<String>>> = addressModel.areasNameLists

    /**
     * 按省、市、区 code 查出各级列表，选中对应项（code 为空时选第一项）
     */
    fun loadSelectedArea(provinceCode: String, cityCode: String, areaCode: String) {
        addressModel.refreshAddressDatas(provinceCode, cityCode, areaCode, object : SuperRetrofit.ResultCallback<Array<String>> {
            override fun onSuccess(codes: Array<String>) {
                // The first returned code is remembered as the province whose city list is loaded;
                // onCitySelected compares the current province against it.
                loadedProvinceCode = codes[0]
                // Observers receive the whole code array, with province, city and district in that
                // order.
                updateLiveData.value = codes
            }

            override fun onError(errorCode: Int, msg: String?) {
            }
        })
    }

    /**
     * 滚动停下时选中了某个城市：省份变了就换成该省的城市列表，否则换成该城市的区县列表
     */
    fun onCitySelected(provinceCode: String, cityIndex: Int) {
        // Example: the loaded province is A and the picker now shows province B, so B's cities are
        // loaded with empty city and district codes. If the province is still A, the districts of
        // the city at cityIndex are loaded.
        if (provinceCode != loadedProvinceCode) {
            loadSelectedArea(provinceCode, "", "")
        } else {
            loadSelectedArea(provinceCode, addressModel.getCityCodyByPosition(cityIndex), "")
        }
    }

    fun getSelectedIndexes(provinceCode: String, cityCode: String, areaCode: String): IntArray =
            addressModel.getCurrentItemPositions(provinceCode, cityCode, areaCode)

    fun getProvinceCode(index: Int): String = addressModel.getProvinceCodeByPosition(index)

    fun getCodes(provinceIndex: Int, cityIndex: Int, areaIndex: Int): Array<String> =
            addressModel.getCurrentCodes(provinceIndex, cityIndex, areaIndex)

    fun getNames(provinceIndex: Int, cityIndex: Int, areaIndex: Int): Array<String> =
            addressModel.getAddressStr(provinceIndex, cityIndex, areaIndex)
}
