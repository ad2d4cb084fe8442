/*
 * Background task that asks CourseModel for the courses of one detail id and stores them in the
 * inherited result field.
 */
package com.galtabex.vip.lesson;

import android.content.Context;
import android.os.Handler;

import com.galtabex.vip.common.ThreadPoolTask;
import com.galtabex.vip.lesson.lessondetail.model.CourseModel;

public class LessonDetailTask extends ThreadPoolTask{
    private Long detailId;

    public LessonDetailTask(Handler handler, int type, Context context, Long detailId) {
        super(handler, type, context);
        this.detailId = detailId;
    }

    @Override
    protected void loadData() {
        // The parent step runs before the query, so result ends up holding the course list
        // whatever the parent did.
        super.loadData();
        result = CourseModel.CourseModelProvider.getInstance().listCourses(detailId);
    }

}
