/*
 * Declares the search contract. Suspend triggers return Unit, so their results can surface only
 * through the LiveData getters, each typed HttpResult over BaseReq.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LastStudyData;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.SearchKeywordData;
import com.soltador.lib.coremodel.data.bean.SearchTendInfo;
import com.soltador.lib.coremodel.data.parm.SearchCourseParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 搜索模块接口契约
 */

public interface SearchApi {
    /**
     * A bare keyword is accepted here, while searchCourse takes a full SearchCourseParm.
     */
    Object searchCourseByKeyword(String keyword, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<SearchKeywordData>>> getSearchKeywords();

    LiveData<HttpResult<BaseReq<List<SearchTendInfo>>>> getSearchTrends();

    Object fetchLastStudy(Continuation<? super Unit> continuation);

    Object searchCourse(SearchCourseParm searchCourseParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq<LastStudyData>>> getLastStudy();

    Object fetchSearchTrend(String name, Continuation<? super Unit> continuation);

    /**
     * No suspend method in this interface is named for recommended goods.
     */
    LiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> getRecommendGoods();
}
