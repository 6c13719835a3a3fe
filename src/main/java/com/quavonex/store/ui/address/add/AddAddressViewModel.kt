/*
 * Backs the add-address screen: submit either edits or creates an address depending on its id,
 * delete removes one by id, and loadProvinceList parses a bundled province, city and area JSON
 * asset. Each operation runs its work inside ioDispatcher and reports through its own LiveData
 * with postValue. submitResult carries null on failure, deleteResult pairs the id with a success
 * flag, and provinceList holds the parsed list. The three operations need no particular call
 * order.
 */
package com.quavonex.store.ui.address.add

import com.quavonex.common.getResponseData
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavonex.common.app.AppData
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.AddressInfo
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

// 添加地址
class AddAddressViewModel : BaseViewModel() {

    /**
     * Internal rather than private, so other code in the module can write it; a null value signals
     * a failed submit.
     */
    internal val _submitResult = MutableLiveData<AddressInfo>()
    val submitResult: LiveData<AddressInfo> = _submitResult

    fun submit(info: AddressInfo, areaId: Int) {
        // The API takes the default flag as an int, so true becomes 1.
        val isDefault = if (info.isDefaultAddress) 1 else 0
        // A positive id means the address already exists and is edited; zero or a negative id
        // creates a new one.
        if (info.id > 0) {
            ioDispatcher {
                getResponseData(onFail = { _, msg ->
                    get_message().postValue(msg)
                    _submitResult.postValue(null)
                }, onSuccess = {
                    _submitResult.postValue(info)
                }) {
                    api.editAddress(
                        info.id,
                        info.name,
                        info.mobile,
                        info.area,
                        info.detail,
                        areaId,
                        isDefault
                    )
                }
            }
        } else {
            ioDispatcher {
                val id = getResponseData {
                    api.addAddress(info.name, info.mobile, info.area, info.detail, areaId, isDefault)
                }
                // The create call yields the new id, which goes into a fresh AddressInfo with the
                // submitted fields; a null id is posted as null.
                id?.let {
                    _submitResult.postValue(
                        AddressInfo(
                            it,
                            info.name,
                            info.mobile,
                            info.area,
                            info.detail,
                            0,
                            isDefault
                        )
                    )
                } ?: kotlin.run {
                    _submitResult.postValue(null)
                }
            }
        }
    }

    private val _deleteResult = MutableLiveData<Pair<Int, Boolean>>()
    val deleteResult: LiveData<Pair<Int, Boolean>> = _deleteResult

    fun delete(id: Int) {
        ioDispatcher {
            val result = getResponseData { api.deleteAddress(id) }
            // Success is judged only by a non-null response, so a failed delete of id 7 posts (7,
            // false).
            _deleteResult.postValue(id to (result != null))
        }
    }

    private val _provinceList: MutableLiveData<List<ProvinceItem>> = MutableLiveData()
    val provinceList: LiveData<List<ProvinceItem>> = _provinceList

    // 读取省市区
    fun loadProvinceList() {
        ioDispatcher {
            // The asset is read and parsed again on every call; nothing is cached.
            val jsonData: String = getJson(AppData.getInstance().context, "china_city_data.json")
            val listType: java.lang.reflect.Type =
                object : TypeToken<List<ProvinceItem>>() {}.type
            val result = Gson().fromJson<List<ProvinceItem>>(jsonData, listType)
            _provinceList.postValue(result)
        }
    }

    // 读取文件
    private fun getJson(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            // On a read error the stack trace is printed and whatever was read so far is returned
            // for Gson to parse.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
