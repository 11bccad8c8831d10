/*
 * Declares image upload calls as Retrofit multipart POSTs. One takes a single file part and
 * returns UploadImgData; the other takes a list of parts and returns UploadImgMultiData, each
 * wrapped in BaseReq.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.UploadImgData;
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {

    // 上传多张图片
    @Multipart
    @POST("cloud/user/upload/img/multi")
    public Object uploadImages(@Part() List<MultipartBody.Part> filePart, Continuation<? super ApiResponse<? extends BaseReq<UploadImgMultiData>, HttpError>> $completion);

    // 上传单张图片
    @Multipart
    @POST("cloud/user/upload/img")
    public Object uploadImage(@Part() MultipartBody.Part filePart, Continuation<? super ApiResponse<? extends BaseReq<UploadImgData>, HttpError>> $completion);
}
