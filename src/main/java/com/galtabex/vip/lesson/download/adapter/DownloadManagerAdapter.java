/*
 * Shows the download queue in a RecyclerView. Adapter position 0 is a fixed title header, and each
 * row below it is a LessonDb showing its course name, size progress, a status icon and a progress
 * bar. Tapping a row either reports the lesson to the DownloadManagerListener or, in edit mode,
 * toggles that row's checkbox and logs an analytics event. Selection state is kept by the
 * inherited ChooseRecyclerAdapter. Callers push status changes through updateLesson and deletions
 * through removeLesson; both find the row by lesson id and notify only that position.
 */
package com.galtabex.vip.lesson.download.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.jaldavio.superadapter.base.ItemHolder;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.ChooseRecyclerAdapter;
import com.galtabex.vip.databinding.CourseListHeaderBinding;
import com.galtabex.vip.databinding.DownloadManagerItemBinding;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.db.LessonDb;
import com.umeng.analytics.MobclickAgent;

public class DownloadManagerAdapter extends ChooseRecyclerAdapter<LessonDb> {

    private static final String TAG = "DownloadManagerAdapter";

    /**
     * Read at bind time and inside the click listeners, so a change only shows on rows that
     * setEditMode notifies and rebinds.
     */
    private boolean editMode = false;

    private DownloadManagerListener listener;

    public static interface DownloadManagerListener {

        public void onLessonSelected(LessonDb lesson);
    }

    public DownloadManagerAdapter(Context context, DownloadManagerListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets view type -1, so getHolder builds the header holder for it
        // whatever data item sits there.
        if (position == 0) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected ItemHolder<LessonDb, ViewDataBinding> getHolder(int viewType) {
        if (viewType == -1) {
            return new ItemHolder<LessonDb, ViewDataBinding>() {
                @Override
                public void bindData(LessonDb item, ViewDataBinding baseBinding, int position) {
                    CourseListHeaderBinding binding = (CourseListHeaderBinding) baseBinding;
                    // The header binds only a fixed title and never reads the item passed to it.
                    binding.commonTitle.titleText.setText("下载管理");
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_my_course_list_header;
                }

                @Override
                public void attachView(ViewDataBinding viewDataBinding) {

                }
            };
        }

        return new ItemHolder<LessonDb, ViewDataBinding>() {
            @Override
            public void bindData(final LessonDb lesson, final ViewDataBinding baseBinding, final int position) {
                final DownloadManagerItemBinding itemBinding = ((DownloadManagerItemBinding) baseBinding);
                itemBinding.setLesson(lesson);
                // This passes the edit-mode flag into the layout binding, not the row's selection;
                // the checkbox state itself is set by bindCheckBox.
                itemBinding.setChecked(editMode);
                bindCheckBox(itemBinding.checkBox, position, lesson);

                itemBinding.courseTitle.setText(lesson.getCourseName());
                // The text is the downloaded size, formatted by formatSizeWithUnit with flags
                // false and true, then " / ", then the total size formatted by formatSize.
                String progressText = FileUtil.formatSizeWithUnit(false, true,
                        lesson.getDownloadedSize()) + " / " + FileUtil.formatSize(lesson.getSize());
                itemBinding.progressText.setText(progressText);

                int status = lesson.getDownloadStatus();
                // Status 2 shows the pause icon and status 4 the download icon; any other value
                // falls back to the waiting icon.
                switch (status) {
                    case 2:
                        itemBinding.statusIcon.setImageResource(R.drawable.ic_downloadmanagement_pause);
                        break;
                    case 4:
                        itemBinding.statusIcon.setImageResource(R.drawable.ic_downloadmanagement_download);
                        break;
                    default:
                        itemBinding.statusIcon.setImageResource(R.drawable.ic_downloadmanagement_waiting);
                        break;
                }

                long progress = lesson.getProgress();
                // The long progress value is narrowed to int for the bar and passed on without
                // scaling.
                itemBinding.progressBar.setProgress((int) progress);

                itemBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Outside edit mode the tap goes to the listener; inside it, the checkbox
                        // is flipped and the analytics event matches the new state (choose when
                        // checked, cancel when unchecked).
                        if (!editMode) {
                            listener.onLessonSelected(lesson);
                        } else {
                            boolean hasChecked = itemBinding.checkBox.isChecked();
                            boolean newChecked = !hasChecked;
                            itemBinding.checkBox.setChecked(newChecked);
                            MobclickAgent.onEvent(getContext(),
                                newChecked ? "OfflineTab_DownloadManagePage_ChoiceOfflineCourse" : "OfflineTab_DownloadManagePage_CancelChoiceOfflineCourse");
                        }
                    }
                });
                // The divider is hidden only on the row whose position equals the last index of
                // getData(), so the list ends without a trailing line.
                itemBinding.dividerLine.setVisibility(getData().size() - 1 != position ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public int getLayoutId() {
                return R.layout.acty_download_manager_item_layout;
            }

            @Override
            public void attachView(ViewDataBinding viewDataBinding) {

            }
        };

    }

    /**
     * 更新下载状态
     */
    public void updateLesson(LessonDb item) {
        // Copies only the download status and downloaded size from item onto the stored lesson
        // with the same id, then redraws that one row. An empty list or an unmatched id changes
        // nothing.
        if (getData().size() > 0) {
            int position = findLessonPosition(item);
            if (position != -1) {
                ((LessonDb) getData().get(position)).setDownloadStatus(item.getDownloadStatus());
                ((LessonDb) getData().get(position)).setDownloadedSize(item.getDownloadedSize());
                //补充日志
                if (item.getDownloadStatus() == 3) {
                    // Only for status 3, the item and a caller trace of depth 10 are written to
                    // the log.
                    Logger2.logInfoWithTag(TAG, "item = " + item);
                    Logger2.traceCallers(TAG, 10);
                }
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 查找课程所在的位置
     */
    private int findLessonPosition(IDownloadLesson item) {
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            // Matching uses the lesson id alone. An item with an empty or null id never matches,
            // so the method logs the id and returns -1.
            if (!TextUtils.isEmpty(item.getLessonId()) && item.getLessonId().equals(getData().get(i).getLessonId())) {
                return i;
            }
        }
        Logger2.logInfoWithTag(TAG, "item = " + item.getLessonId());
        return -1;
    }

    /**
     * 移除课程
     */
    public void removeLesson(LessonDb item) {
        int position = findLessonPosition(item);
        // Only the matched entry is removed, and only that removal is notified, so the other rows
        // keep their bound views.
        if (position != -1 && getData().size() > 0 && position <= getData().size()) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Selection is cleared before the rows are notified, so each row rebinds with the new mode and
     * an unchecked box.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        clearSelection();
        for (LessonDb lessonDb : getData()) {
            notifyItemChanged(findLessonPosition(lessonDb));
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
