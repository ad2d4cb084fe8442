/*
 * Background task that asks LessonModel for the lessons listed by user and course and stores them
 * in the inherited result field. Handler, type and context pass unchanged to ThreadPoolTask.
 */
package com.galtabex.vip.lesson;

import android.content.Context;
import android.os.Handler;

import com.galtabex.vip.common.ThreadPoolTask;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;

public class CourseLessonTask extends ThreadPoolTask{
    private Long courseId;
    private String indexText;

    public CourseLessonTask(Handler handler, int type, Context context, Long courseId, int index) {
        super(handler, type, context);
        this.courseId = courseId;
        // The index is kept as its decimal string because the lesson query takes text. For
        // example, 3 becomes "3".
        this.indexText = index + "";
    }

    @Override
    protected void loadData() {
        // Runs the parent's loading step first, then sets result to the lesson list for this
        // course and index.
        super.loadData();
        result = LessonModel.LessonModelProvider.getInstance().listByUserAndCourse(courseId, indexText);
    }

}
