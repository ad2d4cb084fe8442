/*
 * Binds one downloaded-course row. Whenever the CourseDb is set or everything is invalidated, it
 * writes the course title and its downloaded size, formatted by FileUtil.formatSize, into two text
 * views. Two dirty bits drive this: 0x1 for a new course and 0x2 for a full refresh. Either bit
 * triggers both writes. No observable fields are registered, so edits made inside a CourseDb after
 * it is set show only after setCourse or invalidateAll is called again.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtabex.vip.R;
import com.galtabex.vip.lesson.db.CourseDb;

public class CourseItemBindingImpl extends CourseItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 are id-only views. Slots 1 and 2 (title and size) are bound views found by
        // tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.download_course_list_item_desc_tv, 3);
        sViewsWithIds.put(R.id.download_course_list_item_logo_iv, 4);
        sViewsWithIds.put(R.id.download_course_list_item_expire, 5);
        sViewsWithIds.put(R.id.download_course_list_item_line, 6);
    }

    // dirty flag
    private long dirtyFlags = -1;

    /**
     * Seven slots: the root, two bound text views and four id-only views.
     */
    public CourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (ImageView) bindings[5]
                , (View) bindings[6]
                , (SimpleDraweeView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the lookup tags mapBindings used on the root and the two bound text views.
        this.rootLayout.setTag(null);
        this.sizeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass writes the text views even when no course is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough because executeBindings tests mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 66 matches the id setCourse notifies. Other ids return false, and a non-null value
        // that is not a CourseDb fails the cast.
        if (66 == variableId) {
            setCourse((CourseDb) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCourse(@Nullable CourseDb Course) {
        // The course is stored before bit 0x1 is set, so the scheduled pass reads the new value.
        this.mCourse = Course;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change during the pass schedules another
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galtabex.vip.lesson.db.CourseDb course = mCourse;
        java.lang.String formattedSize = null;
        java.lang.Long courseDownloadedSize = null;
        long downloadedSize = 0;
        java.lang.String courseTitle = null;

        // Worked case: a null course gives courseDownloadedSize null, safeUnbox turns it into 0,
        // and the size text becomes formatSize(0) while the title is null.
        if ((dirtyFlags & 0x3L) != 0) {



                // read course.downloadedSize
                courseDownloadedSize = (course != null) ? course.getDownloadedSize() : null;
                // read course.title
                courseTitle = (course != null) ? course.getTitle() : null;

                // read safeUnbox(course.downloadedSize)
                downloadedSize = android.databinding.ViewDataBinding.safeUnbox(courseDownloadedSize);

            // read com.galtabex.library.file.FileUtil.formatSize(safeUnbox(course.downloadedSize))
            formattedSize = com.galtabex.library.file.FileUtil.formatSize(downloadedSize);
        }
        // TextViewBindingAdapter.setText leaves a view alone when the new text matches its current
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, formattedSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, courseTitle);
        }
    }
    /**
     * No observable fields are registered, so there is never a field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
