/*
 * Applies a row's two variables to its views: checked controls the check box visibility, and the
 * lesson supplies the lesson title text. Each setter stores its value, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears the flags under the lock and
 * updates only the views whose bits are set. Bit 0x1 is checked, 0x2 is the lesson and 0x4 is
 * invalidate-all, so masks 0x5 and 0x6 each mean that variable or everything changed.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtabex.vip.lesson.db.LessonDb;
import com.linglukaoyan.R;

public class DownloadManagerItemBindingImpl extends DownloadManagerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 come from this table, while mapBindings resolves slots 0 to 2 from the
        // layout itself, for ten slots in all.
        sViewsWithIds.put(R.id.checbox, 3);
        sViewsWithIds.put(R.id.file_type, 4);
        sViewsWithIds.put(R.id.download_item_course_title_txt, 5);
        sViewsWithIds.put(R.id.download_item_lesson_progress_tv, 6);
        sViewsWithIds.put(R.id.download_item_lesson_progressbar, 7);
        sViewsWithIds.put(R.id.download_item_lesson_status_iv, 8);
        sViewsWithIds.put(com.galtabex.vip.R.id.download_item_lesson_line, 9);
    }

    private long mDirtyFlags;

    public DownloadManagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DownloadManagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These positions are what tie each view to its field; for example, slot 1 is the check
        // box and slot 2 the lesson title, and those are the two views executeBindings writes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[0]
                , (CheckBox) bindings[1]
                , (View) bindings[9]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // The three views that take bound values have their tags cleared once they have been
        // resolved.
        this.itemLayout.setTag(null);
        this.checkBox.setTag(null);
        this.lessonTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 75 and 78 are the same values the setters pass to notifyPropertyChanged, and any
        // other id returns false. For id 75 the unboxing cast throws if the variable is null or
        // not a Boolean.
        if (75 == variableId) {
            setChecked((boolean) variable);
        } else if (78 == variableId) {
            setLesson((LessonDb) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            // Sets bit 0x1 under the same lock executeBindings uses, so a rebind already in
            // progress cannot lose the mark.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setLesson(@Nullable LessonDb Lesson) {
        this.mLesson = Lesson;
        synchronized (this) {
            // Sets bit 0x2, which executeBindings tests through mask 0x6 to decide whether to
            // rewrite the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = mChecked;
        String lessonGetTitle = null;
        LessonDb lesson = mLesson;
        int checkBoxVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (checked) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // checkBoxVisibility starts at 0, which is View.VISIBLE, so a checked row shows the
            // box. With flags 0x1 and checked false, the box becomes GONE.
            if (!checked) {
                checkBoxVisibility = View.GONE;
            }
        }

        // A null lesson leaves lessonGetTitle null, and the title text is then set to null.
        if ((dirtyFlags & 0x6L) != 0 && lesson != null) {
            lessonGetTitle = lesson.getTitle();
        }
        // After invalidateAll (0x4), both masks match and both views are written; after only
        // setLesson (0x2), only the title is written.
        if ((dirtyFlags & 0x5L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.lessonTitle, lessonGetTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
