/*
 * Recycler adapter that binds each downloaded CourseDb into a course item layout through data
 * binding. It fills in the lesson summary text and shows an expiry badge once the course has
 * passed its expiration date.
 */
package com.galtabex.vip.lesson.download.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.galtabex.vip.R;
import com.galtabex.vip.common.constant.LevelConstants;
import com.galtabex.vip.databinding.CourseItemBinding;
import com.galtabex.vip.lesson.db.CourseDb;
import com.galtabex.vip.util.AppPrefs;

/**
 * 下载课程的适配器
 */
public class DownloadCourseAdapter extends DataBindingRecyclerAdapter<CourseDb> implements LevelConstants {

    public DownloadCourseAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemHolder<CourseDb, ViewDataBinding> getHolder(int viewType) {
        return new ItemHolder<CourseDb, ViewDataBinding>() {
            @Override
            public void bindData(CourseDb course, ViewDataBinding binding, int position) {
                CourseItemBinding b = (CourseItemBinding) binding;
                b.setCourse(course);

                // The description string receives the total lesson count and the downloaded count,
                // both converted to strings.
                b.descriptionView.setText(DownloadCourseAdapter.this.getContext().getString(R.string.frag_download_course_list_item_desc, String.valueOf(course.getLessonCount()), String.valueOf(course.getDownloadedCount())));

                long expireTime = course.getExpirationDate();
                long now = System.currentTimeMillis();
                // Same expiry rule as the presenter: now is at least AppPrefs.getStime(), and an
                // expiration of zero or less never expires. With an expiry of 1000 and a now of
                // 1200, the badge shows.
                now = now < AppPrefs.getStime() ? AppPrefs.getStime() : now;
                int visibility = (expireTime > 0 && now > expireTime) ? View.VISIBLE : View.GONE;
                b.expireImage.setVisibility(visibility);
                // Visibility is set on every bind because item holders are reused across rows.
                b.dividerLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void attachView(ViewDataBinding binding) {

            }

            @Override
            public int getLayoutId() {
                return R.layout.frag_download_course_list_item_layout;
            }
        };
    }
}
