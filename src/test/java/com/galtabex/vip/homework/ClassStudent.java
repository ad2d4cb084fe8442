package com.galtabex.vip.homework;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.kotlin.vipClass.ui.StudyManageFragment;

/** Test helper: the student of class 101 in the backend's data (uid 10001), and the way the homework, Q&A, review and credit tests start: the class's 学习管理. */
public final class ClassStudent {

    /**
     * These values must match the backend's data: PHONE logs in as UID, and CLASS_TITLE is the
     * course opened from my courses.
     */
    public static final int CLASS_ID = 101;
    public static final long UID = 10001;
    public static final String PHONE = "13800000001";
    public static final String CLASS_TITLE = "2027考研数学全程班";

    private ClassStudent() {
    }

    /** Main → my courses → the student's class → its 学习管理 tab → the entry with the label: the screen it opens. */
    public static Activity studyManage(String label) {
        return studyManage(StudyHost.open(StudyHost.myCourses(PHONE), CLASS_TITLE), label);
    }

    /** The class page's 学习管理 tab, once it shows the class, and the screen its entry with the label opens. */
    public static Activity studyManage(Activity klass, String label) {
        StudyHost.tab(klass, "学习管理");
        View page = AppHost.page(klass, StudyManageFragment.class);
        // The entry is looked up only after the page shows a text starting with 距离满分还差, so the tab
        // has loaded before it is searched.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(page).stream().anyMatch(text -> text.startsWith("距离满分还差"))));
        AppHost.tap(StudyHost.entry(page, label));
        return AppHost.follow(klass);
    }
}
