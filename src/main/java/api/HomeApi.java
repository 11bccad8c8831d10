/*
 * Declares home-screen operations. Getters expose share text, counts, ads, goods, popularity
 * groups and live data as LiveData wrapped in BaseReq inside HttpResult. Loaders and updaters take
 * a trailing Continuation and resume with Unit, so any data they fetch is not returned by the call
 * itself. The live-related loaders take paging as either separate ints or a PageParm.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.AdData;
import com.soltador.lib.coremodel.data.bean.ClassMasterWechatData;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.LiveInfo;
import com.soltador.lib.coremodel.data.bean.LivePlanInfo;
import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo;
import com.soltador.lib.coremodel.data.parm.AddWechatParm;
import com.soltador.lib.coremodel.data.parm.PageParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HomeApi {
    Object addWechat(AddWechatParm addWechatParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<String>>> getHomeShareText();

    LiveData<HttpResult<BaseReq<Integer>>> getHomeCount();

    LiveData<HttpResult<BaseReq<AdData>>> getAdData();

    /**
     * getHomeGoods, getHomeHotGoods and getHotLiveData all hold a ListData of GoodsInfo, so the
     * payload type alone does not separate goods from hot lives.
     */
    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getHomeGoods();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getHomeHotGoods();

    LiveData<HttpResult<BaseReq<ClassMasterWechatData>>> getMasterWechat();

    Object getHomeBanner(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<PopularityGroupInfo>>>> getPopularityGroups();

    /**
     * l is a boxed Long and may be null, unlike the primitive ints used for paging elsewhere in
     * this interface.
     */
    Object uploadHomeInfo(String s1, String s2, Long l, Continuation<? super Unit> continuation);

    /**
     * num is a boxed Integer, so null can be passed for it.
     */
    Object updateHomeSetting(Integer num, String str, Continuation<? super Unit> continuation);

    Object getHomeNotice(Continuation<? super Unit> continuation);

    Object getHomeRecommend(int i, int j, Continuation<? super Unit> continuation);

    Object queryHomeItems(int i, int j, String str, Continuation<? super Unit> continuation);

    /** Hot lives (live courses), filled by loadHotLives. */
    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getHotLiveData();

    /**
     * Only tenantId can be null here, because current and size are primitive ints.
     */
    Object loadHotLives(Long tenantId, int current, int size, Continuation<? super Unit> continuation);

    /** The live schedule, one entry a day, filled by loadLivePlan. */
    LiveData<HttpResult<BaseReq<List<LivePlanInfo>>>> getLivePlanData();

    /**
     * Paging arrives bundled in a PageParm here, whereas loadHotLives and loadLives take current
     * and size as separate ints.
     */
    Object loadLivePlan(PageParm parm, Continuation<? super Unit> continuation);

    /** Lives of one state (0 live now, 1 upcoming, 2 replays), filled by loadLives. */
    LiveData<HttpResult<BaseReq<ListData<LiveInfo>>>> getLiveListData();

    /**
     * type is a plain int, so nothing in this signature restricts it to the three states listed
     * for getLiveListData.
     */
    Object loadLives(int type, Long tenantId, int current, int size, Continuation<? super Unit> continuation);
}
