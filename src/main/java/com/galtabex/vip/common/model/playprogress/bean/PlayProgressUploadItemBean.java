/*
 * Upload payload for play progress: a login token plus a list of Progress entries. Each entry is
 * built empty or copied from one PlayProgressDb row.
 */
package com.galtabex.vip.common.model.playprogress.bean;

import com.galtabex.vip.lesson.db.PlayProgressDb;

import java.util.List;

public class PlayProgressUploadItemBean {

    public String token;
    public List<Progress> list;


    public static class Progress {

        public Progress() {
        }

        /**
         * Copies one database row. progress, totaltime and lessonId are narrowed to int with a
         * cast, while ct, type and stime are copied as they are.
         */
        public Progress(PlayProgressDb db) {
            this.ct = db.ct;
            this.type = db.type;
            this.progress = (int) db.progress;
            this.totaltime = (int) db.totaltime;
            this.lessonId = (int) db.lessonId;
            this.stime = db.stime;
        }

        public long ct;
        public int totaltime;
        public int progress;
        public int lessonId;
        public String type;
        public long stime;
    }


}
