/*
 * Declares lecturer endpoints as Retrofit suspend calls: a paged lecturer list, lecturer details,
 * share data, and each lecturer's online and offline course lists. Every result arrives through
 * the trailing Continuation as an ApiResponse of BaseReq or HttpError.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.TeacherDetailData;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;
import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData;
import com.soltador.lib.coremodel.data.parm.TeachersParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call for a single lecturer keys on a lecturerId query string. getOnlineCourses and
 * getOfflineCourses share their parameters and return type, and they differ only in the online or
 * offline path segment. Either one sends a query such as lecturerId=7&current=1&size=10.
 * getTeachers is the only call here that pages through a POSTed TeachersParm body.
 */
public interface TeacherApi {

    // 获取线上课程列表
    @GET("cloud/user/home/goods/lecturer/online/list")
    public Object getOnlineCourses(@Query("lecturerId") String lecturerId, @Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> $completion);

    // 获取老师详情
    @GET("cloud/user/lecturer/detail")
    public Object getTeacherDetail(@Query("lecturerId") String lecturerId, Continuation<? super ApiResponse<? extends BaseReq<TeacherDetailData>, HttpError>> $completion);

    // 获取线下课程列表
    @GET("cloud/user/home/goods/lecturer/offline/list")
    public Object getOfflineCourses(@Query("lecturerId") String lecturerId, @Query("current") int current, @Query("size") int size, Continuation<? super ApiResponse<? extends BaseReq<ListData<GoodsInfo>>, HttpError>> $completion);

    // 获取老师列表
    @POST("cloud/user/lecturer/page")
    public Object getTeachers(@Body() TeachersParm parm, Continuation<? super ApiResponse<? extends BaseReq<ListData<TeacherInfo>>, HttpError>> $completion);

    // 获取老师分享信息
    @GET("cloud/user/lecturer/Lecturer/share")
    public Object getTeacherShare(@Query("lecturerId") String lecturerId, Continuation<? super ApiResponse<? extends BaseReq<TeacherShareInfoData>, HttpError>> $completion);
}
