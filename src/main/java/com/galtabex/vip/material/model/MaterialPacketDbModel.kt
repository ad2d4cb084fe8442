/*
 * Reads and writes the current user's material packets through the greenDAO session held by the
 * application, filtering every query by the logged-in uid so each user sees only their own rows.
 * Packets are inserted once per id, read singly or as lists, and deleted by id. Their download
 * status is either set to the highest status among the packet's materials or overwritten for all
 * of the user's packets in one transaction. Each call fetches the DAO again and reads the login
 * uid at that moment.
 */
package com.galtabex.vip.material.model

import com.galtabex.common.device.AppSession
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.lesson.db.DaoSession
import com.galtabex.vip.material.model.bean.MaterialDb
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.material.model.bean.MaterialPacketDbDao

/**
 * Description: 料包本地存储操作
 *
 */
object MaterialPacketDbModel {

    // ==================本地数据库相关使用=============================================

    /**
     * 添加料包
     */
    fun addMaterialPacket(materialPacketDb: MaterialPacketDb) {
        // The two chained where clauses are combined with AND, so a packet with the same id stored
        // under another uid does not block this insert.
        val list = getMaterialPacketDao()
                .queryBuilder()
                .where(MaterialPacketDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()))
                .where(MaterialPacketDbDao.Properties.Id.eq(materialPacketDb.id))
                .list()
        if (list.isEmpty()) {
            // ctime is stamped only on first insert; re-adding an existing packet keeps its
            // original creation time.
            materialPacketDb.ctime = System.currentTimeMillis()
            getMaterialPacketDao().insert(materialPacketDb)    // 添加素材时，已经判断过同id数据不存在
        }
    }

    /**
     * unique() yields null when nothing matches and throws when more than one row matches the uid
     * and id.
     */
    fun getMaterialPacketByPacketId(packetId: Int): MaterialPacketDb? {
        return getMaterialPacketDao()
                .queryBuilder()
                .where(
                        MaterialPacketDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                        MaterialPacketDbDao.Properties.Id.eq(packetId)
                ).unique()
    }

    /**
     * Writes by entity key and does not check the uid.
     */
    fun update(packetDb: MaterialPacketDb) {
        getMaterialPacketDao().update(packetDb)
    }

    /**
     * 按料包内资料的最大下载状态更新料包的下载状态
     *
     * @param packetId      料包id
     * @param isUpdateUTime 是否同时更新utime
     */
    fun updateStatus(packetId: Int, isUpdateUTime: Boolean) {
        // Starting at 1 makes 1 the floor: with no materials the packet gets 1, and materials with
        // statuses 2, 3 and 1 give 3.
        var state = 1
        for (db: MaterialDb in MaterialDbModel.getMaterialListByPacketId(packetId)) {
            val downloadStatus = db.downloadStatus
            if (downloadStatus > state) {
                state = downloadStatus
            }
        }
        // If the packet does not exist for this user, nothing is written and the computed state is
        // discarded.
        val db: MaterialPacketDb = getMaterialPacketDao()
                .queryBuilder()
                .where(
                        MaterialPacketDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                        MaterialPacketDbDao.Properties.Id.eq(packetId)
                ).unique() ?: return

        db.downloadStatus = state
        if (isUpdateUTime) {
            db.utime = System.currentTimeMillis()
        }
        getMaterialPacketDao().update(db)
    }

    /**
     * Description: 将当前用户全部料包的下载状态设为2，返回料包数量
     */
    fun waitingAll(): Int {
        Logger2.logInfoWithTag(TAG, "pauseAll localUid: ${AppSession.getLoginUid()}")
        val materialPacketList = getMaterialPacketList()
        for (materialPacket in materialPacketList) {
            materialPacket.downloadStatus = 2
        }
        // All of the user's packets are written in one transaction; the returned count is 0 when
        // the user has none.
        getMaterialPacketDao().updateInTx(materialPacketList)
        return materialPacketList.size
    }

    fun getMaterialPacketList(): List<MaterialPacketDb> {
        return getMaterialPacketDao()
                .queryBuilder()
                .where(MaterialPacketDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()))
                .list()
    }

    /**
     * Description: 开始下载全部资料包
     */
    fun startAll() {
        Logger2.logInfoWithTag(TAG, "startAll localUid: ${AppSession.getLoginUid()}")
        val materialPacketList: List<MaterialPacketDb> = getMaterialPacketList()
        for (packet: MaterialPacketDb in materialPacketList) {
            // Same pattern as waitingAll but with status 3 and no count returned.
            packet.downloadStatus = 3
        }
        getMaterialPacketDao().updateInTx(materialPacketList)
    }

    /**
     * Only packets with at least one downloaded item, newest ctime first.
     */
    fun getCompletedMaterialPacketList(): List<MaterialPacketDb>? {
        val materialPacketList: List<MaterialPacketDb> = getMaterialPacketDao()
                .queryBuilder()
                .where(
                        MaterialPacketDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                        MaterialPacketDbDao.Properties.DownloadedCount.gt(0)
                ).orderDesc(MaterialPacketDbDao.Properties.Ctime).list()
        // An empty result becomes null, so callers must handle null rather than an empty list.
        return if (materialPacketList.isEmpty()) null else materialPacketList
    }

    fun delete(packetId: Int) {
        // The delete runs as SQL without detaching cached entities, so previously loaded instances
        // of this packet stay in the session's identity scope.
        getMaterialPacketDao()
                .queryBuilder()
                .where(
                        MaterialPacketDbDao.Properties.LocalUid.eq(AppSession.getLoginUid()),
                        MaterialPacketDbDao.Properties.Id.eq(packetId)
                ).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities()
    }

    /**
     * Depends on KcApplication.sApp and its daoSession being initialized before any method here
     * runs.
     */
    private fun getMaterialPacketDao(): MaterialPacketDbDao {
        val daoSession: DaoSession = KcApplication.sApp.daoSession
        return daoSession.materialPacketDbDao
    }

    private const val TAG = "MaterialPacketDbModel"

}
