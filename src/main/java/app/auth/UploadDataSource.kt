/*
 * Uploads image files as multipart form parts and publishes each server result to a LiveData that
 * callers observe. uploadImage and uploadImages first build the parts. They then run the request
 * and handleResponse on the IO dispatcher, and set the LiveData value on the main dispatcher. The
 * two getters always return the same instances, so observers attached before an upload receive its
 * result.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.UploadApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.UploadImgData
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData
import com.soltador.lib.coremodel.data.req.BaseReq
import api.UploadApi as IUploadDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import kotlin.coroutines.Continuation

class UploadDataSource : BaseDataSource(), IUploadDataSource {

    //上传图片
    private val uploadImgLiveData: MutableLiveData<HttpResult<BaseReq<UploadImgData>>> = MutableLiveData()

    //上传图片s
    private val uploadImgMultiLiveData: MutableLiveData<HttpResult<BaseReq<UploadImgMultiData>>> = MutableLiveData()


    override fun uploadImages(files: List<File>, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // LiveData is set on the main thread
        withContext(Dispatchers.Main) {
            // The request starts inside the Main block, but uploadImgMultiReq moves it to IO and
            // resumes on Main before the value is assigned.
            getUploadImagesResult().value = uploadImgMultiReq(buildMultiParts(files))
        }
    }

    override fun uploadImage(file: File, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // LiveData is set on the main thread
        withContext(Dispatchers.Main) {
            getUploadImageResult().value = uploadImgReq(buildPart(file))
        }
    }

    override fun getUploadImageResult(): MutableLiveData<HttpResult<BaseReq<UploadImgData>>> {
        return uploadImgLiveData
    }

    override fun getUploadImagesResult(): MutableLiveData<HttpResult<BaseReq<UploadImgMultiData>>> {
        return uploadImgMultiLiveData
    }

    /**
     * Every file becomes a part under the same form name "files", so the server receives them as
     * one repeated field. An empty list makes build() throw, because OkHttp requires at least one
     * part.
     */
    fun buildMultiParts(files: List<File>): List<MultipartBody.Part> {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        files.forEach { file ->
            val requestBody: RequestBody =
                RequestBody.create("image/*".toMediaTypeOrNull(), file)
            builder.addFormDataPart("files", file.name, requestBody)

        }
        return builder.build().parts
    }

    fun buildPart(file: File): MultipartBody.Part {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestBody: RequestBody =
            RequestBody.create("image/*".toMediaTypeOrNull(), file)
        builder.addFormDataPart("file", file.name, requestBody)
        // The builder holds exactly one part, so index 0 is the "file" part added above.
        return builder.build().part(0)
    }

    /**
     * T is inferred from the assignment target, which is the LiveData's value type at the call
     * site.
     */
    private suspend fun <T> uploadImgMultiReq(parts: List<MultipartBody.Part>): T {
        return withContext(Dispatchers.IO) {
            handleResponse(ApiClient.getApi(UploadApi::class.java).uploadImages(parts))
        }
    }

    private suspend fun <T> uploadImgReq(part: MultipartBody.Part): T {
        return withContext(Dispatchers.IO) {
            handleResponse(ApiClient.getApi(UploadApi::class.java).uploadImage(part))
        }
    }
}
