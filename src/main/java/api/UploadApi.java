/*
 * Declares the image upload contract. A single-file trigger and a multi-file trigger each return
 * Unit, and separate getters are typed for single and multi results.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.UploadImgData;
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 文件上传接口契约
 */

public interface UploadApi {
    /**
     * The wildcard is how a Kotlin List<File> appears to Java, so lists of File subtypes are
     * accepted.
     */
    Object uploadImages(List<? extends File> files, Continuation<? super Unit> continuation);

    Object uploadImage(File file, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<UploadImgData>>> getUploadImageResult();

    LiveData<HttpResult<BaseReq<UploadImgMultiData>>> getUploadImagesResult();
}
