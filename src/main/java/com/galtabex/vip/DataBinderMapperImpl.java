/*
 * Maps layout resource ids to binding classes for the data-binding library, and root tags back to
 * ids. getDataBinder receives a layout id and its inflated root view, checks that the root's tag
 * is exactly "layout/<name>_0" for that id, and builds the matching binding; getLayoutId turns
 * such a tag back into the id. Both switches list the same layouts with the same literals; a
 * layout added to one and not the other is accepted by one method and unknown to the other.
 */
package com.galtabex.vip;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtabex.vip.databinding.AbsTabListBindingImpl;
import com.galtabex.vip.databinding.AcademicCreditBindingImpl;
import com.galtabex.vip.databinding.ActivityBaseFragmentBindingImpl;
import com.galtabex.vip.databinding.ActivityFreeSubscribeBindingImpl;
import com.galtabex.vip.databinding.AdapterChooserBindingImpl;
import com.galtabex.vip.databinding.AddFrameBinding;
import com.galtabex.vip.databinding.AnswerImageItemBindingImpl;
import com.galtabex.vip.databinding.BaseActionbarActivityBindingImpl;
import com.galtabex.vip.databinding.BaseListBindingImpl;
import com.galtabex.vip.databinding.BottomDialogBindingImpl;
import com.galtabex.vip.databinding.BottomDialogItemBindingImpl;
import com.galtabex.vip.databinding.CommonTitleLayoutBindingImpl;
import com.galtabex.vip.databinding.ConfirmSelectMajorFragmentBindingImpl;
import com.galtabex.vip.databinding.ContractActivityBindingImpl;
import com.galtabex.vip.databinding.CourseItemBindingImpl;
import com.galtabex.vip.databinding.CourseListHeaderBindingImpl;
import com.galtabex.vip.databinding.DayLessonActivityBindingImpl;
import com.galtabex.vip.databinding.DayLessonDayItemBindingImpl;
import com.galtabex.vip.databinding.DayLessonRecyclerItemBindingImpl;
import com.galtabex.vip.databinding.DialogCommonConfirmLayoutBindingImpl;
import com.galtabex.vip.databinding.DialogLogoutLayoutBindingImpl;
import com.galtabex.vip.databinding.DialogStudentCardCreateLayoutBindingImpl;
import com.galtabex.vip.databinding.DiscussItemBindingImpl;
import com.galtabex.vip.databinding.DownloadLayoutBindingImpl;
import com.galtabex.vip.databinding.DownloadLessonHeaderBinding;
import com.galtabex.vip.databinding.DownloadManagerBindingImpl;
import com.galtabex.vip.databinding.DownloadManagerItemBindingImpl;
import com.galtabex.vip.databinding.DownloadedLessonBindingImpl;
import com.galtabex.vip.databinding.DownloadedLessonItemBindingImpl;
import com.galtabex.vip.databinding.EmptyPageBindingImpl;
import com.galtabex.vip.databinding.ErrorPageBindingImpl;
import com.galtabex.vip.databinding.FeedBackWithTitleBinding;
import com.galtabex.vip.databinding.FragmentVipLoadErrorBindingImpl;
import com.galtabex.vip.databinding.FragmentWebviewBindingImpl;
import com.galtabex.vip.databinding.HeadPanelBindingImpl;
import com.galtabex.vip.databinding.HomeListItemBindingImpl;
import com.galtabex.vip.databinding.IconTitleItemBinding;
import com.galtabex.vip.databinding.InputDialogBindingImpl;
import com.galtabex.vip.databinding.ItemLandShareBindingImpl;
import com.galtabex.vip.databinding.LayoutDetailCommentDialogBindingImpl;
import com.galtabex.vip.databinding.LayoutFinishAnimBindingImpl;
import com.galtabex.vip.databinding.ListFooterBindingImpl;
import com.galtabex.vip.databinding.LiveMenuPopBindingImpl;
import com.galtabex.vip.databinding.LoadingPageBindingImpl;
import com.galtabex.vip.databinding.MaterialPacketListItemBindingImpl;
import com.galtabex.vip.databinding.MediaPlayerBindingImpl;
import com.galtabex.vip.databinding.MyCourseListItemBindingImpl;
import com.galtabex.vip.databinding.MyHomeworkBinding;
import com.galtabex.vip.databinding.PlayerBindingImpl;
import com.galtabex.vip.databinding.PositionBindingImpl;
import com.galtabex.vip.databinding.PreOrderActivityBindingImpl;
import com.galtabex.vip.databinding.QaAddCommentBindingImpl;
import com.galtabex.vip.databinding.QaCommentDetailBindingImpl;
import com.galtabex.vip.databinding.RefreshListBindingImpl;
import com.galtabex.vip.databinding.RegisterBindingImpl;
import com.galtabex.vip.databinding.ShareLandDialogBindingImpl;
import com.galtabex.vip.databinding.SharePortDialogBindingImpl;
import com.galtabex.vip.databinding.SpeedListBindingImpl;
import com.galtabex.vip.databinding.SpeedSpinnerItemBindingImpl;
import com.galtabex.vip.databinding.SplashBindingImpl;
import com.galtabex.vip.databinding.StorageLocationBindingImpl;
import com.galtabex.vip.databinding.StorageLocationItemBindingImpl;
import com.galtabex.vip.databinding.SubscribeViewBinding;
import com.galtabex.vip.databinding.TabFragmentBindingImpl;
import com.galtabex.vip.databinding.TabListBindingImpl;
import com.galtabex.vip.databinding.ToastBindingImpl;
import com.galtabex.vip.databinding.ToastTipBindingImpl;
import com.galtabex.vip.databinding.ToastWarningBindingImpl;
import com.galtabex.vip.databinding.TopCloseLayoutBindingImpl;
import com.galtabex.vip.databinding.UploadImageItemBindingImpl;
import com.galtabex.vip.databinding.UserCenterFragmentBindingImpl;
import com.galtabex.vip.databinding.ViewBottomPanelLayoutBindingImpl;
import com.galtabex.vip.databinding.ViewCommonTitleLayoutBindingImpl;
import com.galtabex.vip.databinding.VipClassBindingImpl;
import com.galtabex.vip.databinding.VipClassItemBindingImpl;
import com.galtabex.vip.databinding.VipClassServiceFragmentBindingImpl;
import com.galtabex.vip.databinding.VipClassStudyManageFragmentBindingImpl;
import com.galtabex.vip.databinding.WebViewBindingImpl;

/**
 * Holds no state: the constructor does nothing and no method keeps fields, so one instance can
 * serve any number of lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single-root layout: picks the case for layoutId, checks the root
   * view's tag, and returns a new binding; e.g. R.layout.toast with a root tagged "layout/toast_0"
   * gives a ToastBindingImpl. Unlisted ids return null, while a listed id either yields a binding
   * or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag;
    switch(layoutId) {
      // Every case follows one pattern: fetch the root tag, require it, compare it with this
      // layout's literal tag, then build the binding; activity_base_fragment yields
      // ActivityBaseFragmentBindingImpl.
      case  R.layout.activity_base_fragment:
        tag = view.getTag();
        // An untagged root fails here with RuntimeException, apart from the wrong-tag
        // IllegalArgumentException below, so the two failures can be told apart.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal comes first, so equals is false for any tag that is not this exact String,
        // including a non-String object; e.g. "layout/activity_base_fragment_1" throws and names
        // the received tag.
        if (!"layout/activity_base_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
        }
        // Each call constructs a new binding; nothing is cached, so calling twice for the same
        // view gives two binding objects.
        return new ActivityBaseFragmentBindingImpl(component, view);
      // activity_free_subscribe yields ActivityFreeSubscribeBindingImpl; its tag must be exactly
      // "layout/activity_free_subscribe_0", the same literal that getLayoutId maps back to this
      // id.
      case  R.layout.activity_free_subscribe:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_free_subscribe_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_free_subscribe is invalid. Received: " + tag);
        }
        return new ActivityFreeSubscribeBindingImpl(component, view);
      // activity_main is bound by TabFragmentBindingImpl, whose name does not follow the layout
      // name, so search for that class when tracing this layout's binding.
      case  R.layout.activity_main:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new TabFragmentBindingImpl(component, view);
      // activity_refresh_list is bound by RefreshListBindingImpl; the activity_ prefix is not part
      // of the class name.
      case  R.layout.activity_refresh_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_refresh_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_refresh_list is invalid. Received: " + tag);
        }
        return new RefreshListBindingImpl(component, view);
      // activity_refresh_list_item is bound by PositionBindingImpl, a class named neither after
      // the layout nor after RefreshListBindingImpl in the case above.
      case  R.layout.activity_refresh_list_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_refresh_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_refresh_list_item is invalid. Received: " + tag);
        }
        return new PositionBindingImpl(component, view);
      // activity_vip_academic_credit is bound by AcademicCreditBindingImpl; a root tagged for any
      // other layout throws IllegalArgumentException here instead of being bound to the wrong
      // class.
      case  R.layout.activity_vip_academic_credit:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_vip_academic_credit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_academic_credit is invalid. Received: " + tag);
        }
        return new AcademicCreditBindingImpl(component, view);
      // activity_vip_class_item_layout is bound by VipClassItemBindingImpl, the item counterpart
      // of VipClassBindingImpl in the next case.
      case  R.layout.activity_vip_class_item_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_vip_class_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_class_item_layout is invalid. Received: " + tag);
        }
        return new VipClassItemBindingImpl(component, view);
      // activity_vip_class_layout is bound by VipClassBindingImpl; the _layout suffix is dropped
      // from the class name.
      case  R.layout.activity_vip_class_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_vip_class_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_class_layout is invalid. Received: " + tag);
        }
        return new VipClassBindingImpl(component, view);
      // activity_webview is bound by WebViewBindingImpl, a different class from
      // FragmentWebviewBindingImpl, which frag_webview uses further down.
      case  R.layout.activity_webview:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        return new WebViewBindingImpl(component, view);
      // acty_abs_tab_list is bound by AbsTabListBindingImpl, separate from TabListBindingImpl used
      // for frag_tab_list_layout.
      case  R.layout.acty_abs_tab_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_abs_tab_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_abs_tab_list is invalid. Received: " + tag);
        }
        return new AbsTabListBindingImpl(component, view);
      // acty_download_manager_item_layout is bound by DownloadManagerItemBindingImpl; its tag
      // keeps the full layout name, including _item_layout.
      case  R.layout.acty_download_manager_item_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_download_manager_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_download_manager_item_layout is invalid. Received: " + tag);
        }
        return new DownloadManagerItemBindingImpl(component, view);
      // acty_download_manager_layout is bound by DownloadManagerBindingImpl, the list-level
      // partner of the item binding above.
      case  R.layout.acty_download_manager_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_download_manager_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_download_manager_layout is invalid. Received: " + tag);
        }
        return new DownloadManagerBindingImpl(component, view);
      // acty_downloaded_lesson_item_layout is bound by DownloadedLessonItemBindingImpl; the tag
      // check makes a root from the list layout fail here rather than be bound as an item.
      case  R.layout.acty_downloaded_lesson_item_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_downloaded_lesson_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_downloaded_lesson_item_layout is invalid. Received: " + tag);
        }
        return new DownloadedLessonItemBindingImpl(component, view);
      // acty_downloaded_lesson_layout is bound by DownloadedLessonBindingImpl; the header layout
      // in the next case uses a differently named class.
      case  R.layout.acty_downloaded_lesson_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_downloaded_lesson_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_downloaded_lesson_layout is invalid. Received: " + tag);
        }
        return new DownloadedLessonBindingImpl(component, view);
      // acty_downloaded_lesson_layout_header is bound by DownloadLessonHeaderBinding, which has no
      // Impl suffix yet is constructed the same way, with component and view.
      case  R.layout.acty_downloaded_lesson_layout_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_downloaded_lesson_layout_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_downloaded_lesson_layout_header is invalid. Received: " + tag);
        }
        return new DownloadLessonHeaderBinding(component, view);
      // acty_media_player is bound by MediaPlayerBindingImpl, distinct from PlayerBindingImpl used
      // for frag_player_layout.
      case  R.layout.acty_media_player:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_media_player_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_media_player is invalid. Received: " + tag);
        }
        return new MediaPlayerBindingImpl(component, view);
      // acty_splash is bound by SplashBindingImpl; e.g. a root tagged "layout/acty_splash_1"
      // passes the null check, fails the second check and throws IllegalArgumentException quoting
      // that tag.
      case  R.layout.acty_splash:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_splash is invalid. Received: " + tag);
        }
        return new SplashBindingImpl(component, view);
      // acty_storage_location is bound by StorageLocationBindingImpl and its item layout by the
      // next case; the two are not interchangeable because each checks its own tag.
      case  R.layout.acty_storage_location:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_storage_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_storage_location is invalid. Received: " + tag);
        }
        return new StorageLocationBindingImpl(component, view);
      // acty_storage_location_item is bound by StorageLocationItemBindingImpl, the row-level
      // partner of the case above.
      case  R.layout.acty_storage_location_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_storage_location_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_storage_location_item is invalid. Received: " + tag);
        }
        return new StorageLocationItemBindingImpl(component, view);
      // answer_image_item is bound by AnswerImageItemBindingImpl, separate from
      // UploadImageItemBindingImpl used for upload_image_item.
      case  R.layout.answer_image_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/answer_image_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for answer_image_item is invalid. Received: " + tag);
        }
        return new AnswerImageItemBindingImpl(component, view);
      // common_title_layout is bound by CommonTitleLayoutBindingImpl; view_common_title_layout and
      // vip_page_common_title each have their own class below, so the three title layouts are not
      // interchangeable.
      case  R.layout.common_title_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/common_title_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_title_layout is invalid. Received: " + tag);
        }
        return new CommonTitleLayoutBindingImpl(component, view);
      // confirm_select_major_fragment is bound by ConfirmSelectMajorFragmentBindingImpl, whose
      // name follows the layout word for word.
      case  R.layout.confirm_select_major_fragment:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/confirm_select_major_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for confirm_select_major_fragment is invalid. Received: " + tag);
        }
        return new ConfirmSelectMajorFragmentBindingImpl(component, view);
      // The id and the tag use day_lesson_acitvity while the class is
      // DayLessonActivityBindingImpl, so copy the tag string from this case, not from the class
      // name.
      case  R.layout.day_lesson_acitvity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/day_lesson_acitvity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for day_lesson_acitvity is invalid. Received: " + tag);
        }
        return new DayLessonActivityBindingImpl(component, view);
      // day_lesson_day_item is bound by DayLessonDayItemBindingImpl, separate from the recycler
      // item binding two cases below.
      case  R.layout.day_lesson_day_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/day_lesson_day_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for day_lesson_day_item is invalid. Received: " + tag);
        }
        return new DayLessonDayItemBindingImpl(component, view);
      // day_lesson_help_dialog is bound by TopCloseLayoutBindingImpl, a name unrelated to the
      // layout, so look for that class when tracing this dialog's binding.
      case  R.layout.day_lesson_help_dialog:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/day_lesson_help_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for day_lesson_help_dialog is invalid. Received: " + tag);
        }
        return new TopCloseLayoutBindingImpl(component, view);
      // day_lesson_recycler_item is bound by DayLessonRecyclerItemBindingImpl; its tag must not be
      // confused with day_lesson_day_item's, since each case accepts only its own.
      case  R.layout.day_lesson_recycler_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/day_lesson_recycler_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for day_lesson_recycler_item is invalid. Received: " + tag);
        }
        return new DayLessonRecyclerItemBindingImpl(component, view);
      // dialog_common_confirm_layout is bound by DialogCommonConfirmLayoutBindingImpl, whose name
      // keeps both the dialog_ prefix and the _layout suffix.
      case  R.layout.dialog_common_confirm_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_common_confirm_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_common_confirm_layout is invalid. Received: " + tag);
        }
        return new DialogCommonConfirmLayoutBindingImpl(component, view);
      // dialog_logout_layout is bound by DialogLogoutLayoutBindingImpl, named after the layout
      // like the case above.
      case  R.layout.dialog_logout_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_logout_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_logout_layout is invalid. Received: " + tag);
        }
        return new DialogLogoutLayoutBindingImpl(component, view);
      // dialog_student_card_create_layout is bound by DialogStudentCardCreateLayoutBindingImpl,
      // also named after its layout.
      case  R.layout.dialog_student_card_create_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_student_card_create_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_student_card_create_layout is invalid. Received: " + tag);
        }
        return new DialogStudentCardCreateLayoutBindingImpl(component, view);
      // dialog_subscribe_success_layout is bound by SubscribeViewBinding, without the Impl suffix
      // and without the dialog part of the layout name.
      case  R.layout.dialog_subscribe_success_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_subscribe_success_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_subscribe_success_layout is invalid. Received: " + tag);
        }
        return new SubscribeViewBinding(component, view);
      // edit_contract_activity is bound by ContractActivityBindingImpl; the edit_ prefix is not in
      // the class name.
      case  R.layout.edit_contract_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/edit_contract_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for edit_contract_activity is invalid. Received: " + tag);
        }
        return new ContractActivityBindingImpl(component, view);
      // frag_download_course_list_item_layout is bound by CourseItemBindingImpl, a much shorter
      // name than the layout's.
      case  R.layout.frag_download_course_list_item_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_download_course_list_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_download_course_list_item_layout is invalid. Received: " + tag);
        }
        return new CourseItemBindingImpl(component, view);
      // frag_download_layout is bound by DownloadLayoutBindingImpl, with the frag_ prefix dropped.
      case  R.layout.frag_download_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_download_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_download_layout is invalid. Received: " + tag);
        }
        return new DownloadLayoutBindingImpl(component, view);
      // frag_home_list_item_layout is bound by HomeListItemBindingImpl, again without the frag_
      // prefix or _layout suffix.
      case  R.layout.frag_home_list_item_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_home_list_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_home_list_item_layout is invalid. Received: " + tag);
        }
        return new HomeListItemBindingImpl(component, view);
      // frag_mycourse_list_item_layout is bound by MyCourseListItemBindingImpl; the list header
      // layout_my_course_list_header uses CourseListHeaderBindingImpl instead.
      case  R.layout.frag_mycourse_list_item_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_mycourse_list_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_mycourse_list_item_layout is invalid. Received: " + tag);
        }
        return new MyCourseListItemBindingImpl(component, view);
      // frag_player_layout is bound by PlayerBindingImpl, not by MediaPlayerBindingImpl, which
      // belongs to acty_media_player.
      case  R.layout.frag_player_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_player_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_player_layout is invalid. Received: " + tag);
        }
        return new PlayerBindingImpl(component, view);
      // frag_tab_list_layout is bound by TabListBindingImpl, not by AbsTabListBindingImpl, which
      // belongs to acty_abs_tab_list.
      case  R.layout.frag_tab_list_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_tab_list_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_tab_list_layout is invalid. Received: " + tag);
        }
        return new TabListBindingImpl(component, view);
      // frag_user_center_layout is bound by UserCenterFragmentBindingImpl, where Fragment takes
      // the place of the frag_ prefix.
      case  R.layout.frag_user_center_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_user_center_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_user_center_layout is invalid. Received: " + tag);
        }
        return new UserCenterFragmentBindingImpl(component, view);
      // frag_webview is bound by FragmentWebviewBindingImpl, not by WebViewBindingImpl, which
      // belongs to activity_webview.
      case  R.layout.frag_webview:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_webview is invalid. Received: " + tag);
        }
        return new FragmentWebviewBindingImpl(component, view);
      // fragment_vip_load_error is bound by FragmentVipLoadErrorBindingImpl, separate from
      // ErrorPageBindingImpl used for layout_view_error_page.
      case  R.layout.fragment_vip_load_error:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_vip_load_error_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_vip_load_error is invalid. Received: " + tag);
        }
        return new FragmentVipLoadErrorBindingImpl(component, view);
      // item_land_share is bound by ItemLandShareBindingImpl, while item_port_share in the next
      // case gets IconTitleItemBinding, so code that casts the result must expect a different
      // class for each.
      case  R.layout.item_land_share:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_land_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_land_share is invalid. Received: " + tag);
        }
        return new ItemLandShareBindingImpl(component, view);
      // item_port_share is bound by IconTitleItemBinding, which has no Impl suffix and does not
      // follow the layout name.
      case  R.layout.item_port_share:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_port_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_port_share is invalid. Received: " + tag);
        }
        return new IconTitleItemBinding(component, view);
      // layout_acty_feed_back is bound by FeedBackWithTitleBinding, also without the Impl suffix.
      case  R.layout.layout_acty_feed_back:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_acty_feed_back_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_acty_feed_back is invalid. Received: " + tag);
        }
        return new FeedBackWithTitleBinding(component, view);
      // layout_add_item is bound by AddFrameBinding, another class without the Impl suffix whose
      // name differs from the layout.
      case  R.layout.layout_add_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_add_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_add_item is invalid. Received: " + tag);
        }
        return new AddFrameBinding(component, view);
      // layout_base_actionbar_activity is bound by BaseActionbarActivityBindingImpl, with the
      // layout_ prefix dropped.
      case  R.layout.layout_base_actionbar_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_base_actionbar_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_base_actionbar_activity is invalid. Received: " + tag);
        }
        return new BaseActionbarActivityBindingImpl(component, view);
      // layout_base_list is bound by BaseListBindingImpl, separate from RefreshListBindingImpl
      // used for activity_refresh_list.
      case  R.layout.layout_base_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_base_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_base_list is invalid. Received: " + tag);
        }
        return new BaseListBindingImpl(component, view);
      // layout_bottom_dialog is bound by BottomDialogBindingImpl, and its rows by
      // BottomDialogItemBindingImpl in the next case.
      case  R.layout.layout_bottom_dialog:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_bottom_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_bottom_dialog is invalid. Received: " + tag);
        }
        return new BottomDialogBindingImpl(component, view);
      // layout_bottom_dialog_item is bound by BottomDialogItemBindingImpl; a dialog root passed
      // with this id fails the tag check.
      case  R.layout.layout_bottom_dialog_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_bottom_dialog_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_bottom_dialog_item is invalid. Received: " + tag);
        }
        return new BottomDialogItemBindingImpl(component, view);
      // layout_detail_comment_dialog is bound by LayoutDetailCommentDialogBindingImpl, which keeps
      // the layout_ prefix, unlike most classes here.
      case  R.layout.layout_detail_comment_dialog:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_detail_comment_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_detail_comment_dialog is invalid. Received: " + tag);
        }
        return new LayoutDetailCommentDialogBindingImpl(component, view);
      // layout_discuss_item is bound by DiscussItemBindingImpl, with the layout_ prefix dropped.
      case  R.layout.layout_discuss_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_discuss_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_discuss_item is invalid. Received: " + tag);
        }
        return new DiscussItemBindingImpl(component, view);
      // layout_finish_anim is bound by LayoutFinishAnimBindingImpl, which also keeps the layout_
      // prefix.
      case  R.layout.layout_finish_anim:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_finish_anim_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_finish_anim is invalid. Received: " + tag);
        }
        return new LayoutFinishAnimBindingImpl(component, view);
      // layout_input_dialog is bound by InputDialogBindingImpl, with the layout_ prefix dropped.
      case  R.layout.layout_input_dialog:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_input_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_input_dialog is invalid. Received: " + tag);
        }
        return new InputDialogBindingImpl(component, view);
      // layout_live_menu_pop is bound by LiveMenuPopBindingImpl, with the layout_ prefix dropped.
      case  R.layout.layout_live_menu_pop:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_live_menu_pop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_live_menu_pop is invalid. Received: " + tag);
        }
        return new LiveMenuPopBindingImpl(component, view);
      // layout_my_course_list_header is bound by CourseListHeaderBindingImpl; the My of the layout
      // name is not in the class name.
      case  R.layout.layout_my_course_list_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_my_course_list_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_my_course_list_header is invalid. Received: " + tag);
        }
        return new CourseListHeaderBindingImpl(component, view);
      // layout_share_land_dialog is bound by ShareLandDialogBindingImpl; unlike the two share item
      // layouts, both share dialogs have classes named after their layouts.
      case  R.layout.layout_share_land_dialog:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_share_land_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_share_land_dialog is invalid. Received: " + tag);
        }
        return new ShareLandDialogBindingImpl(component, view);
      // layout_share_port_dialog is bound by SharePortDialogBindingImpl, the portrait partner of
      // the case above.
      case  R.layout.layout_share_port_dialog:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_share_port_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_share_port_dialog is invalid. Received: " + tag);
        }
        return new SharePortDialogBindingImpl(component, view);
      // layout_speed_list is bound by SpeedListBindingImpl, and its spinner rows by the next case.
      case  R.layout.layout_speed_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_speed_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_speed_list is invalid. Received: " + tag);
        }
        return new SpeedListBindingImpl(component, view);
      // layout_speed_spinner_item is bound by SpeedSpinnerItemBindingImpl, with the layout_ prefix
      // dropped.
      case  R.layout.layout_speed_spinner_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_speed_spinner_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_speed_spinner_item is invalid. Received: " + tag);
        }
        return new SpeedSpinnerItemBindingImpl(component, view);
      // layout_toast_warning is bound by ToastWarningBindingImpl; the plain toast and toast_tip
      // layouts have their own classes further down.
      case  R.layout.layout_toast_warning:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_toast_warning_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_toast_warning is invalid. Received: " + tag);
        }
        return new ToastWarningBindingImpl(component, view);
      // layout_view_empty_page is bound by EmptyPageBindingImpl, one of three page-state bindings
      // alongside the error and loading pages.
      case  R.layout.layout_view_empty_page:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_view_empty_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_view_empty_page is invalid. Received: " + tag);
        }
        return new EmptyPageBindingImpl(component, view);
      // layout_view_error_page is bound by ErrorPageBindingImpl, separate from
      // FragmentVipLoadErrorBindingImpl.
      case  R.layout.layout_view_error_page:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_view_error_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_view_error_page is invalid. Received: " + tag);
        }
        return new ErrorPageBindingImpl(component, view);
      // layout_view_loading_page is bound by LoadingPageBindingImpl, with both the layout_view_
      // prefix and the _page part reduced.
      case  R.layout.layout_view_loading_page:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_view_loading_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_view_loading_page is invalid. Received: " + tag);
        }
        return new LoadingPageBindingImpl(component, view);
      // material_packet_list_item is bound by MaterialPacketListItemBindingImpl, named after its
      // layout.
      case  R.layout.material_packet_list_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/material_packet_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for material_packet_list_item is invalid. Received: " + tag);
        }
        return new MaterialPacketListItemBindingImpl(component, view);
      // pre_order_activity is bound by PreOrderActivityBindingImpl, named after its layout.
      case  R.layout.pre_order_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/pre_order_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for pre_order_activity is invalid. Received: " + tag);
        }
        return new PreOrderActivityBindingImpl(component, view);
      // qa_add_comment_activity is bound by QaAddCommentBindingImpl; the _activity suffix is
      // dropped.
      case  R.layout.qa_add_comment_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/qa_add_comment_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for qa_add_comment_activity is invalid. Received: " + tag);
        }
        return new QaAddCommentBindingImpl(component, view);
      // qa_comment_detail_activity is bound by QaCommentDetailBindingImpl, the detail partner of
      // the case above.
      case  R.layout.qa_comment_detail_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/qa_comment_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for qa_comment_detail_activity is invalid. Received: " + tag);
        }
        return new QaCommentDetailBindingImpl(component, view);
      // register_activity is bound by RegisterBindingImpl; the _activity suffix is dropped.
      case  R.layout.register_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/register_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for register_activity is invalid. Received: " + tag);
        }
        return new RegisterBindingImpl(component, view);
      // toast is bound by ToastBindingImpl; its tag is the short "layout/toast_0", so a root
      // tagged "layout/toast_tip_0" passed with this id throws IllegalArgumentException.
      case  R.layout.toast:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/toast_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
        }
        return new ToastBindingImpl(component, view);
      // toast_tip is bound by ToastTipBindingImpl, separate from ToastBindingImpl and
      // ToastWarningBindingImpl.
      case  R.layout.toast_tip:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/toast_tip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toast_tip is invalid. Received: " + tag);
        }
        return new ToastTipBindingImpl(component, view);
      // upload_image_item is bound by UploadImageItemBindingImpl, separate from
      // AnswerImageItemBindingImpl.
      case  R.layout.upload_image_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/upload_image_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for upload_image_item is invalid. Received: " + tag);
        }
        return new UploadImageItemBindingImpl(component, view);
      // view_adapter_chooser_layout is bound by AdapterChooserBindingImpl; the view_ prefix and
      // _layout suffix are dropped.
      case  R.layout.view_adapter_chooser_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_adapter_chooser_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_adapter_chooser_layout is invalid. Received: " + tag);
        }
        return new AdapterChooserBindingImpl(component, view);
      // view_bottom_panel_layout is bound by ViewBottomPanelLayoutBindingImpl, which keeps both
      // the view_ prefix and the _layout suffix.
      case  R.layout.view_bottom_panel_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_bottom_panel_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_bottom_panel_layout is invalid. Received: " + tag);
        }
        return new ViewBottomPanelLayoutBindingImpl(component, view);
      // view_common_title_layout is bound by ViewCommonTitleLayoutBindingImpl, not by
      // CommonTitleLayoutBindingImpl, which belongs to common_title_layout.
      case  R.layout.view_common_title_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_common_title_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_common_title_layout is invalid. Received: " + tag);
        }
        return new ViewCommonTitleLayoutBindingImpl(component, view);
      // view_head_panel_layout is bound by HeadPanelBindingImpl, with the view_ prefix and _layout
      // suffix dropped.
      case  R.layout.view_head_panel_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_head_panel_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_head_panel_layout is invalid. Received: " + tag);
        }
        return new HeadPanelBindingImpl(component, view);
      // view_list_footer is bound by ListFooterBindingImpl, with the view_ prefix dropped.
      case  R.layout.view_list_footer:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_list_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_list_footer is invalid. Received: " + tag);
        }
        return new ListFooterBindingImpl(component, view);
      // vip_class_service_fragment is bound by VipClassServiceFragmentBindingImpl, named after its
      // layout.
      case  R.layout.vip_class_service_fragment:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/vip_class_service_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for vip_class_service_fragment is invalid. Received: " + tag);
        }
        return new VipClassServiceFragmentBindingImpl(component, view);
      // vip_class_study_manage_fragment is bound by VipClassStudyManageFragmentBindingImpl, named
      // after its layout.
      case  R.layout.vip_class_study_manage_fragment:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/vip_class_study_manage_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for vip_class_study_manage_fragment is invalid. Received: " + tag);
        }
        return new VipClassStudyManageFragmentBindingImpl(component, view);
      // vip_page_common_title is bound by MyHomeworkBinding, a name unrelated to the layout and
      // without the Impl suffix; after this case, unmatched ids fall through to null.
      case  R.layout.vip_page_common_title:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/vip_page_common_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for vip_page_common_title is invalid. Received: " + tag);
        }
        return new MyHomeworkBinding(component, view);
    }
    // Reached only when layoutId matches none of the cases above.
    return null;
  }

  /**
   * The multi-view overload returns null for any input, so no layout is bound from several root
   * views through this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a root tag to its layout id; a null tag and an unknown tag both give 0,
    // and 0 matches no case in getDataBinder.
    if (tag == null) {
      return 0;
    }
    // A String switch compares with equals, so matching is exact and case-sensitive; e.g.
    // "layout/toast_0" gives R.layout.toast, while "layout/Toast_0" or "layout/toast_1" give 0.
    switch(tag) {
      // Each literal here must equal the one checked for the same layout in getDataBinder; this
      // one matches the first case there.
      case "layout/activity_base_fragment_0":
        return R.layout.activity_base_fragment;
      case "layout/activity_free_subscribe_0":
        return R.layout.activity_free_subscribe;
      // This tag maps back to R.layout.activity_main even though getDataBinder builds
      // TabFragmentBindingImpl for it; the lookup is by layout, not by class.
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_refresh_list_0":
        return R.layout.activity_refresh_list;
      case "layout/activity_refresh_list_item_0":
        return R.layout.activity_refresh_list_item;
      case "layout/activity_vip_academic_credit_0":
        return R.layout.activity_vip_academic_credit;
      case "layout/activity_vip_class_item_layout_0":
        return R.layout.activity_vip_class_item_layout;
      case "layout/activity_vip_class_layout_0":
        return R.layout.activity_vip_class_layout;
      case "layout/activity_webview_0":
        return R.layout.activity_webview;
      case "layout/acty_abs_tab_list_0":
        return R.layout.acty_abs_tab_list;
      case "layout/acty_download_manager_item_layout_0":
        return R.layout.acty_download_manager_item_layout;
      case "layout/acty_download_manager_layout_0":
        return R.layout.acty_download_manager_layout;
      case "layout/acty_downloaded_lesson_item_layout_0":
        return R.layout.acty_downloaded_lesson_item_layout;
      case "layout/acty_downloaded_lesson_layout_0":
        return R.layout.acty_downloaded_lesson_layout;
      // The header tag keeps the full acty_downloaded_lesson_layout_header name, unlike its
      // DownloadLessonHeaderBinding class.
      case "layout/acty_downloaded_lesson_layout_header_0":
        return R.layout.acty_downloaded_lesson_layout_header;
      case "layout/acty_media_player_0":
        return R.layout.acty_media_player;
      case "layout/acty_splash_0":
        return R.layout.acty_splash;
      case "layout/acty_storage_location_0":
        return R.layout.acty_storage_location;
      case "layout/acty_storage_location_item_0":
        return R.layout.acty_storage_location_item;
      case "layout/answer_image_item_0":
        return R.layout.answer_image_item;
      case "layout/common_title_layout_0":
        return R.layout.common_title_layout;
      case "layout/confirm_select_major_fragment_0":
        return R.layout.confirm_select_major_fragment;
      case "layout/day_lesson_acitvity_0":
        return R.layout.day_lesson_acitvity;
      case "layout/day_lesson_day_item_0":
        return R.layout.day_lesson_day_item;
      // Maps to day_lesson_help_dialog, the layout that getDataBinder binds with
      // TopCloseLayoutBindingImpl.
      case "layout/day_lesson_help_dialog_0":
        return R.layout.day_lesson_help_dialog;
      case "layout/day_lesson_recycler_item_0":
        return R.layout.day_lesson_recycler_item;
      case "layout/dialog_common_confirm_layout_0":
        return R.layout.dialog_common_confirm_layout;
      case "layout/dialog_logout_layout_0":
        return R.layout.dialog_logout_layout;
      case "layout/dialog_student_card_create_layout_0":
        return R.layout.dialog_student_card_create_layout;
      case "layout/dialog_subscribe_success_layout_0":
        return R.layout.dialog_subscribe_success_layout;
      case "layout/edit_contract_activity_0":
        return R.layout.edit_contract_activity;
      case "layout/frag_download_course_list_item_layout_0":
        return R.layout.frag_download_course_list_item_layout;
      case "layout/frag_download_layout_0":
        return R.layout.frag_download_layout;
      case "layout/frag_home_list_item_layout_0":
        return R.layout.frag_home_list_item_layout;
      case "layout/frag_mycourse_list_item_layout_0":
        return R.layout.frag_mycourse_list_item_layout;
      case "layout/frag_player_layout_0":
        return R.layout.frag_player_layout;
      case "layout/frag_tab_list_layout_0":
        return R.layout.frag_tab_list_layout;
      case "layout/frag_user_center_layout_0":
        return R.layout.frag_user_center_layout;
      case "layout/frag_webview_0":
        return R.layout.frag_webview;
      case "layout/fragment_vip_load_error_0":
        return R.layout.fragment_vip_load_error;
      case "layout/item_land_share_0":
        return R.layout.item_land_share;
      // item_port_share resolves to its own id here; only the tag links it to IconTitleItemBinding
      // in getDataBinder.
      case "layout/item_port_share_0":
        return R.layout.item_port_share;
      case "layout/layout_acty_feed_back_0":
        return R.layout.layout_acty_feed_back;
      case "layout/layout_add_item_0":
        return R.layout.layout_add_item;
      case "layout/layout_base_actionbar_activity_0":
        return R.layout.layout_base_actionbar_activity;
      case "layout/layout_base_list_0":
        return R.layout.layout_base_list;
      case "layout/layout_bottom_dialog_0":
        return R.layout.layout_bottom_dialog;
      case "layout/layout_bottom_dialog_item_0":
        return R.layout.layout_bottom_dialog_item;
      case "layout/layout_detail_comment_dialog_0":
        return R.layout.layout_detail_comment_dialog;
      case "layout/layout_discuss_item_0":
        return R.layout.layout_discuss_item;
      case "layout/layout_finish_anim_0":
        return R.layout.layout_finish_anim;
      case "layout/layout_input_dialog_0":
        return R.layout.layout_input_dialog;
      case "layout/layout_live_menu_pop_0":
        return R.layout.layout_live_menu_pop;
      case "layout/layout_my_course_list_header_0":
        return R.layout.layout_my_course_list_header;
      case "layout/layout_share_land_dialog_0":
        return R.layout.layout_share_land_dialog;
      case "layout/layout_share_port_dialog_0":
        return R.layout.layout_share_port_dialog;
      case "layout/layout_speed_list_0":
        return R.layout.layout_speed_list;
      case "layout/layout_speed_spinner_item_0":
        return R.layout.layout_speed_spinner_item;
      case "layout/layout_toast_warning_0":
        return R.layout.layout_toast_warning;
      case "layout/layout_view_empty_page_0":
        return R.layout.layout_view_empty_page;
      case "layout/layout_view_error_page_0":
        return R.layout.layout_view_error_page;
      case "layout/layout_view_loading_page_0":
        return R.layout.layout_view_loading_page;
      case "layout/material_packet_list_item_0":
        return R.layout.material_packet_list_item;
      case "layout/pre_order_activity_0":
        return R.layout.pre_order_activity;
      case "layout/qa_add_comment_activity_0":
        return R.layout.qa_add_comment_activity;
      case "layout/qa_comment_detail_activity_0":
        return R.layout.qa_comment_detail_activity;
      case "layout/register_activity_0":
        return R.layout.register_activity;
      // The short toast tag sits beside toast_tip and layout_toast_warning, and each maps to its
      // own id.
      case "layout/toast_0":
        return R.layout.toast;
      case "layout/toast_tip_0":
        return R.layout.toast_tip;
      case "layout/upload_image_item_0":
        return R.layout.upload_image_item;
      case "layout/view_adapter_chooser_layout_0":
        return R.layout.view_adapter_chooser_layout;
      case "layout/view_bottom_panel_layout_0":
        return R.layout.view_bottom_panel_layout;
      case "layout/view_common_title_layout_0":
        return R.layout.view_common_title_layout;
      case "layout/view_head_panel_layout_0":
        return R.layout.view_head_panel_layout;
      case "layout/view_list_footer_0":
        return R.layout.view_list_footer;
      case "layout/vip_class_service_fragment_0":
        return R.layout.vip_class_service_fragment;
      case "layout/vip_class_study_manage_fragment_0":
        return R.layout.vip_class_study_manage_fragment;
      // Last known tag; vip_page_common_title pairs with MyHomeworkBinding in getDataBinder.
      case "layout/vip_page_common_title_0":
        return R.layout.vip_page_common_title;
      // Unknown tags break out here and reach the 0 below.
      default:
        break;
    }
    return 0;
  }

  /**
   * Returns null for every localId, so this mapper supplies no names for binding ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
