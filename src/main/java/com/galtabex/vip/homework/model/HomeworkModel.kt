/*
 * Wraps the homework endpoints and a local greenDAO table that records whether each homework has
 * changed since it was last viewed. Server calls return the Retrofit service's Observables
 * unchanged. The cache methods do their database work inside Observable.fromCallable, so nothing
 * touches the database until subscription, and the subscriber's scheduler decides the thread.
 * uploadHomeworks merges md5 values into the table, and loadLocalHomeworks reads them back so md5
 * can be compared with lastMd5.
 */
package com.galtabex.vip.homework.model

import com.galtabex.common.model.PagedResult
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.bean.BaseApi
import com.galtabex.vip.homework.model.bean.CommitHomeworkResult
import com.galtabex.vip.homework.model.bean.Homework
import com.galtabex.vip.homework.model.bean.HomeworkCache
import com.galtabex.vip.homework.model.bean.HomeworkCacheDao
import com.galtabex.vip.homework.model.bean.HomeworkDetail
import com.galtabex.vip.homework.model.bean.Md5Map
import io.reactivex.Observable

/**
 * 作业：列表、详情、提交走服务端接口；作业的 md5（判断有没有新作业）缓存在本地数据库 HomeworkCache 表
 */
class HomeworkModel {

    companion object {
        /** 作业列表每页条数 */
        private const val PAGE_SIZE = 10
    }

    /**
     * Resolved from the application's DAO session on every access instead of being stored.
     */
    private val cacheDao: HomeworkCacheDao
        get() = KcApplication.instance.daoSession.homeworkCacheDao

    /** 作业列表，classId 为空时是所有班级的作业 */
    fun getHomeworkList(classId: String, pageNum: Int): Observable<BaseApi<PagedResult<Homework>>> =
            KCSuperRetrofit.getInstance().defaultService.listHomeworks(classId, PAGE_SIZE, pageNum)

    fun getHomeworkDetail(classId: String, taskId: Int): Observable<BaseApi<HomeworkDetail>> =
            KCSuperRetrofit.getInstance().defaultService.getTask(classId, taskId)

    /** 提交作业，picList 为已上传图片的地址，以逗号分隔 */
    fun commitHomework(taskId: Int, content: String, picList: String): Observable<BaseApi<CommitHomeworkResult>> =
            KCSuperRetrofit.getInstance().defaultService.replyTask(taskId, content, picList)

    /** 服务端当前的作业 md5 对照表 */
    fun fetchMd5Map(): Observable<BaseApi<PagedResult<Md5Map>>> =
            KCSuperRetrofit.getInstance().defaultService.homeworkMd5Map

    /**
     * 把服务端的 md5 写进本地缓存：已有的记录只更新 md5（保留看过时的 lastMd5）；没有的新增，记为看过
     * （看过全部作业后缓存被清空，之后再取到的 md5 都是看过的）
     */
    fun uploadHomeworks(remoteHomeworks: List<HomeworkCache>): Observable<Boolean> = Observable.fromCallable {
        // Example: a local row with key 12, md5 a and lastMd5 a, plus a remote md5 b, becomes md5
        // b with lastMd5 still a, so the two now differ. An unknown key is inserted with lastMd5
        // equal to md5, so it does not count as changed. The lookup relies on key being unique,
        // and the passed objects are modified and stored as they are.
        remoteHomeworks.forEach { remote ->
            val local = cacheDao.queryBuilder().where(HomeworkCacheDao.Properties.Key.eq(remote.key)).unique()
            if (local == null) {
                remote.lastMd5 = remote.md5
                cacheDao.insert(remote)
            } else {
                local.md5 = remote.md5
                cacheDao.update(local)
            }
        }
        true
    }

    /** 本地缓存的所有作业 md5 记录 */
    fun loadLocalHomeworks(): Observable<List<HomeworkCache>> = Observable.fromCallable {
        cacheDao.loadAll()
    }

    /** 保存一条记录，key 相同的旧记录被替换 */
    fun saveHomeworkCache(homeworkCache: HomeworkCache): Observable<Long> = Observable.fromCallable {
        cacheDao.insertOrReplace(homeworkCache)
    }

    /** 清空本地缓存的所有作业 md5 记录 */
    fun clearHomeworkCache(): Observable<Boolean> = Observable.fromCallable {
        cacheDao.deleteAll()
        true
    }
}
