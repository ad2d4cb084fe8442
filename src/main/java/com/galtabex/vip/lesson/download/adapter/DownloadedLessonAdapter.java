/*
 * Shows the downloaded lessons of a course as a multi-type list. DownloadHeader items render as a
 * title header, and LessonDb items render as selectable rows with a learned marker. getItemTypes
 * registers both item types. The inner selectionHelper turns the mixed data list into a
 * lesson-only list for the shared chooser delegate, which tracks edit-mode checkboxes. Updates,
 * insertions and removals find lessons by id in the raw data list, so positions count any header.
 * Each change notifies only the affected row, except insertLesson, which also refreshes the whole
 * list.
 */
package com.galtabex.vip.lesson.download.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.multitype.ClassItemViewType;
import com.jaldavio.superadapter.multitype.ItemType;
import com.jaldavio.superadapter.multitype.MultiTypeDatabindingRecyclerAdapter;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.CheckableItem;
import com.galtabex.vip.common.ui.ChooserAdapter2;
import com.galtabex.vip.common.ui.ChooserAdapterDelegate;
import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;
import com.galtabex.vip.databinding.DownloadedLessonHeaderBinding;
import com.galtabex.vip.databinding.DownloadedLessonItemBinding;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.download.model.DownloadHeader;
import com.galtabex.vip.lesson.download.presenter.DownloadLessonPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载课程列表adapter
 */
public class DownloadedLessonAdapter extends MultiTypeDatabindingRecyclerAdapter {

    /**
     * Read by the row binder and the click listeners each time they run, so it only affects rows
     * that are rebound after setEditMode.
     */
    private boolean editMode = false;

    /**
     * Replaced with a new instance every time getItemTypes runs.
     */
    private ClassItemViewType lessonItemType;

    private DownloadedLessonListener listener;

    /**
     * 已下载列表选择器,主要处理编辑模式操作
     */
    private ChooserAdapter2<LessonDb> selectionHelper = new ChooserAdapter2<LessonDb>() {

        // Recomputed only inside getData(), so getLessonAt uses the value set by the most recent
        // getData() call.
        public boolean hasHeader = false;
        
        // Panel binding, checkbox binding, check changes and clearing are all forwarded here, with
        // the helper passed in so the delegate can reach getData and getItem2.
        private ChooserAdapterDelegate<LessonDb> delegate = new ChooserAdapterDelegate<LessonDb>();

        @Override
        public CheckableItem getItem2(int position) {
            return getLessonAt(position);
        }

        @Override
        public List<LessonDb> getData() {
            // Builds a new lesson-only list on each call. It skips index 0 when that is a
            // DownloadHeader and keeps only LessonDb entries, so [header, A, B] gives [A, B].
            List list = DownloadedLessonAdapter.this.getData();
            List<LessonDb> lessons = new ArrayList<>();
            if (list.size() > 0) {
                hasHeader = list.get(0) instanceof DownloadHeader; //是否有头
                for (int i = hasHeader ? 1 : 0; i < list.size(); i++) {
                    if (list.get(i) instanceof LessonDb) {
                        lessons.add((LessonDb) list.get(i));
                    }
                }
            }
            return lessons;
        }

        @Override
        public void setPanel(AdapterChooserPanel panel) {
            delegate.bindPanel(panel, this);
        }

        @Override
        public void bindCheckBox(CheckBox checkBox, int position, CheckableItem item) {
            delegate.bindCheckBox(checkBox, position, item, this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            delegate.setItemChecked(buttonView, isChecked, this);
        }

        @Override
        public void notifyDataSetChanged() {
            // Redirects to the outer adapter, so a refresh requested by the delegate redraws the
            // real list.
            DownloadedLessonAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void clearSelection() {
            delegate.clearSelection();
        }
        
        public LessonDb getLessonAt(int index) {
            // Converts an adapter position to a lesson-list index. With a header, position 3 maps
            // to index 2 and position 0 maps to -1. Out-of-range indexes return null.
            index = hasHeader ? index - 1 : index;
            if (index < getData().size() && index >= 0) {
                return (LessonDb) getData().get(index);
            }
            return null;
        }
    };

    public static interface DownloadedLessonListener {

        public void onLessonSelected(LessonDb lesson);
    }

    public DownloadedLessonAdapter(DownloadLessonPresenter presenter, DownloadedLessonListener downloadListener) {
        // Only the presenter's context is used; the presenter itself is not kept.
        super(presenter.getContext());
        listener = downloadListener;
    }

    private ClassItemViewType createLessonItemType() {
        return new ClassItemViewType<LessonDb>(LessonDb.class, new ItemHolder<LessonDb, ViewDataBinding>() {

            @Override public void attachView(ViewDataBinding viewDataBinding) {
            }

            @Override
            public int getLayoutId() {
                return R.layout.acty_downloaded_lesson_item_layout;
            }

            @Override
            public void bindData(final LessonDb lesson, final ViewDataBinding baseBinding, final int position) {
                final DownloadedLessonItemBinding itemBinding = ((DownloadedLessonItemBinding) baseBinding);
                itemBinding.setLesson(lesson);
                // The adapter position goes to bindCheckBox, and the helper converts it back
                // through getItem2 and getLessonAt, taking the header into account.
                itemBinding.setSelectionMode(editMode);
                selectionHelper.bindCheckBox(itemBinding.downloadedItemLessonSelected, position, lesson);   //绑定checkBox

                itemBinding.downloadedItemLessonRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Outside edit mode the tap goes to the listener; in edit mode the
                        // checkbox is flipped and the analytics event matches the new checked
                        // state.
                        if (!editMode) {
                            listener.onLessonSelected(lesson);
                        } else {
                            boolean hasChecked = itemBinding.downloadedItemLessonSelected.isChecked();
                            boolean newChecked = !hasChecked;
                            itemBinding.downloadedItemLessonSelected.setChecked(newChecked);
                            MobclickAgent.onEvent(getContext(),
                                newChecked ? "OfflineTab_OfflineCoursePage_ChoiceOfflineCourse" : "OfflineTab_OfflineCoursePage_CancelChoiceOfflineCourse");
                        }
                    }
                });

                // The marker shows only when getLearned() is exactly "1", the value
                // DownloadedLessonModel sets for lessons that have a learning record.
                itemBinding.downloadedItemLessonLearn.setVisibility("1".equals(lesson.getLearned()) ? View.VISIBLE : View.GONE);
                itemBinding.downloadedItemLessonLine.setVisibility(View.VISIBLE);
            }
        });
    }

    public ClassItemViewType createHeaderItemType() {
        return new ClassItemViewType<DownloadHeader>(DownloadHeader.class, new ItemHolder<DownloadHeader, ViewDataBinding>() {

            @Override public void attachView(ViewDataBinding viewDataBinding) {
            }

            @Override
            public int getLayoutId() {
                return R.layout.acty_downloaded_lesson_layout_header;
            }

            // The header hides its count and label views and shows the DownloadHeader title in the
            // size view.
            @Override public void bindData(DownloadHeader data, ViewDataBinding baseBinding, int position) {
                ((DownloadedLessonHeaderBinding) baseBinding).downloadedLessonlistHeaderCount.setVisibility(View.GONE);
                ((DownloadedLessonHeaderBinding) baseBinding).downloadedLessonlistHeaderLabel.setVisibility(View.GONE);
                ((DownloadedLessonHeaderBinding) baseBinding).downloadedLessonlistHeaderSize.setText(data.title);
            }
        });
    }


    @Override
    public List<? extends ItemType<?, ViewDataBinding>> getItemTypes() {
        // Creates new header and lesson holders on every call, and stores the lesson type in
        // lessonItemType.
        List<ItemType<?, ViewDataBinding>> list = new ArrayList();
        list.add(createHeaderItemType());
        lessonItemType = createLessonItemType();
        list.add(lessonItemType);
        return list;
    }

    /**
     * 刷新下载状态
     */
    public void updateLesson(LessonDb lesson) {
        // Copies only the status and downloaded size; the learned flag is synced as a side effect
        // inside findLessonPosition.
        int position = findLessonPosition(lesson);
        if (position != -1) {
                ((LessonDb) getData().get(position)).setDownloadStatus(lesson.getDownloadStatus());
                ((LessonDb) getData().get(position)).setDownloadedSize(lesson.getDownloadedSize());
                notifyItemChanged(position);
        }
    }

    /**
     * 查找课程所在的位置
     */
    private int findLessonPosition(LessonDb item) {
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            // Null entries and non-lesson entries such as the header are skipped; the first lesson
            // with an equal id wins.
            if (getData().get(i) != null && getData().get(i) instanceof LessonDb && item.getLessonId().equals(((LessonDb) getData().get(i)).getLessonId())) {
                // Because the learned value is synced here, every lookup also refreshes the stored
                // learned flag, including lookups made by removal and setEditMode.
                if (item.getLearned() != null && !item.getLearned().equals(((LessonDb) getData().get(i)).getLearned())) {
                    //未学习->已学习，刷新数据
                    ((LessonDb) getData().get(i)).setLearned(item.getLearned());
                }
                return i;
            }
        }
        Logger2.logInfoWithTag("MediaCodecInfo", "item = " + item.getLessonId());
        return -1;
    }

    /**
     * 移除课程,有可能下载列表移除最后一个课程,把 header清除
     */
    public void removeLesson(LessonDb item) {
        int position = findLessonPosition(item);
        if (position != -1) {
            getData().remove(position);
            notifyItemRemoved(position);
            if (getData().size() == 1 && getData().get(0) instanceof String) {  //当下载过后没有课程，把 header清除
                getData().remove(0);
                notifyItemChanged(0);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        // Clears the delegate's selection first, then notifies each lesson's row so it rebinds
        // with the new mode and an unchecked box.
        this.editMode = editMode;
        selectionHelper.clearSelection();
        for (LessonDb lessonDb : getLessons()) {
            notifyItemChanged(findLessonPosition(lessonDb));
        }
    }

    /**
     * 刷新列表视图, 更新列表数据
     */
    public void refreshLessons() {
        // refreshLessons and resetLessons do the same thing: both rerun refreshAllLessons.
        refreshAllLessons();
    }

    /**
     * 更新数据源
     */
    public void resetLessons() {
        refreshAllLessons();
    }

    /**
     * 刷新所有课程
     */
    private void refreshAllLessons() {
        // Each stored lesson is passed back into updateLesson, so its values stay the same but
        // every lesson row is notified and its learned flag re-synced.
        for (LessonDb lessonDb : getLessons()) {
            updateLesson(lessonDb);
        }
    }

    /**
     * 插入新条目，按index排序
     */
    public void insertLesson(LessonDb item) {
        // Inserts before the first lesson with a strictly larger index. For example, with indexes
        // 1, 3, 5 a new lesson with index 4 goes before 5, and an equal index goes after the
        // existing one. If no index is larger, the lesson is appended at getCount() - 1.
        int position = -1;
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            if (getData().get(i) != null && getData().get(i) instanceof LessonDb && item.getIndex() < ((LessonDb) getData().get(i)).getIndex()) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            getData().add(position, item);
            notifyItemInserted(position);
        } else {
            getData().add(item);
            notifyItemInserted(getCount() - 1);    //添加本课
        }
        notifyDataSetChanged();
    }

    /**
     * 获取所有课程
     */
    public List<LessonDb> getLessons() {
        // Returns a new list of the LessonDb entries in data order, without the header. Adding or
        // removing items in it leaves the adapter data unchanged.
        List<LessonDb> lessonDbs = new ArrayList<>();
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            if (getData().get(i) instanceof LessonDb) {
                lessonDbs.add((LessonDb) getData().get(i));
            }
        }
        return lessonDbs;
    }

    /**
     * Lets callers bind the chooser panel and read or clear the selection.
     */
    public ChooserAdapter2<LessonDb> getSelectionHelper() {
        return selectionHelper;
    }
}
