/*
 * Shared base for the player presenters: onCreate reads the lesson and the entry source from the
 * launching Intent, finishes the activity when either is missing, and then saves a record of the
 * visit for the logged-in user. Subclasses call super.onCreate first and then read the lesson
 * through getLesson and the entry source through getFrom.
 */
package com.galtabex.vip.play.onlineplay.presenter;

import android.text.TextUtils;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.presenter.BaseFragmentPresenter;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.lesson.ILesson;
import com.galtabex.vip.lesson.lessondetail.model.RecordModel;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.onlineplay.ui.PlayerView;

/**
 * 录播和直播播放界面的Presenter公共代码
 */

public abstract class AbsPlayerPresenter<V extends PlayerView, M extends ApiModel> extends BaseFragmentPresenter<V, M> {

    private static final String TAG = "AbsPlayerPresenter";

    protected ILesson lesson;//兼容直播和录播


    //界面传入的值,从哪里跳转进来的
    protected String from;


    /**
     * Requires the Intent extra to be a Lesson; any other ILesson implementation makes this cast
     * throw ClassCastException.
     */
    public Lesson getLesson() {
        return (Lesson)lesson;
    }


    public AbsPlayerPresenter(V view) {
        super(view);
    }

    @Override
    public void onCreate() {
        lesson = (ILesson) getIntent().getSerializableExtra("iLesson");
        from = getIntent().getStringExtra("from");

        // Finishing only ends this method; a subclass onCreate that called super keeps running and
        // must check again itself.
        if (TextUtils.isEmpty(from) || lesson == null) {
            getActivity().finish();
            return;
        }

        try {
            // Integer.valueOf throws NumberFormatException for a non-numeric lesson id; that
            // failure and any save failure are caught below, so recording never stops the screen
            // from opening.
            RecordModel.RecordModelProvider.getInstance().saveRecord(AppSession.getLoginUid(), lesson.getCourseId(), Integer.valueOf(lesson.getLessonId()));
            Logger2.logInfoWithTag(TAG, "LessonRecordDao add success");
        } catch (Exception e) {
            Logger2.logInfoWithTag(TAG, "instert error " + e.getMessage());
        }


    }

    public String getFrom() {
        // Falls back to reading the Intent again while from is empty, for example when this is
        // called before onCreate has run.
        return TextUtils.isEmpty(from) ? getIntent().getStringExtra("from") : from;
    }

}
