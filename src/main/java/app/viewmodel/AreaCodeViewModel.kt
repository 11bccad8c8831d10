package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AreaApi
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

/**
 * Area codes for the address pickers: the top level (provinces) by level, and the areas under one
 * area code (cities, districts). Each picker screen holds its own instance.
 */
class AreaCodeViewModel(private val dataSource: AreaApi) : ViewModel() {

    /** Filled by fetchProvinces / fetchAreaData. */
    val provinceResult: LiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> = dataSource.getCityAreaCodes()

    /** Filled by fetchCities / fetchSubAreaData. */
    val cityResult: LiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> = dataSource.getProvinceAreaCodes()

    val areaResult: LiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> = cityResult

    val areaData = provinceResult

    val subAreaData = cityResult

    fun fetchProvinces(level: Int) {
        viewModelScope.launch {
            dataSource.getAreaChildren(level)
        }
    }

    fun fetchCities(areaCode: Long) {
        viewModelScope.launch {
            dataSource.getAreaDetail(areaCode)
        }
    }

    fun fetchAreaData(level: Int) = fetchProvinces(level)

    fun fetchSubAreaData(areaCode: Long) = fetchCities(areaCode)
}
