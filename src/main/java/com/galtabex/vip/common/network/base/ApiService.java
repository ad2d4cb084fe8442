/*
 * Declares the app's server API as a Retrofit interface, whose implementation Retrofit generates
 * at runtime: each method maps one HTTP verb and path to a typed request and response. Most
 * methods wrap their payload in BaseApi<T>, and list endpoints wrap it further in PagedResult<T>.
 * Parameters travel in one of four ways: as URL query strings (@Query or @QueryMap, even on
 * several POSTs), as form fields, as multipart parts, or as request bodies. Several paths are
 * declared twice, once returning a Call and once returning an Observable, or with different result
 * types, as with login, uploadFile, api/mycourse/list and api/order/buy2.
 */
package com.galtabex.vip.common.network.base;

import com.galtabex.common.model.PagedResult;
import com.galtabex.vip.account.model.bean.Message;
import com.galtabex.vip.account.model.bean.User;
import com.galtabex.vip.common.model.bean.AdBean;
import com.galtabex.vip.common.model.bean.AddressEntity;
import com.galtabex.vip.common.model.bean.Config;
import com.galtabex.vip.common.model.bean.LessonCacheNotifyEntity;
import com.galtabex.vip.common.model.bean.RecordList;
import com.galtabex.vip.common.network.base.bean.BaseApi;
import com.galtabex.vip.common.network.base.bean.StateResult;
import com.galtabex.vip.daylesson.model.bean.MonthLessonList;
import com.galtabex.vip.express.model.Express;
import com.galtabex.vip.home.bean.CheckTodayLessonEntity;
import com.galtabex.vip.homework.model.bean.CommitHomeworkResult;
import com.galtabex.vip.homework.model.bean.Homework;
import com.galtabex.vip.homework.model.bean.HomeworkDetail;
import com.galtabex.vip.homework.model.bean.Md5Map;
import com.galtabex.vip.knowledge.model.bean.Knowledge;
import com.galtabex.vip.knowledge.model.bean.KnowledgeTreeBean;
import com.galtabex.vip.knowledge.model.bean.Lesson;
import com.galtabex.vip.knowledge.model.bean.SubjectResult;
import com.galtabex.vip.knowledge.model.bean.SubmitResult;
import com.galtabex.vip.kotlin.VipLessonCache.bean.VipLessonCacheBean;
import com.galtabex.vip.kotlin.account.register.bean.RegisterUserBean;
import com.galtabex.vip.kotlin.common.FilledProfile;
import com.galtabex.vip.kotlin.credit.model.CreditItem;
import com.galtabex.vip.kotlin.feedback.bean.UploadBean;
import com.galtabex.vip.kotlin.freesubscribe.model.bean.SubscribeMessage;
import com.galtabex.vip.kotlin.home.bean.HomeItem;
import com.galtabex.vip.kotlin.major.model.bean.Additional;
import com.galtabex.vip.kotlin.major.model.bean.MyMajorInfoHeaderBean;
import com.galtabex.vip.kotlin.major.model.bean.Record;
import com.galtabex.vip.kotlin.major.model.bean.SearchItem;
import com.galtabex.vip.kotlin.major.model.bean.SubjectCategory;
import com.galtabex.vip.kotlin.major.model.bean.SubmitMajorBean;
import com.galtabex.vip.kotlin.vipClass.bean.SetMobileResult;
import com.galtabex.vip.kotlin.vipClass.bean.SignResult;
import com.galtabex.vip.kotlin.vipClass.bean.SignStateBean;
import com.galtabex.vip.kotlin.vipClass.bean.VipClassBean;
import com.galtabex.vip.kotlin.vipComment.bean.VipCommentBean;
import com.galtabex.vip.kotlin.vipCourse.bean.VipCourseBean;
import com.galtabex.vip.kotlin.vipCourse.bean.VipLiveBean;
import com.galtabex.vip.kotlin.vipCourse.bean.VipPlayBackBean;
import com.galtabex.vip.lesson.lessondetail.model.bean.CourseEntity;
import com.galtabex.vip.lesson.lessondetail.model.bean.FreeLessonEntity;
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.AliPayEntity;
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.JDPayEntity;
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.PayCheckEntity;
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.WxPayEntity;
import com.galtabex.vip.mall.bean.ClassComment;
import com.galtabex.vip.mall.bean.ClassDetail;
import com.galtabex.vip.mall.bean.ClassLesson;
import com.galtabex.vip.mall.bean.GroupedClassLesson;
import com.galtabex.vip.mall.bean.Teacher;
import com.galtabex.vip.material.model.bean.MaterialDb;
import com.galtabex.vip.material.model.bean.MaterialPacketDb;
import com.galtabex.vip.myquestion.model.QuestionDetailResult;
import com.galtabex.vip.myquestion.model.QuestionList;
import com.galtabex.vip.play.onlineplay.model.bean.CheckLiveType;
import com.galtabex.vip.play.onlineplay.model.bean.LivePlayUrl;
import com.galtabex.vip.putquestion.model.QuestionType;
import com.galtabex.vip.putquestion.model.CommitResult;
import com.galtabex.vip.upgrade.model.bean.Upgrade;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取当前活动广告位
     */
    @GET("api/promote/currentActivity")
    Call<BaseApi<AdBean>> getAdList();

    /**
     * 登录
     */
    @GET("/api/account/login")
    Call<BaseApi<User>> loginUserCall(@QueryMap Map<String, String> map);

    /**
     * 登录
     */
    @GET("/api/account/login")
    Observable<BaseApi<User>> login(@QueryMap Map<String, String> map);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/storage/upload")
    Call<BaseApi<UploadBean>> uploadFile(@QueryMap Map<String, String> map,
                                                @Part MultipartBody.Part file);

    /**
     * 上传文件
     */
    @POST("api/storage/upload")
    @Multipart
    Observable<BaseApi<UploadBean>> uploadFileObservable(@QueryMap Map<String, String> map,
                                                           @Part MultipartBody.Part file);

    /**
     * 同步离线数据
     */
    @POST("api/sync/offline")
    Call<BaseApi<RecordList>> records(@Body RequestBody body);

    /**
     * 同步播放进度
     */
    @POST("api/sync/playProgress")
    Call<BaseApi> uploadPlayProgress(@Body RequestBody body);

    /**
     * 时间段内的每日课程数据
     */
    @GET("/api/mycourse/dailyLessons")
    Observable<BaseApi<MonthLessonList>> getMonthLessonList(@Query("startTime") String startDate,
                                                 @Query("endTime") String endDate);

    /**
     * 缓存通知服务器
     */
    @POST("api/sync/cacheChange")
    Observable<BaseApi<LessonCacheNotifyEntity>> cacheNotify(@Body RequestBody body);

    /**
     * 我的课程
     */
    @POST("api/mycourse/list")
    Observable<BaseApi<CourseEntity>> courseList(@QueryMap Map<String, String> map);

    /**
     * 我的课程详情
     */
    @GET("api/mycourse/detail")
    Observable<BaseApi<VipCourseBean>> getCourseInfo(@QueryMap Map<String, String> map);

    /**
     * 我的课程列表
     */
    @POST("api/mycourse/list")
    Observable<BaseApi<CourseEntity>> listMyCourseDetails(@QueryMap Map<String, String> map);

    /**
     * 我的班级课程详情
     */
    @GET("api/mycourse/class/detail")
    Observable<BaseApi<VipClassBean>> getClassData(@QueryMap Map<String, String> map);

    /**
     * 缓存列表
     */
    @GET("api/mycourse/listCachedLessonNew")
    Observable<BaseApi<VipLessonCacheBean>> fetchLessonCachePage(@QueryMap Map<String, String> map);


    /**
     * 我的直播课程
     */
    @GET("api/mycourse/listLiveLesson")
    Observable<BaseApi<VipLiveBean>> getClassCoursePage(@QueryMap Map<String, String> map);

    /**
     * 我的回放课程
     */
    @GET("api/mycourse/listPlaybackLesson")
    Observable<BaseApi<VipPlayBackBean>> getPlaybackLessons(@QueryMap Map<String, String> map);

    /**
     * 我的课程课程评价列表
     */
    @GET("api/comment/list")
    Observable<BaseApi<VipCommentBean>> getLessonCommentList(@QueryMap Map<String, String> map);

    @POST("/api/classCard/save")
    Observable<BaseApi<Message>>saveClassCard(@QueryMap Map<String,String> map);

    /**
     * Has the same shape as saveClassCard, query-string parameters on a body-less POST returning a
     * Message, but targets the modify path. The map therefore has to carry whatever the server
     * needs to identify the existing card, since nothing else is sent.
     */
    @POST("/api/classCard/modify")
    Observable<BaseApi<Message>> modifyClassCard(@QueryMap Map<String, String> map);

    /**
     * 班级列表
     * **/
    @GET("/api/class/list")
    Observable<BaseApi<PagedResult<HomeItem>>> getVipCourses(@QueryMap Map<String, Object> map);

    /**
     * 领取免费课程
     * **/
    @GET("api/order/buyFree")
    Observable<BaseApi<FreeLessonEntity>>  buyFreeLesson(@QueryMap Map<String,String> map);

    /**
     * 订阅此课程
     * **/
    @GET("api/class/booking")
    Observable<BaseApi<SubscribeMessage>>  freeSubscribe(@QueryMap Map<String,String>map);

    /**
     * 添加问题评论
     * **/
    @GET("/api/question/addComment")
    Observable<BaseApi<Message>>  addQAComment(@QueryMap Map<String,String>map);

    /**
     * 保存profile信息
     * **/
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/api/user/addProfile")
    Observable<BaseApi<SubmitResult>>  addProfile(@Field("realName") String name,@Field("mobileToken")String phoneToken,@Field("email") String email,
                                                  @Field("cet4") int cet4,@Field("cet6") int cet6,@Field("learnedMath") int learnedMath);

    /**
     * 我的课程课程评价添加
     */
    @FormUrlEncoded
    @POST("api/comment/add")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<BaseApi<Message>> addComment(@Field("lessonId") String lessonId, @Field("content") String content);


    /**
     * 退款
     */
    @GET("/api/order/userRefund")
    Call<BaseApi<Message>> refundOrder(@QueryMap Map<String, String> map);

    /**
     * 未声明请求方式的接口
     */
    Call<BaseApi<Message>> requestMessage(@QueryMap Map<String, String> map);

    /**
     * 快递列表
     */
    @GET("/api/express/list")
    Observable<BaseApi<PagedResult<Express>>> allExpresses();

    /**
     * 检查地址数据版本
     */
    @GET("/api/express/addressVersion/check")
    Call<BaseApi<AddressEntity>> getAddressInfo(@Query("version") int version);

    /**
     * 修改发货地址
     */
    @GET("/api/express/modifyAddress2")
    Observable<BaseApi<Message>> modifyAddress(@Query("orderNo") String orderNo, @Query("index") int index,
                                             @Query("tel") String tel, @Query("realName") String realName,
                                             @Query("provinceCode") String provinceCode, @Query("cityCode") String cityCode,
                                             @Query("areaCode") String areaCode, @Query("address") String address,
                                             @Query("version") int version);

    /**
     * 同步地址数据
     */
    @GET("api/sync/address")
    Observable<BaseApi<AddressEntity>> getSyncAddress(@QueryMap Map<String, String> map);

    /**
     * 修改地址
     */
    @POST("api/order/modifyAddress")
    Call<BaseApi<Message>> modifyOrderAddress(@QueryMap Map<String, String> map);

    /**
     * 支付宝支付
     */
    @GET("api/order/buy2")
    Call<BaseApi<AliPayEntity>> getAliPayInfo(@QueryMap Map<String, String> map);

    /**
     * 微信支付
     */
    @GET("api/order/buy2")
    Call<BaseApi<WxPayEntity>> getWxPayInfo(@QueryMap Map<String, String> map);

    /**
     * 京东支付
     */
    @GET("api/order/buy2")
    Call<BaseApi<JDPayEntity>> getJDPayInfo(@QueryMap Map<String, String> map);

    /**
     * 检查支付结果
     */
    @GET("api/order/checkState")
    Call<BaseApi<PayCheckEntity>> checkOrderState(@QueryMap Map<String, String> map);

    /**
     * 检查今天是否有课
     */
    @GET("api/mycourse/checkTodayLesson")
    Call<BaseApi<CheckTodayLessonEntity>> checkTodayLesson(@QueryMap Map<String, String> map);

    /**
     * 检查直播类型
     */
    @GET("api/live/checkLiveType")
    Call<BaseApi<CheckLiveType>> checkLiveType(@QueryMap Map<String, String> map);

    /**
     * 获取验证码
     */
    @GET("/api/account/getVerifyCode")
    Call<BaseApi<Message>> requestSmsCode(@QueryMap Map<String, String> map);

    /**
     * 注册用户
     */
    @GET("/api/account/register")
    Call<BaseApi<RegisterUserBean>> register(@QueryMap Map<String, String> map);

    /**
     * 直播视频Url
     */
    @GET("/api/live/getLiveUrl")
    Call<BaseApi<LivePlayUrl>> getLivePlayUrl(@QueryMap Map<String, String> map);

    /**
     * 取消回收离线缓存
     */
    @GET("api/mycourse/recycled/cancel")
    Observable<BaseApi<Message>> cancelRecycledLesson(@QueryMap Map<String, String> map);

    /**
     * 添加离线缓存进回收站
     */
    @GET("api/mycourse/recycled/add")
    Observable<BaseApi<Message>> addRecycledLesson(@QueryMap Map<String, String> map);

    /**
     * 检查更新
     */
    @GET("/api/upgrade/newCheck")
    Call<BaseApi<Upgrade>> checkUpgrade(@QueryMap Map<String, String> map);

    /**
     * 获取用户相关信息
     */
    @GET("api/user/get")
    Call<BaseApi<User>> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * 提交意见反馈
     */
    @POST("/api/user/feedback")
    Call<BaseApi<Message>> commitFeedback(@QueryMap Map<String, String> map);

    /**
     * 获取在线配置数据
     */
    @GET("api/conf/getConf")
    Call<BaseApi<Config>> config(@QueryMap Map<String, String> map);

    /**
     * 获取启动广告位
     */
    @GET("api/promote/startUpAd")
    Call<BaseApi<AdBean>> requestAds(@QueryMap Map<String, String> map);

    /**
     * 上传首页广告位点击
     */
    @GET("api/promote/indexClick")
    Call<BaseApi<String>> postAdClick(@QueryMap Map<String, String> map);

    /**
     * 获取复习学科列表
     */
    @GET("/api/kp/review/subjects")
    Observable<BaseApi<SubjectResult>> getSubjectList(@Query("needCount") boolean needCount, @Query("classId") int classId);

    /**
     * 学科课件列表
     */
    @GET("/api/kp/review/class/lessons")
    Observable<BaseApi<PagedResult<Lesson>>> getLessonList(@Query("classId") int classId,
                                                                  @Query("courseId") String courseId,
                                                                  @Query("pageNum") int pageNum);

    /**
     * 知识点列表
     */
    @GET("/api/kp/review/lesson/as/list")
    Observable<BaseApi<PagedResult<Knowledge>>> getKnowledgeList(@Query("lessonId") int lessonId,
                                                                       @Query("courseId") int courseId);

    /**
     * 提交我学习的知识点
     */
    @FormUrlEncoded
    @POST("/api/kp/review/submit")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<BaseApi<SubmitResult>> submitReviewKnowledge(@Field("lessonId") int lessonId, @Field("classId") int classId,
                                                       @Field("courseId") int courseId, @Field("reviewed") String reviewed);

    /**
     * 获取我已学习的知识点tree
     */
    @GET("/api/kp/review/course/tree")
    Observable<BaseApi<KnowledgeTreeBean>> getKnowledgeTree(@Query("classId") int classId,
                                                                     @Query("courseId") String courseId);

    /**
     * 获取所有研究生专业列表
     */
    @GET("/api/search/postgraduate/major")
    Observable<BaseApi<PagedResult<SubjectCategory>>> listPostgraduateMajors();

    /**
     * 资料包列表
     * **/
    @GET("/api/material/packet/list")
    Observable<BaseApi<PagedResult<MaterialPacketDb>>> getMaterialPackets(
            @Query("type") int type,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum);
    /**
     * 资料包内容
     * **/
    @GET("/api/material/material/list")
    Observable<BaseApi<PagedResult<MaterialDb>>> listMaterials(
            @Query("packetId") int packetId);


    /**
     * 某课程所有讲义列表
     * **/
    @GET("/api/course/lesson/list")
    Observable<BaseApi<PagedResult<ClassLesson>>> getClassLessons(
            @Query("courseId") int courseId);

    /**
     * 根据课程id获取讲义列表
     */
    @GET("/api/class/lesson/list")
    Observable<BaseApi<PagedResult<GroupedClassLesson>>> getGroupedClassLessons(@Query("courseId") int courseId);

    /**
     * 获取班级详情
     * **/
    @GET("/api/class/detail/info?vipCourseType=1")
    Observable<BaseApi<ClassDetail>> getClassDetailByClassId(
            @Query("classId") int classId);

    /**
     * 获取课程详情
     * **/
    @GET("/api/class/detail/info?vipCourseType=2")
    Observable<BaseApi<ClassDetail>> getClassDetailByCourseId(
            @Query("courseId") String courseId);


    /**
     * 获取班级老师列表
     * **/
    @GET("/api/class/teacher/list")
    Observable<BaseApi<PagedResult<Teacher>>> getClassTeachers(
            @Query("courseId") int courseId);


    /**
     * 班级留言信息
     * **/
    @GET("/api/comment/class/list")
    Observable<BaseApi<PagedResult<ClassComment>>> listClassComments(
            @Query("classId") int classId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );

    /**
     *vip中的班级评论信息
     * **/
    @GET("/api/comment/class/list")
    Observable<BaseApi<VipCommentBean>> getClassCommentList(
            @Query("classId") String classId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );


    /**
     *下载指定url的内容
     * **/
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     *搜索
     * **/
    @GET("/api/search/{degree}/{category}")
    Observable<BaseApi<PagedResult<SearchItem>>> searchByDegreeCategory(
            @Path("degree") String degree, @Path("category") String category, @Query("q") String query);

    /**
     *提问页面的内容列表
     * **/
    @GET("/api/question/toAsk")
    Observable<BaseApi<PagedResult<QuestionType>>> getQuestionTypeList(
            @Query("classId") String classId);

    /**
     *提交问题
     * **/
    @FormUrlEncoded
    @POST("/api/question/add")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<BaseApi<CommitResult>> addQuestion(
            @Field("classId") String classId,
            @Field("type") String type,
            @Field("state") int state,
            @Field("ask") String ask,
            @Field("askPic1") String askPic1,
            @Field("askPic2") String askPic2,
            @Field("askPic3") String askPic3,
            @Field("rQuestionId") String rQuestionId
    );

    /**
     *问题列表
     * **/
    @GET("/api/question/list")
    Observable<BaseApi<QuestionList>> getAskQuestionList(
            @Query("classId") int classId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );


    /**
     *变更提问的状态
     * **/
    @GET("/api/question/changeState")
    Observable<BaseApi<StateResult>> updateQuestionState(
            @Query("classId") int classId,
            @Query("questionId") int questionId,
            @Query("state") int state
    );

    /**
     *问题详情
     * **/
    @GET("/api/question/getDetail")
    Observable<BaseApi<QuestionDetailResult>> getQuestionDetail(
            @Query("classId") int classId,
            @Query("questionId") int questionId
    );
    /**
     *获取作业列表
     * **/
    @GET("/api/task/list")
    Observable<BaseApi<PagedResult<Homework>>> listHomeworks(
            @Query("classId") String classId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );
    /**
     *回复作业
     * **/
    @FormUrlEncoded
    @POST("/api/task/reply")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<BaseApi<CommitHomeworkResult>> replyTask(
            @Field("taskId") int taskId,
            @Field("content") String content,
            @Field("picList") String picList
    );
    /**
     *获取用户已填写的资料信息
     * **/
    @GET("/api/user/filledProfile")
    Observable<BaseApi<FilledProfile>> getFilledProfile(@Query("classId") String classId);

    /**
     *设置手机号
     * **/
    @FormUrlEncoded
    @POST("/api/user/setMobile")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<BaseApi<SetMobileResult>> setMobile(@Field("phone") String phone,
                                                     @Field("code") String code);

    /**
     *签到
     * **/
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/api/sign/begin")
    Observable<BaseApi<SignResult>> signContract(@FieldMap Map<String, String> map);


    /**
     *获取签到状态
     * **/
    @GET("/api/sign/state")
    Observable<BaseApi<SignStateBean>> getSignState(@Query("classId") String classId);


    /**
     *志愿填写：获取我的志愿信息
     * **/
    @GET("/api/school/choice/mine")
    Observable<BaseApi<MyMajorInfoHeaderBean>> getMyMajorInfo(@Query("classId") String classId);

    /**
     *志愿填写：获取附加信息
     * **/
    @GET("/api/school/choice/mine/additional")
    Observable<BaseApi<Additional>> getMyMajorAdditional(@Query("classId") String classId);

    /**
     *志愿填写：提交志愿
     * **/
    @POST("/api/school/choice/submit")
    Observable<BaseApi<SubmitResult>> submitMajor(@Body SubmitMajorBean body);

    /**
     *志愿填写：我的志愿记录
     * **/
    @GET("/api/school/my/choice/record")
    Observable<BaseApi<PagedResult<Record>>> listMyMajorRecords(@Query("classId") String classId,
                                                        @Query("pageNum") int pageNum);



    /**
     *获取作业列表MD5匹对表
     * **/
    @GET("/api/task/getMD5")
    Observable<BaseApi<PagedResult<Md5Map>>> getHomeworkMd5Map();

    /**
     *获取作业详情
     * **/
    @GET("/api/task/getTask")
    Observable<BaseApi<HomeworkDetail>> getTask(
            @Query("classId") String classId,
            @Query("taskId") int taskId);

    /**
     *我的积分列表
     * **/
    @GET("/api/creditrecord/list")
    Observable<BaseApi<PagedResult<CreditItem>>> getCreditRecords(
            @Query("classId") int classId);

    /**
     *获取班级内的物流列表
     * **/
    @GET("/api/express/listInClass")
    Observable<BaseApi<PagedResult<Express>>> getExpressesByClass(
            @Query("classId") String classId);

}
