/*
 * Stores download records for materials in a local database table, limited to the logged-in user,
 * and keeps each packet's totals in step through MaterialPacketDbModel. Rows enter with status 3
 * and zero downloaded bytes through addMaterial or addMaterialList, which also save their packet.
 * The bulk methods move rows between status codes: startAll turns 2, 5 and 6 into 3, and pauseAll
 * turns 3 into 2. Deleting removes the database rows packet by packet first, then handles each
 * material's file through DownloadManager and FileDownloader. Every query filters on
 * AppSession.getLoginUid(), so results follow the currently logged-in user.
 */
package com.galtabex.vip.material.model

import com.galtabex.common.device.AppSession
import com.galtabex.library.file.FileUtil
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.orElse
import com.galtabex.vip.download.DownloadManager
import com.galtabex.vip.material.model.bean.IDownloadMaterial
import com.galtabex.vip.material.model.bean.MaterialDb
import com.galtabex.vip.material.model.bean.MaterialDbDao
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.liulishuo.filedownloader.FileDownloader

object MaterialDbModel {

    private const val TAG = "MaterialDbModel"

    /**
     * Returns all of the user's rows in the packet, in no set order; updateSizeAndCount and
     * deleteMaterialsByIds rely on it.
     */
    fun getMaterialListByPacketId(packetId: Int): List<MaterialDb> {
        val localUid = AppSession.getLoginUid()
        return getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(localUid),
                       MaterialDbDao.Properties.PacketId.eq(packetId)).list()
    }

    /**
     * Yields null when the current user has no row with this id.
     */
    private fun getMaterialById(id: Int): MaterialDb? {
        return getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.Id.eq(id)).limit(1).list()?.firstOrNull()
    }

    /**
     * Overwrites localUid, downloadStatus and downloadSize on each passed entity, so any values
     * the caller set there are lost, and turns a null size into 0. insertOrReplace replaces any
     * row with the same key, which resets its progress. The returned list is the same mutated
     * input.
     */
    fun addMaterialList(materialPacketDb: MaterialPacketDb, materialDbList: List<MaterialDb>): List<MaterialDb> {
        materialPacketDb.localUid = AppSession.getLoginUid()
        materialDbList.forEach {
            it.localUid = AppSession.getLoginUid()
            it.downloadStatus = 3
            it.size = it.size.orElse(0L)
            it.downloadSize = 0
        }
        MaterialPacketDbModel.addMaterialPacket(materialPacketDb)
        getMaterialDbDao().insertOrReplaceInTx(materialDbList)
        return materialDbList
    }

    /**
     * Saves neither the material nor its packet when downloadStatus is already set; otherwise it
     * applies the same defaults as addMaterialList but uses a plain insert.
     */
    fun addMaterial(materialPacketDb: MaterialPacketDb, materialDb: MaterialDb): MaterialDb {

        if (materialDb.downloadStatus != null) {
            // 已带有downloadStatus的material不走insert
            return materialDb
        }

        materialPacketDb.localUid = AppSession.getLoginUid()
        materialDb.localUid = AppSession.getLoginUid()
        materialDb.downloadStatus = 3
        materialDb.size = materialDb.size.orElse(0L)
        materialDb.downloadSize = 0
        MaterialPacketDbModel.addMaterialPacket(materialPacketDb)
        getMaterialDbDao().insert(materialDb)
        return materialDb
    }

    /**
     * utime and a missing size are filled only when a stored row with this id is found, with size
     * taken from that row or 0. The update runs whether or not the row was found.
     */
    fun updateMaterial(materialDb: MaterialDb) {
        val oldMaterial = getMaterialById(materialDb.id)
        oldMaterial?.let {
            materialDb.utime = System.nanoTime()
            materialDb.id = oldMaterial.id
            if (materialDb.size == null) {
                materialDb.size = oldMaterial.size ?: 0L
            }
        }
        getMaterialDbDao().update(materialDb)
    }

    /**
     * Returns the status-3 row with the smallest atime.
     */
    fun getCurrentDoingTask(): MaterialDb? {
        return getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.DownloadStatus.eq(3))
                .orderAsc(MaterialDbDao.Properties.Atime)
                .list().firstOrNull()
    }

    /**
     * Returns the status-4 row with the largest atime, the reverse of the order used by
     * getCurrentDoingTask.
     */
    fun getCurrentWaitingTask(): MaterialDb? {
        return getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.DownloadStatus.eq(4))
                .orderDesc(MaterialDbDao.Properties.Atime)
                .list().firstOrNull()
    }

    /**
     * 更新下载状态
     */
    fun updateStatus(materialId: Int, status: Int, isUpdateUTime: Boolean) {
        // Changes every matching row of the user in one transaction; no match leads to an empty
        // update.
        val list = getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.Id.eq(materialId)).list()
        list.forEach {
            it.downloadStatus = status
            // utime is left unchanged unless the caller asks, which keeps the row's place in
            // utime-ordered queries such as startAll's.
            if (isUpdateUTime) {
                it.utime = System.currentTimeMillis()
            }
        }
        getMaterialDbDao().updateInTx(list)
    }

    fun updateSize(materialId: Int, bytes: Long) {
        // When no row matches, unique() returns null and nothing is written.
        getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.Id.eq(materialId))
                .unique()?.let {
            it.downloadSize = bytes
            getMaterialDbDao().update(it)
        }
    }

    fun startAll() {
        // Every matching row gets the same utime, so the weight-then-utime ordering only decides
        // the log order and the list order passed to updateInTx.
        val task = getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.DownloadStatus.`in`(2, 6, 5))
                .orderDesc(MaterialDbDao.Properties.Weight)
                .orderAsc(MaterialDbDao.Properties.Utime)
                .list()
        val utime = System.currentTimeMillis()
        task.forEach {
            it.downloadStatus = 3
            it.utime = utime
            Logger2.logInfoWithTag(TAG, "MaterialDb = ${it.name}, utime = $utime")
        }
        getMaterialDbDao().updateInTx(task)
    }

    /**
     * Returns how many rows went from status 3 to 2; for example, three queued rows return 3.
     */
    fun pauseAll(): Int {
        Logger2.logInfoWithTag(TAG, "pauseAll localUid: ${AppSession.getLoginUid()}")
        val pauseTasks = getWaitingDownloadQueueList()
        val utime = System.currentTimeMillis()
        pauseTasks.forEach {
            it.downloadStatus = 2
            it.utime = utime
        }
        getMaterialDbDao().updateInTx(pauseTasks)
        return pauseTasks.size
    }

    /**
     * Holds the same rows that getCurrentDoingTask picks from, as a full list ordered by atime.
     */
    fun getWaitingDownloadQueueList(): List<MaterialDb> {
         return getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.DownloadStatus.eq(3),
                       MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()))
                .orderAsc(MaterialDbDao.Properties.Atime).list()
    }

    /**
     * In SQL, comparing NULL with 1 is never true, so rows whose downloadStatus is null are left
     * out as well.
     */
    fun getNotDoneQueueList(): List<MaterialDb> {
        return getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.DownloadStatus.notEq(1),
                       MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()))
                .orderAsc(MaterialDbDao.Properties.Atime).list()
    }

    /**
     * 更新packet的已下载大小和已下载数量
     */
    fun updateSizeAndCount(packetId: Int) {
        // Only status-1 rows count. For example, rows (status 1, size 100), (1, 50) and (3, 200)
        // give downloadedSize 150 and downloadedCount 2.
        var calculateDownloadSize = 0L
        var calculateDownloadCount = 0
        getMaterialListByPacketId(packetId).forEach {
            if (it.downloadStatus == 1) {
                calculateDownloadSize += it.size
                calculateDownloadCount += 1
            }
        }
        // The sums are computed first; if the packet row is missing, nothing is written.
        val packet = MaterialPacketDbModel.getMaterialPacketByPacketId(packetId) ?: return
        packet.downloadedSize = calculateDownloadSize
        packet.downloadedCount = calculateDownloadCount
        MaterialPacketDbModel.update(packet)
    }

    /**
     * Checks statuses in the priority order 4, 3, 2 with up to three queries. When the user has no
     * rows in any of them, it returns 4 as well.
     */
    fun getDownloadStatus(): Int {
        return if (getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.DownloadStatus.eq(4))
                .list().orEmpty().isNotEmpty()) {
            4
        } else if (getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.DownloadStatus.eq(3))
                .list().orEmpty().isNotEmpty()) {
            3
        } else if (getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.DownloadStatus.eq(2))
                .list().orEmpty().isNotEmpty()) {
            2
        } else {
            4
        }
    }

    /**
     * True when the packet has at least one status-1 row.
     */
    fun isCompletedMaterialByPacketId(packetId: Int): Boolean {
        return getCompletedMaterialList(packetId).isNotEmpty()
    }

    fun getCompletedMaterialList(packetId: Int): List<MaterialDb> {
        return getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                       MaterialDbDao.Properties.PacketId.eq(packetId),
                       MaterialDbDao.Properties.DownloadStatus.eq(1))
                .orderDesc(MaterialDbDao.Properties.Weight, MaterialDbDao.Properties.Ctime)
                .list()
    }

    fun deleteFinishedMaterial(list: List<MaterialDb>) {
        // The true flag makes deleteMaterial remove the files from disk and reset their paths.
        deleteMaterials(true, list)
    }

    /**
     * 删除资源，按packet分组删除数据库记录后再逐个处理文件
     *
     * @param completed true为已下完资源，false为未下完资源
     * @param materialDbListForMyDownload
     */
    private fun deleteMaterials(completed: Boolean, materialDbListForMyDownload: List<IDownloadMaterial>) {
        // All database deletes finish before any file is touched. Each group takes its packet id
        // from its first element; for example, materials in packets 7, 7 and 9 produce two delete
        // calls.
        groupByPacketId(materialDbListForMyDownload).forEach {
            deleteMaterialsByIds(AppSession.getLoginUid(), it[0].packetId, Array(it.size) { t -> it[t].materialId.toString() })
        }
        // Files are handled in input order. deleteMaterial catches its own exceptions, so a
        // failure on one material does not stop the rest.
        for (materialDb in materialDbListForMyDownload) {
            deleteMaterial(completed, materialDb)
        }
    }

    private fun deleteMaterial(isCompleted: Boolean, material: IDownloadMaterial) {
        try {
            if (isCompleted) {
                // Finished materials have their download path removed and reset; unfinished ones
                // have their download id and path passed to FileDownloader.clear.
                FileUtil.deletePath(DownloadManager.MaterialDownloadHolder.getInstance().getDownloadPath(material))
                DownloadManager.MaterialDownloadHolder.getInstance().resetPath(material)
            } else {
                val downloadId = DownloadManager.MaterialDownloadHolder.getInstance().getDownloadId(material)
                FileDownloader.getImpl().clear(downloadId, DownloadManager.MaterialDownloadHolder.getInstance().getDownloadPath(material))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteMaterialsByIds(localUid: Long, packetId: Int, ids: Array<String>) {
        // Deletes rows with a single statement, while entity objects already loaded in the DAO
        // session are left as they are.
        getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.LocalUid.eq(localUid), MaterialDbDao.Properties.PacketId.eq(packetId),
                       if (ids.isNotEmpty()) {
                           MaterialDbDao.Properties.Id.`in`(ids.toList())
                       } else {
                           MaterialDbDao.Properties.Id.eq(ids[0])
                       }
                )
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities()
        // 删除完这些materials后，如果对应packet下所有materials都被删除了，就把对应packet也删除
        // 如果packet下的materials没有被全部删除，就去更新packet中的下载数量和大小信息，并更新packet的下载状态
        if (getMaterialListByPacketId(packetId).isEmpty()) {
            MaterialPacketDbModel.delete(packetId)
        } else {
            // The status is updated before updateSizeAndCount recalculates the packet's totals
            // from the rows that remain.
            MaterialPacketDbModel.updateStatus(packetId, true)
            updateSizeAndCount(packetId)
        }
    }

    /**
     * The linked map keeps packets in the order they first appear, and each group keeps input
     * order: packets 9, 7, 9 give [[9, 9], [7]].
     */
    private fun groupByPacketId(allList: List<IDownloadMaterial>): MutableList<MutableList<IDownloadMaterial>> {
        val resultList = arrayListOf<MutableList<IDownloadMaterial>>()
        val innerListMap = linkedMapOf<String, MutableList<IDownloadMaterial>>()
        allList.forEach {
            val key = it.packetId.toString()
            if (!innerListMap.containsKey(key)) {
                innerListMap[key] = arrayListOf()
            }
            innerListMap[key]?.add(it)
        }
        innerListMap.keys.forEach {
            innerListMap[it]?.let {
                resultList.add(it)
            }
        }
        return resultList
    }


    fun deleteUnFinishedMaterial(list: List<IDownloadMaterial>) {
        // The false flag sends each file to FileDownloader.clear rather than deleting its path.
        deleteMaterials(false, list)
    }

    private fun getMaterialDbDao(): MaterialDbDao {
        // Gets the DAO from the application's daoSession on every call instead of keeping a
        // reference.
        val session = KcApplication.sApp.daoSession
        return session.materialDbDao
    }
}
