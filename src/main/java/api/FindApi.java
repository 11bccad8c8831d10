/*
 * Declares the discovery feed. Getters expose goods, categories and banners as LiveData wrapped in
 * BaseReq inside HttpResult. Methods such as getFindHome, getFindByCategory, getFindPage and
 * refreshFind take a trailing Continuation and resume with Unit, so their callers get no data from
 * the call itself.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.FindBannerInfo;
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FindApi {

    /**
     * getFindGoods, getFindOffers and getFindFeatured hold a plain List of GoodsInfo, while
     * getFindLatest, getFindSpecial, getFindRecommend, getFindHot and getFindNew hold a ListData,
     * so observers must unwrap the two shapes differently.
     */
    LiveData<HttpResult<BaseReq<List<GoodsInfo>>>> getFindGoods();

    Object getFindHome(Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<List<FindCategoryInfo>>>> getFindCategoryList();

    /**
     * getFindBannerList, getFindBannerTop, getFindBannerBottom and getFindBanners share one
     * payload type, so a value's type alone cannot tell which banner stream it came from.
     */
    LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> getFindBannerList();

    LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> getFindBannerTop();

    LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> getFindBannerBottom();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getFindLatest();

    LiveData<HttpResult<BaseReq<List<GoodsInfo>>>> getFindOffers();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getFindSpecial();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getFindRecommend();

    LiveData<HttpResult<BaseReq<List<GoodsInfo>>>> getFindFeatured();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getFindHot();

    LiveData<HttpResult<BaseReq<List<FindBannerInfo>>>> getFindBanners();

    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getFindNew();

    Object getFindByCategory(int i, int j, Continuation<? super Unit> continuation);

    Object getFindTop(Continuation<? super Unit> continuation);

    Object getFindMore(int i, int j, Continuation<? super Unit> continuation);

    Object getFindPage(int i, int j, Continuation<? super Unit> continuation);

    Object refreshFind(Continuation<? super Unit> continuation);
}
