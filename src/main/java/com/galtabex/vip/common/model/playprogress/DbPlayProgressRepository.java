/*
 * Stores play progress rows in the local database through the application's DAO session and turns
 * them into upload payloads. buildUploadItems reads every row through loadAll, groups the rows by
 * token and returns one bean per token. save, delete and clear change the same table that loadAll
 * reads.
 */
package com.galtabex.vip.common.model.playprogress;

import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.model.playprogress.bean.PlayProgressUploadItemBean;
import com.galtabex.vip.lesson.db.PlayProgressDb;
import com.galtabex.vip.lesson.db.PlayProgressDbDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbPlayProgressRepository implements PlayProgressRepository {
    private static final String TABLE_NAME = "playprogress";
    private static DbPlayProgressRepository instance;

    /**
     * Creates the repository on the first call and returns that same object on every later call.
     */
    public static PlayProgressRepository getInstance() {
        if (instance == null) {
            instance = new DbPlayProgressRepository();
        }
        return instance;
    }


    @Override
    public List<PlayProgressDb> loadAll() {
        return dao().queryBuilder().list();
    }

    private PlayProgressDbDao dao() {
        return KcApplication.instance.getDaoSession().getPlayProgressDbDao();
    }

    @Override
    public List<PlayProgressUploadItemBean> buildUploadItems() {

        List<PlayProgressDb> progressDbs = loadAll();

        Map<String, List<PlayProgressUploadItemBean.Progress>> map = new HashMap<>();
        // Rows with tokens A, B, A give two beans: A holds two progress entries in row order, and
        // B holds one.
        for (PlayProgressDb item : progressDbs) {
            List<PlayProgressUploadItemBean.Progress> list = map.get(item.token);
            if (list == null) {
                list = new ArrayList<>();
            }
            PlayProgressUploadItemBean.Progress progress = new PlayProgressUploadItemBean.Progress(item);
            list.add(progress);
            // The list goes into the map only when it is first created; later rows with the same
            // token append to that list object, which is already in the map.
            if (!map.containsKey(item.token)) {
                map.put(item.token, list);
            }
        }

        List<PlayProgressUploadItemBean> itemBeanList = new ArrayList<>();

        Set<String> set = map.keySet();
        // Bean order follows HashMap key order, not the order the rows were read.
        for (String key : set) {
            PlayProgressUploadItemBean item = new PlayProgressUploadItemBean();
            item.token = key;
            item.list = map.get(key);
            itemBeanList.add(item);
        }
        return itemBeanList;
    }

    @Override
    public void save(PlayProgressDb dbPlayProgress) {
        dao().insertOrReplace(dbPlayProgress);
    }

    @Override
    public void clear() {
        dao().queryBuilder().buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void delete(List<PlayProgressDb> items) {
        dao().deleteInTx(items);
    }
}
