/*
 * Declares create, read, update and delete calls for students as Retrofit suspend calls. All four
 * write calls share the one path cloud/user/student, and the HTTP method picks the action. Each
 * returns an ApiResponse of BaseReq or HttpError.
 */
package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.parm.AddStudentParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.List;

import kotlin.coroutines.Continuation;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * AddStudentParm is both the request body of addStudent and updateStudent and the element type of
 * getStudentList. So a listed entry has the same shape as the body the update expects.
 * deleteStudent passes studentId as a query parameter, not in a body.
 */
public interface StudentApi {

    // 删除学员
    @DELETE("cloud/user/student")
    public Object deleteStudent(@Query("studentId") String studentId, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 获取学员列表
    @GET("cloud/user/student/list")
    public Object getStudentList(Continuation<? super ApiResponse<? extends BaseReq<List<AddStudentParm>>, HttpError>> $completion);

    // 修改学员
    @PUT("cloud/user/student")
    public Object updateStudent(@Body() AddStudentParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);

    // 添加学员
    @POST("cloud/user/student")
    public Object addStudent(@Body() AddStudentParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> $completion);
}
