/*
 * Typed view holder for one row of the acty_download_manager_item_layout list. It has ten final
 * view fields and two bindable values, a LessonDb and a checked flag, which subclasses store and
 * apply. The getters return the stored fields, and the setters are abstract so the concrete
 * binding can mark dirty bits and schedule a rebind. The inflate and bind overloads mirror each
 * other: those without a component fall back to DataBindingUtil's default component and then cast
 * the result to this type.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.lesson.db.LessonDb;

public abstract class DownloadManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lessonTypeIcon;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView fileTypeIcon;

  @NonNull
  public final TextView lessonTitle;

  /**
   * Current lesson for the row; null until setLesson is called, and getLesson returns it as
   * stored.
   */
  @Bindable
  protected LessonDb mLesson;

  /**
   * false until setChecked is called.
   */
  @Bindable
  protected boolean mChecked;

  /**
   * Views are assigned by position, not by id, so this parameter order must match the order of the
   * casts in the subclass constructor.
   */
  protected DownloadManagerItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView lessonTypeIcon, TextView courseTitle,
      LinearLayout itemLayout, CheckBox checkBox, View dividerLine, TextView progressText,
      ProgressBar progressBar, ImageView statusIcon, ImageView fileTypeIcon, TextView lessonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonTypeIcon = lessonTypeIcon;
    this.courseTitle = courseTitle;
    this.itemLayout = itemLayout;
    this.checkBox = checkBox;
    this.dividerLine = dividerLine;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.statusIcon = statusIcon;
    this.fileTypeIcon = fileTypeIcon;
    this.lessonTitle = lessonTitle;
  }

  /**
   * Implementations store the lesson in mLesson and mark it dirty so the lesson title is refreshed
   * on the next binding pass.
   */
  public abstract void setLesson(@Nullable LessonDb lesson);

  @Nullable
  public LessonDb getLesson() {
    return mLesson;
  }

  /**
   * Implementations store the flag in mChecked and mark it dirty so the check box visibility is
   * recomputed.
   */
  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static DownloadManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only because DataBindingUtil maps this layout id to a subclass of this
    // type.
    return (DownloadManagerItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_download_manager_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DownloadManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the row root gets no layout params until it is added to a
    // container.
    return (DownloadManagerItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_download_manager_item_layout, null, false, bindingComponent);
  }

  public static DownloadManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadManagerItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of this item layout; the binding class is chosen by the layout id.
    return (DownloadManagerItemBinding)bind(bindingComponent, view, R.layout.acty_download_manager_item_layout);
  }
}
