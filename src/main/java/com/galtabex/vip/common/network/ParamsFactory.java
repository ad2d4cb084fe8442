/*
 * Builds the request parameters for the app's network calls. Most static methods return a fresh
 * HashMap of string form fields, often skipping blank optional values through TextUtils.isEmpty,
 * and some add the login token read from AppSession at call time. smsParams, studentInfoParams and
 * fileMd5Params pass their map through signParams, which merges the shared headers, sorts the keys
 * and adds an MD5 "sign" field. The RequestBody builders pull pending play records from
 * RecordModel or pending progress from PlayProgressRepository and serialise them to JSON through
 * jsonBody.
 */
package com.galtabex.vip.common.network;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtabex.common.device.AppSession;
import com.galtabex.common.model.HeadersProviderHolder;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.constant.ApiPaths;
import com.galtabex.vip.common.model.bean.RecordRequestData;
import com.galtabex.vip.common.model.playprogress.PlayProgressRepository;
import com.galtabex.vip.common.model.playprogress.bean.PlayProgressUploadItemBean;
import com.galtabex.vip.lesson.lessondetail.model.RecordModel;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.live.LiveUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 参数 Factory
 */

public class ParamsFactory implements ApiPaths {
    private static final String TAG = "ParamsFactory";

    /**
     * 空的参数
     */
    public static Map<String, String> emptyParams() {
        // Returns a new map on each call, so a caller can add entries without touching any other
        // request's map.
        return new HashMap<>();
    }

    /**
     * The passwordBase64 value goes out under passwordMd5 by default. When type is "1" that key is
     * removed and the same value is sent as verifyCode with type=1 instead, so one argument
     * carries either a password or a code. loginFrom is added only when it is non-empty.
     */
    public static Map<String, String> loginParams(String loginName, String passwordBase64, String loginFrom, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("passwordMd5", passwordBase64);
        if ("1".equals(type)){
            params.remove("passwordMd5");
            params.put("type", "1");
            params.put("verifyCode", passwordBase64);
        }
        if (!TextUtils.isEmpty(loginFrom)) {
            params.put("loginFrom", loginFrom);
        }
        return params;
    }

    /**
     * Either key is left out when its value is null or empty, so two empty arguments give an empty
     * map.
     */
    public static Map<String, String> wsTypeParams(String wsType, String type) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(wsType)) {
            params.put("wsType", wsType);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        return params;
    }

    public static Map<String, String> coursePageParams(String tabsId, int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", tabsId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        return params;
    }

    public static Map<String, String> courseParams(String tabsId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", tabsId);
        return params;
    }


    public static Map<String, String> vipCourseParams(int page, int from, int pageCount) {
        Map<String, String> params = new HashMap<>();
        params.put("vipCourseType", "0");
        return params;
    }

    public static Map<String, String> courseIdParams(String tabsId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", tabsId);
        return params;
    }

    public static Map<String, String> orderParams(String orderNo) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("orderNo", orderNo);
        }
        return params;
    }

    /**
     * Page number and size come from the caller's Requestor, so a new Requestor() yields pageNum=1
     * and pageSize=12.
     */
    public static Map<String, String> pagedCourseParams(String courseId, Requestor requestor) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("pageNum", String.valueOf(requestor.getPageNum()));
        params.put("pageSize", String.valueOf(requestor.getPageSize()));
        return params;
    }

    public static Map<String, String> courseDetailParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        return params;
    }

    public static Map<String, String> courseInfoParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        return params;
    }

    /**
     * The single argument is sent under the teacherIds key.
     */
    public static Map<String, String> teacherParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("teacherIds", courseId);
        return params;
    }


    public static Map<String, String> coursePageFromParams(String courseId, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("pageFrom", pageType);
        return params;
    }

    /**
     * String.valueOf turns a null goodsNo into the text "null" rather than leaving it out. The
     * token and the phone are read from AppSession and AppPrefs each time this is called.
     */
    public static Map<String, String> goodsParams(String goodsNo) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsNo", String.valueOf(goodsNo));
        params.put("token", AppSession.getLoginToken());
        params.put("username", AppPrefs.getLoginPhone());
        return params;
    }

    public static Map<String, String> courseStatusParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        return params;
    }


    public static Map<String, String> courseRecordParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        return params;
    }


    public static Map<String, String> courseProgressParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        return params;
    }


    /**
     * courseId carries the goodsNo argument. cityCode and preScore are optional. provinceCode and
     * the int schoolCode are always sent, and a null provinceCode becomes "null".
     */
    public static Map<String, String> schoolChoiceParams(String goodsNo, String provinceCode,
                                                         String cityCode, int schoolCode, String preScore) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", goodsNo);
        params.put("provinceCode", String.valueOf(provinceCode));
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("cityCode", String.valueOf(cityCode));
        }
        params.put("schoolCode", String.valueOf(schoolCode));
        if (!TextUtils.isEmpty(preScore)) {
            params.put("preScore", preScore);
        }
        return params;
    }


    /**
     * Region codes are added only when non-empty. The other fields, including index as decimal
     * text, are always put, even when null, since HashMap accepts null values.
     */
    public static Map<String, String> orderAddressParams(String orderNo, String phone, String name, String address,
                                                         int index, String provinceValue, String cityValue, String areaValue) {

        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("tel", phone);
        params.put("address", address);
        params.put("realName", name);
        params.put("index", String.valueOf(index));
        if (!TextUtils.isEmpty(provinceValue)) {
            params.put("provinceCode", String.valueOf(provinceValue));
        }
        if (!TextUtils.isEmpty(cityValue)) {
            params.put("cityCode", String.valueOf(cityValue));
        }
        if (!TextUtils.isEmpty(areaValue)) {
            params.put("areaCode", String.valueOf(areaValue));
        }

        return params;
    }

    public static Map<String, String> nickNameParams(String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        return params;
    }


    /**
     * Each text field is optional except payType, which is put as given even when null. index is
     * always "1" and version is the int in decimal.
     */
    public static Map<String, String> goodsOrderParams(String goodsNo, String phone, String userName,
                                                       String address, String delayTime, String provinceValue, String cityValue, String areaValue, String payType, String examSubject, int version) {

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(goodsNo)) {
            params.put("goodsNo", goodsNo);
        }

        if (!TextUtils.isEmpty(phone)) {
            params.put("tel", phone);
        }

        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }

        if (!TextUtils.isEmpty(userName)) {
            params.put("realName", userName);
        }
        if (!TextUtils.isEmpty(delayTime)) {
            params.put("delayTime", delayTime);
        }
        params.put("payType", payType);

        if (!TextUtils.isEmpty(provinceValue)) {
            params.put("provinceCode", provinceValue);
        }
        if (!TextUtils.isEmpty(cityValue)) {
            params.put("cityCode", cityValue);
        }

        if (!TextUtils.isEmpty(areaValue)) {
            params.put("areaCode", areaValue);
        }
        if (!TextUtils.isEmpty(examSubject)) {
            params.put("examSubject", examSubject);
        }
        params.put("index", "1");
        params.put("version", String.valueOf(version));
        return params;
    }

    public static Map<String, String> orderNoParams(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        return params;
    }

    /**
     * One password value fills both passwordMd5 and repeatPasswordMd5, so the two always match.
     */
    public static Map<String, String> registerParams(String account, String password, String smsCode, String regFrom) {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", account);
        params.put("passwordMd5", password);
        params.put("repeatPasswordMd5", password);
        params.put("verificationCode", smsCode);
        if (!TextUtils.isEmpty(regFrom)) {
            params.put("regFrom", regFrom);
        }
        return params;
    }

    public static Map<String, String> resetPasswordParams(String account, String smsCode, String password, String confirmPasswordWord) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", account);
        params.put("code", smsCode);
        params.put("password", password);
        params.put("repeatPassword", confirmPasswordWord);
        return params;
    }


    /**
     * ts is put before signing so that the current time in milliseconds is covered by the sign.
     * signParams fills this same map, which is why its return value is not needed here.
     */
    public static Map<String, String> smsParams(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", account);
        params.put("ts", Long.toString(System.currentTimeMillis()));
        signParams(params);
        return params;
    }

    public static Map<String, String> lessonIdParams(String lessonId) {
        Map<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);
        return params;
    }

    public static Map<String, String> versionParams() {
        Map<String, String> params = new HashMap<>();
        // versionCode is read from AppSession.appVersionCode; type is fixed at "0".
        params.put("versionCode", String.valueOf(AppSession.appVersionCode));
        params.put("type", "0");
        return params;
    }


    /**
     * The map returned is the signed one: signParams adds the shared headers and the sign field on
     * top of these four fields.
     */
    public static Map<String, String> studentInfoParams(String classId, String name, String identify, String emergencyTel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("realname", name);
        params.put("idno", identify);
        params.put("emergencyContact", emergencyTel);
        return signParams(params);
    }

    /**
     * Mutates and returns the map passed in. The provider's headers are merged first and overwrite
     * any field with the same key, so header values are both sent and signed.
     */
    private static Map<String, String> signParams(Map<String, String> params) {

        ArrayList<String> keys = new ArrayList<>();
        params.putAll(HeadersProviderHolder.headersProvider.getHeaders());
        // Keys are taken after the header merge and before sign is put, so the sign never covers
        // itself.
        keys.addAll(params.keySet());

        // Plain String.compareTo order is case-sensitive, so uppercase sorts before lowercase:
        // "Ts" comes before "phone".
        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                String s1 = (String) o1;
                String s2 = (String) o2;
                return compareStrings(s1, s2);
            }

            public int compareStrings(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });

        StringBuffer signBuffer = new StringBuffer();
        // Appends key=value& for each sorted key, and a null value appears as the text "null".
        // With only phone=138 and ts=5 the buffer reads phone=138&ts=5&. The trailing & is then
        // swapped for the fixed suffix literal, and the MD5 of the result becomes sign. Each
        // caller puts at least one field first, so the buffer is never empty when its last
        // character is replaced.
        for (String key : keys) {
            signBuffer.append(key).append("=").append(params.get(key)).append("&");
        }
        // 替换最后一个&
        signBuffer.replace(signBuffer.length() - 1, signBuffer.length(), "SIGN_SECRET_PLACEHOLDER");
        // 签名并加入 sign
        params.put("sign", LiveUtilsKt.getMd5(signBuffer.toString()));
        return params;
    }


    /**
     * 课程联系方式
     */
    public static Map<String, String> courseContactParams(String courseId, String contactTel, String cityCode) {
        // cityCode is sent under the key "code", and from is always "android". cityCode and
        // contactTel are left out when they are empty.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("code", cityCode);
        }
        params.put("from", "android");
        if (!TextUtils.isEmpty(contactTel)) {
            params.put("contactTel", contactTel);
        }
        return params;
    }


    /**
     * ts and the file's MD5 from LiveUtilsKt.getFileMD5 are both put before signParams, so both
     * are covered by the sign.
     */
    public static Map<String, String> fileMd5Params(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("fileMd5", LiveUtilsKt.getFileMD5(file));
        return signParams(params);
    }


    /**
     * 意见反馈
     */
    public static Map<String, String> feedbackParams(List<String> picUrls, String logUrl, String phone, String wx, String content) {
        // Pictures are numbered from 1 by their list position, so [a, b] gives pic1=a and pic2=b.
        // indexOf finds the first match, so a repeated URL reuses its first slot: [a, b, a] yields
        // only pic1 and pic2. A null list throws when the loop starts.
        Map<String, String> params = new HashMap<>();
        for (String path : picUrls) {
            params.put("pic" + (picUrls.indexOf(path) + 1), path);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("tel", phone);
        }
        if (!TextUtils.isEmpty(wx)) {
            // The wx argument is sent under the qq key.
            params.put("qq", wx);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(logUrl)) {
            params.put("logUrl", logUrl);
        }
        return params;
    }


    /**
     * Same result as emptyParams: a fresh, empty, mutable map.
     */
    public static Map<String, String> defaultParams() {
        return new HashMap<>();
    }

    public static Map<String, String> lessonCourseParams(String lessonId, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("courseId", courseId);
        return params;
    }

    public static Map<String, String> pageParams(int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        return params;
    }

    /**
     * The url argument is sent under the content key.
     */
    public static Map<String, String> lessonContentParams(String lessonId, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("content", url);
        return params;
    }

    /**
     * 获取屏幕尺寸
     */
    public static Map<String, String> screenSizeParams() {
        // Width and height come from the application instance when this is called and are sent as
        // decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("width", String.valueOf(KcApplication.instance.getScreenWidth()));
        params.put("height", String.valueOf(KcApplication.instance.getScreenHeight()));
        return params;
    }

    public static Map<String, String> idParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        return params;
    }


    /**
     * Reads the saved record timestamp, asks RecordModel for the pairs recorded from it, and
     * splits each pair into two parallel lists: first goes to data and second to timestamps at the
     * same index. A second of 0 or less is replaced by the current time, so (7, 0) adds 7 and now
     * in milliseconds. With null pairs both lists are empty, but ts is still sent.
     */
    public static RequestBody playRecordBody() {
        long timeStamp = AppPrefs.getRecordTimeStamp();
        List<Pair<Long, Long>> pairs = RecordModel.RecordModelProvider.getInstance().listRecordPairs(timeStamp);
        RecordRequestData requestData = new RecordRequestData();
        requestData.ts = timeStamp;
        List<Long> data = new ArrayList<>();
        List<Long> timestamps = new ArrayList<>();
        if (pairs != null) {
            for (Pair<Long, Long> pair : pairs) {
                data.add(pair.first);
                timestamps.add(pair.second > 0 ? pair.second : System.currentTimeMillis());
            }
        }
        requestData.data = data;
        requestData.timestamps = timestamps;
        return jsonBody(requestData);
    }


    /**
     * Returns null instead of a body when the repository has nothing to upload, so callers must
     * check for null before sending.
     */
    public static RequestBody playProgressBody() {
        List<PlayProgressUploadItemBean> uploadItems = PlayProgressRepository.RepositoryHolder.getInstance().buildUploadItems();
        if (uploadItems == null || uploadItems.isEmpty()) {
            return null;
        }
        return jsonBody(uploadItems);
    }

    /**
     * A new Gson serialises the object's fields, so a list becomes a JSON array. The body is
     * tagged application/json with UTF-8.
     */
    public static RequestBody jsonBody(Object object) {
        String strEntity = new Gson().toJson(object);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        return body;
    }

    /**
     * Wraps one progress entry in the shape playProgressBody sends: a JSON array holding one item,
     * with the current login token and a one-element list.
     */
    public static RequestBody progressBody(PlayProgressUploadItemBean.Progress progress) {
        List<PlayProgressUploadItemBean.Progress> list = new ArrayList<>();
        list.add(progress);
        PlayProgressUploadItemBean uploadItemBean = new PlayProgressUploadItemBean();
        uploadItemBean.token = AppSession.getLoginToken();
        uploadItemBean.list = list;

        List<PlayProgressUploadItemBean> uploadItems = new ArrayList<>();
        uploadItems.add(uploadItemBean);
        return jsonBody(uploadItems);
    }

    public static Map<String, String> tokenParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppSession.getLoginToken());
        return params;
    }


    public static Map<String, String> courseOptionalParams(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(courseId)) {
            params.put("courseId", courseId);
        }
        return params;
    }


    /**
     * A null or empty type falls back to "0". packetParams and versionOptParams below use the same
     * default under their own keys.
     */
    public static HashMap<String, String> typeParams(String type) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        stringHashMap.put("type", type);
        return stringHashMap;
    }

    /**
     * The argument is sent under packetId and defaults to "0" when it is empty.
     */
    public static HashMap<String, String> packetParams(String type) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        stringHashMap.put("packetId", type);
        return stringHashMap;
    }

    public static HashMap<String, String> versionOptParams(String versionOpt) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        if (TextUtils.isEmpty(versionOpt)) {
            versionOpt = "0";
        }
        stringStringHashMap.put("version", versionOpt);
        return stringStringHashMap;
    }

    /**
     * matchSign is sent in decimal and mark only when non-empty. The token is always read from
     * AppSession.
     */
    public static Map<String, String> matchParams(long matchSign, String mark) {
        HashMap<String, String> localQuestionInfoMap = new HashMap<>();
        localQuestionInfoMap.put("matchSign", String.valueOf(matchSign));
        if (!TextUtils.isEmpty(mark)) {
            localQuestionInfoMap.put("mark", mark);
        }
        localQuestionInfoMap.put("token", AppSession.getLoginToken());
        return localQuestionInfoMap;
    }


    public static Map<String, String> roomParams(String roomNo) {
        HashMap<String, String> localQuestionInfoMap = new HashMap<>();
        localQuestionInfoMap.put("roomNo", roomNo);
        localQuestionInfoMap.put("token", AppSession.getLoginToken());
        return localQuestionInfoMap;
    }


    /**
     * Takes boxed Integers: a null question index or answer index becomes the text "null" through
     * String.valueOf.
     */
    public static Map<String, String> answerParams(Integer questionIndex, String roomNo, Integer answerIndex) {

        HashMap<String, String> localQuestionInfoMap = new HashMap<>();
        localQuestionInfoMap.put("index", String.valueOf(questionIndex));
        localQuestionInfoMap.put("answerIndex", String.valueOf(answerIndex));
        localQuestionInfoMap.put("roomNo", roomNo);
        localQuestionInfoMap.put("token", AppSession.getLoginToken());
        return localQuestionInfoMap;
    }


    /**
     * roomToken is sent under the roomNo key, next to the login token.
     */
    public static Map<String, String> roomTokenParams(String roomToken) {
        HashMap<String, String> localQuestionInfoMap = new HashMap<>();
        localQuestionInfoMap.put("roomNo", roomToken);
        localQuestionInfoMap.put("token", AppSession.getLoginToken());
        return localQuestionInfoMap;
    }

    public static Map<String, String> lessonParams(String lessonId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lessonId", lessonId);
        return map;
    }


    /**
     * course must be non-null. Its courseId and orderNo are put as returned, even if null.
     */
    public static Map<String, String> courseOrderTokenParams(Course course) {
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", course.getCourseId());
        map.put("orderNo", course.getOrderNo());
        map.put("token", AppSession.getLoginToken());
        return map;
    }

    public static HashMap<String, String> classParams(String classId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        return params;
    }

    /**
     * classId is optional; courseId is always put, even when null.
     */
    public static Map<String, String> classCourseParams(String classId, String courseId) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        params.put("courseId", courseId);
        return params;
    }

    /**
     * Page size is fixed at 30, the same value as Requestor.MAX_PAGE_SIZE, and page is sent as
     * decimal text.
     */
    public static Map<String, String> classCoursePageParams(String classId, String courseId, int page) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        params.put("courseId", courseId);
        params.put("pageSize", "30");
        params.put("pageNum", "" + page);
        return params;
    }


    public static Map<String, String> classCourseOptParams(String classId, String courseId) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        params.put("courseId", courseId);
        return params;
    }


    /**
     * Page size is fixed at 12, the same as Requestor's default size.
     */
    public static Map<String, String> lessonCoursePageParams(String lessonId, String courseId, int pageNum) {

        HashMap<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("courseId", courseId);
        params.put("pageSize", "12");
        params.put("pageNum", String.valueOf(pageNum));
        return params;
    }




    /**
     * Unlike the other builders, the values stay Integer objects in a map of Object, with pageSize
     * fixed at 12.
     */
    public static Map<String, Object> vipCoursePageParams(int vipCourseType, int pageNum){

        HashMap<String, Object> params = new HashMap<>();
        params.put("vipCourseType", vipCourseType);
        params.put("pageSize", 12);
        params.put("pageNum", pageNum);
        return params;

    }

    /**
     * vote goes out as decimal text; content is left out when it is empty.
     */
    public static HashMap<String, String> questionVoteParams(String classId, String questionId, String assistantId, int vote, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("questionId", questionId);
        params.put("assistantId", assistantId);
        params.put("vote", String.valueOf(vote));
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        return params;
    }
}
