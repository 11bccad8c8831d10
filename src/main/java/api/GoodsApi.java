/*
 * Declares goods operations covering goods details and lists, course materials, video progress,
 * coupons, sharing, punch tasks and order gifts. Getters return LiveData, usually wrapping a
 * payload in BaseReq inside HttpResult. Action and load methods take a trailing Continuation and
 * resume with Unit, so any data they fetch is not returned by the call itself. The existing
 * comments pair loadOrderGifts, loadStudyGrades and saveOrderReceiver with the getters that carry
 * their results.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.CourseCouponData;
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.MaterialData;
import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.lib.coremodel.data.bean.OrderGiftsInfo;
import com.soltador.lib.coremodel.data.bean.OrderStudyGradeInfo;
import com.soltador.lib.coremodel.data.bean.PlayInfo;
import com.soltador.lib.coremodel.data.bean.PunchTaskInfo;
import com.soltador.lib.coremodel.data.bean.VideoProgressInfo;
import com.soltador.lib.coremodel.data.parm.ClaimCouponParm;
import com.soltador.lib.coremodel.data.parm.OrderReceiverParm;
import com.soltador.lib.coremodel.data.parm.UpdateVideoProgressParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GoodsApi {

    /**
     * getGoodsInfo and getGoodsDetail both carry a single GoodsInfo as two separate LiveData
     * streams.
     */
    LiveData<HttpResult<BaseReq<GoodsInfo>>> getGoodsInfo();

    LiveData<HttpResult<BaseReq<CourseCouponData>>> getCourseCoupon();

    LiveData<HttpResult<BaseReq<List<FindCategoryInfo>>>> getFindCategories();

    /**
     * getStudyDuration is the only getter here whose LiveData holds a bare Long with no HttpResult
     * or BaseReq around it.
     */
    LiveData<Long> getStudyDuration();

    LiveData<HttpResult<BaseReq<MaterialData>>> getMaterialData();

    LiveData<HttpResult<BaseReq<List<PlayInfo>>>> getPlayInfoList();

    Object getCourseMaterials(String str, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<GoodsInfo>>>> getRecommendGoods();

    Object getGoodsCover(String str, Continuation<? super Unit> continuation);

    /**
     * getVideoProgress and getLatestVideoProgress share the VideoProgressInfo payload but are
     * separate streams, and clearVideoProgress carries a raw BaseReq with no payload.
     */
    LiveData<HttpResult<BaseReq<VideoProgressInfo>>> getVideoProgress();

    LiveData<HttpResult<BaseReq>> clearVideoProgress();

    /**
     * Of the numeric arguments only num is a boxed Integer and can be passed as null; i, j and k
     * are primitive ints.
     */
    Object queryGoodsList(String str, int i, int j, Integer num, int k, Continuation<? super Unit> continuation);

    Object recordStudyTime(String s1, String s2, long j, Continuation<? super Unit> continuation);

    Object submitGoodsReview(String s1, String s2, String s3, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<MaterialInfo>>>> getMaterialList();

    LiveData<HttpResult<BaseReq<GoodsInfo>>> getGoodsDetail();

    Object buyCourseGoods(String str, long j, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<CouponInfo>>>> getCouponList();

    /**
     * Share data comes in two shapes: getShareContent holds a String, while getGoodsShare holds a
     * GoodsShareInfo.
     */
    LiveData<HttpResult<BaseReq<String>>> getShareContent();

    Object getGoodsPrice(String str, Continuation<? super Unit> continuation);

    Object getGoodsTags(String str, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> refreshGoods();

    /**
     * getGoodsList holds a ListData of GoodsInfo, whereas getRecommendGoods holds a plain List, so
     * the two are unwrapped differently.
     */
    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getGoodsList();

    Object getGoodsHome(Continuation<? super Unit> continuation);

    Object getGoodsPoster(String str, Continuation<? super Unit> continuation);

    Object getGoodsRecord(String str, Continuation<? super Unit> continuation);

    Object getGoodsSku(String s1, String s2, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<VideoProgressInfo>>> getLatestVideoProgress();

    Object updateVideoProgress(UpdateVideoProgressParm updateVideoProgressParm, Continuation<? super Unit> continuation);

    Object claimCoupon(ClaimCouponParm claimCouponParm, Continuation<? super Unit> continuation);

    Object updateGoodsStatus(String str, long j, Continuation<? super Unit> continuation);

    Object getGoodsLink(String str, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<GoodsShareInfo>>> getGoodsShare();

    LiveData<HttpResult<BaseReq<PunchTaskInfo>>> getTaskResult();

    /**
     * All three identifiers are reference types, so any of them may be passed as null, and
     * tenantId here is a Long.
     */
    Object loadTask(Long tenantId, String punchTaskId, String subOrderId, Continuation<? super Unit> continuation);

    /** An order's gifts, filled by loadOrderGifts. */
    LiveData<HttpResult<BaseReq<List<OrderGiftsInfo>>>> getOrderGifts();

    /** The study grades (a tree) to choose from for an order's gifts, filled by loadStudyGrades. */
    LiveData<HttpResult<BaseReq<List<OrderStudyGradeInfo>>>> getStudyGrades();

    /** The answer to saveOrderReceiver. */
    LiveData<HttpResult<BaseReq>> getSaveReceiverResult();

    /**
     * tenantId is a String in loadOrderGifts and loadStudyGrades but a Long in loadTask and
     * saveOrderReceiver, so callers must convert it to match each method.
     */
    Object loadOrderGifts(String tenantId, String orderNo, Continuation<? super Unit> continuation);

    Object loadStudyGrades(String tenantId, String orderNo, Continuation<? super Unit> continuation);

    Object saveOrderReceiver(Long tenantId, OrderReceiverParm parm, Continuation<? super Unit> continuation);
}
