/*
 * Starts image uploads for the UI and exposes their outcomes as LiveData, which is read from the
 * UploadApi once at construction. Each upload runs in viewModelScope, so an upload still in flight
 * is cancelled if the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.UploadImgData
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch
import api.UploadApi
import java.io.File

class UploadViewModel(private val dataSource: UploadApi) : ViewModel() {

    val uploadImgResult: LiveData<HttpResult<BaseReq<UploadImgData>>> = dataSource.uploadImageResult
    val uploadImgMultiResult: LiveData<HttpResult<BaseReq<UploadImgMultiData>>> = dataSource.uploadImagesResult

    //上传图片
    fun uploadImg(file: File) {
        viewModelScope.launch {
            dataSource.uploadImage(file)
        }
    }

    //上传多张图片
    fun uploadImgMulti(files: List<File>) {
        // The whole list goes to a single uploadImages call, and an empty list is passed through
        // as it is.
        viewModelScope.launch {
            dataSource.uploadImages(files)
        }
    }
}
