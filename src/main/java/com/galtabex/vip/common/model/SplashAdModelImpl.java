/*
 * Implements the splash model on top of AdModel, the local lesson and course stores, and the
 * default Retrofit service. loadSplashAd keeps one ad as a JSON file named by SPLASH_AD_KEY; when
 * the server offers a different ad, it replaces that file and prefetches the image.
 * notifyCacheStatus reports unfinished cached lessons and drops the ones the server lists. For a
 * logged-in user, showSplash compares local courses with the server's course list and writes
 * updated dates and disabled flags back to the course store.
 */
package com.galtabex.vip.common.model;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.base.MessageView;
import com.galtabex.vip.common.model.bean.AdBean;
import com.galtabex.vip.common.model.bean.LessonCacheNotifyEntity;
import com.galtabex.vip.common.model.bean.LessonNotifyRequestData;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.Requestor;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.KCSuperRetrofit;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.network.base.bean.BaseApi;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.lessondetail.model.CourseModel;
import com.galtabex.vip.lesson.lessondetail.model.LessonCacheStore;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;
import com.galtabex.vip.lesson.lessondetail.model.bean.CourseEntity;
import com.galtabex.vip.util.FileUtils;
import com.galtabex.vip.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SplashAdModelImpl extends BaseNetworkModel implements SplashAdModel {

    public static final String SPLASH_AD_KEY = "splashad";

    /**
     * Shared repository from AdModel.Factory that carries out the ad request.
     */
    private final AdModel adModel = AdModel.Factory.getInstance();



    public SplashAdModelImpl(MessageView owner) {
        super(owner);
    }

    @Override
    public void loadSplashAd(final DialogAwareCallback<AdBean> external) {
        adModel.requestAd(new DialogAwareCallback<AdBean>(external) {

            @Override
            public void onSuccess(AdBean adBean) {
                // A null or unusable ad removes the cached one, and the external callback hears
                // nothing.
                if (null == adBean || !adBean.canUse()) {
                    clearSplashAd();
                    return;
                }

                final AdBean cached = getCachedSplashAd();
                // The external callback is told only when the server ad matches the cached id; a
                // new ad is only cached, and is delivered on a later request that returns the same
                // id. Example: cached 7 and server 7 gives onSuccess, while cached 7 and server 8
                // replaces the cache silently.
                if (null != cached && adBean.getAdId().equals(cached.getAdId())) {
                    external.onSuccess(adBean);
                } else {
                    cacheSplashAd(adBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                external.onError(code, msg);
            }
        });
    }

    @Override
    public void notifyCacheStatus() {
        // Builds the upload in three steps: collect unfinished lesson ids with their md5, turn
        // them into a JSON body, then call cacheNotify with it.
        Observable<BaseApi<LessonCacheNotifyEntity>> upload=Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RequestBody> e) throws Exception {
                List<LessonNotifyRequestData> ids = new ArrayList<>();
                for (LessonDb lessonDb : LessonCacheStore.getInstance().listUnfinished()) {
                    // A missing md5 is sent as an empty string.
                    String md5="";
                    if(!TextUtils.isEmpty(lessonDb.getMd5())){
                        md5=lessonDb.getMd5();
                    }
                    ids.add(new LessonNotifyRequestData(lessonDb.getLessonId(),md5));
                }
                RequestBody requestBody=null;
                // The body is built only when at least one lesson is unfinished.
                if(ids.size()>0){
                    requestBody= ParamsFactory.jsonBody(ids);
                }
                e.onNext(requestBody);
            }
        }).flatMap(new Function<RequestBody, Observable<BaseApi<LessonCacheNotifyEntity>>>() {
            @Override
            public Observable<BaseApi<LessonCacheNotifyEntity>> apply(@NonNull RequestBody requestBody) throws Exception {
                Observable<BaseApi<LessonCacheNotifyEntity>> observable=null;
                if(null!=requestBody){
                    observable = KCSuperRetrofit.getInstance().getDefaultService().cacheNotify(requestBody);
                }
                return observable;
            }
        }).compose(RxUtils.<BaseApi<LessonCacheNotifyEntity>>ioMainSingle());
        KCSuperRetrofit.getInstance().requestWithCallback(upload, new SuperRetrofit.ResultCallback<LessonCacheNotifyEntity>() {
            @Override
            public void onSuccess(LessonCacheNotifyEntity lessonCacheNotifyEntity) {
                // Each lesson id the server returns is removed from the local cache store through
                // removeByStatus.
                if(null!=lessonCacheNotifyEntity){
                    List<Integer> list=lessonCacheNotifyEntity.getList();
                    for (Integer lessonId:
                            list) {
                        LessonCacheStore.getInstance().removeByStatus(lessonId);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger2.logInfoWithTag("RxJava", "onFail :"+msg);
            }
        });

    }


    @Override
    public void showSplash(Activity context) {
        // courseIds and dbMap are filled in the map step and read later by the success callback,
        // which ties each server course back to its local row.
        final List<String> courseIds=new ArrayList<>();
        final Map<String,CourseDb> dbMap=new HashMap<>();
        // Nothing happens for a logged-out user.
        if(LoginModel.getInstance().hasLogin()){
            Observable<BaseApi<CourseEntity>> courseRequest=Observable.create(new ObservableOnSubscribe<List<CourseDb>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<List<CourseDb>> e) throws Exception {
                    List<CourseDb> courseDbs=CourseModel.CourseModelProvider.getInstance().listCourses(AppSession.getLoginUid());
                    e.onNext(courseDbs);
                }
            }).filter(new Predicate<List<CourseDb>>() {
                @Override
                public boolean test(@NonNull List<CourseDb> dbList) throws Exception {
                    // A user with no local courses stops here, so no course request is sent.
                    return dbList.size()>0;
                }
            }).map(new Function<List<CourseDb>, List<String>>() {
                @Override
                public List<String> apply(@NonNull List<CourseDb> courseDbs) throws Exception {
                    // Fills both shared collections, with courseIds in the order the store
                    // returned them.
                    for (CourseDb item:courseDbs) {
                        courseIds.add(item.getCourseId());
                        dbMap.put(item.getCourseId(),item);
                    }
                    return courseIds;
                }
            }).flatMap(new Function<List<String>, ObservableSource<BaseApi<CourseEntity>>>() {
                @Override
                public ObservableSource<BaseApi<CourseEntity>> apply(@NonNull List<String> strings) throws Exception {
                    Requestor requestor=new Requestor();
                    requestor.setPageNum(1);
                    // Page one with a page size of three million asks for the whole course list in
                    // a single page.
                    requestor.setPageSize(3 * 1000 * 1000);
                    Map<String, String> params = ParamsFactory.vipCourseParams(0,0, -1);
                    params.putAll(ParamsFactory.pageParams(requestor.getPageNum(), requestor.getPageSize()));
                    return KCSuperRetrofit.getInstance().getDefaultService().courseList(params);
                }
            });

            KCSuperRetrofit.getInstance().requestWithCallback(courseRequest, new SuperRetrofit.ResultCallback<CourseEntity>() {
                @Override
                public void onSuccess(final CourseEntity courseEntity) {
                    // A null server list leaves local courses untouched.
                    if(null!=courseEntity.getList()){
                        RxUtils.subscribe(new RxUtils.EmptyRxCallback(){
                            @Override
                            public void onNext(Object o) {
                                handleResult((Integer) o);
                            }

                            @Override
                            public Object getDefault() {
                               return syncCourses();
                            }

                            /*服务器返回的是正常的课程*/
                            private Integer syncCourses() {
                                // Server courses are indexed by courseId so each local id can be
                                // looked up directly.
                                Map<String,Course> idMap=new HashMap<>();
                                for (Course course:courseEntity.getList()) {
                                    idMap.put(course.getCourseId(),course);
                                }
                                // An empty server list skips the comparison, so no local course is
                                // disabled; the update loop below still writes every course back
                                // unchanged.
                                if(idMap.size()>0){

                                    // Each local course found on the server takes its expiration
                                    // date, begin, finish and QQ group and is enabled; a course
                                    // missing from the server is marked disabled.
                                    for (String courseId:courseIds) {
                                        if(idMap.keySet().contains(courseId+"")){
                                            Course course=idMap.get(courseId+"");
                                            dbMap.get(courseId).setExpirationDate(course.getExpirationDate());
                                            dbMap.get(courseId).setCourseBegin(course.getCourseBegin());
                                            dbMap.get(courseId).setCourseFinish(course.getCourseFinish());
                                            dbMap.get(courseId).setQqGroup(course.getQqGroup());
                                            dbMap.get(courseId).setDisabled(false);
                                        }else{
                                            dbMap.get(courseId).setDisabled(true);
                                        }
                                    }
                                }
                                // The result is 1 when every update succeeds and -1 when any
                                // update throws.
                                int value=-1;
                                try {
                                    for (Object key:dbMap.keySet()) {
                                        CourseModel.CourseModelProvider.getInstance().updateCourse(dbMap.get(key));
                                    }
                                    value=1;
                                } catch (Exception e) {
                                    value=-1;
                                    e.printStackTrace();
                                }
                                return value;
                            }

                            public void handleResult(Integer value) {

                            }
                        });

                    }
                }

                // Errors are ignored, so local courses keep their stored values.
                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /**
     * Deletes the same internal file that cacheSplashAd writes and getCachedSplashAd reads.
     */
    private void clearSplashAd() {
        FileUtil.deleteInternalFile(KcApplication.instance.getAppContext(), SPLASH_AD_KEY);
    }

    /**
     * Saves the ad JSON first, then prefetches its image into Fresco's disk cache on a background
     * AsyncTask without blocking the caller.
     */
    private void cacheSplashAd(final AdBean adBean) {
        FileUtils.writeJson(KcApplication.instance.getAppContext(), SPLASH_AD_KEY, adBean);
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(adBean.getAdUrl()), null);
                return null;
            }
        }.execute();
    }


    /**
     * loadSplashAd treats a null result as no cached ad.
     */
    private AdBean getCachedSplashAd() {
        return FileUtils.readJson(KcApplication.instance.getAppContext(), SPLASH_AD_KEY, AdBean.class);
    }

}
