/*
 * Defines the play progress store operations. RepositoryHolder gives callers the database-backed
 * singleton, so every caller shares one instance.
 */
package com.galtabex.vip.common.model.playprogress;

import com.galtabex.vip.common.model.playprogress.bean.PlayProgressUploadItemBean;
import com.galtabex.vip.lesson.db.PlayProgressDb;

import java.util.List;

public interface PlayProgressRepository {
    List<PlayProgressDb> loadAll();

    List<PlayProgressUploadItemBean> buildUploadItems();

    void save(PlayProgressDb dbPlayProgress);

    void clear();

    void delete(List<PlayProgressDb> items);

    /**
     * Callers reach the store through this holder instead of naming the implementation.
     */
    class RepositoryHolder {
        public static PlayProgressRepository getInstance() {
            return DbPlayProgressRepository.getInstance();
        }
    }
}
