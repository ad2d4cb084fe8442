package com.galtabex.vip;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtabex.vip.databinding.AbsTabListBindingImpl;
import com.galtabex.vip.databinding.AddFrameBinding;
import com.galtabex.vip.databinding.DialogCommonConfirmLayoutBindingImpl;
import com.galtabex.vip.databinding.DialogLogoutLayoutBindingImpl;
import com.galtabex.vip.databinding.DialogStudentCardCreateLayoutBindingImpl;
import com.galtabex.vip.databinding.DownloadLessonHeaderBinding;
import com.galtabex.vip.databinding.IconTitleItemBinding;
import com.galtabex.vip.databinding.ItemLandShareBindingImpl;
import com.galtabex.vip.databinding.ListFooterBindingImpl;
import com.galtabex.vip.databinding.MaterialPacketListItemBindingImpl;
import com.galtabex.vip.databinding.MyHomeworkBinding;
import com.galtabex.vip.databinding.PositionBindingImpl;
import com.galtabex.vip.databinding.QaCommentDetailBindingImpl;
import com.galtabex.vip.databinding.StorageLocationBindingImpl;
import com.galtabex.vip.databinding.SubscribeViewBinding;
import com.galtabex.vip.databinding.TabListBindingImpl;
import com.galtabex.vip.databinding.ToastBindingImpl;
import com.galtabex.vip.databinding.ToastTipBindingImpl;
import com.galtabex.vip.databinding.TopCloseLayoutBindingImpl;
import com.galtabex.vip.databinding.VipClassItemBindingImpl;
import com.galtabex.vip.databinding.WebViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag;
    switch(layoutId) {
      case  R.layout.activity_refresh_list_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_refresh_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_refresh_list_item is invalid. Received: " + tag);
        }
        return new PositionBindingImpl(component, view);
      case  R.layout.activity_vip_class_item_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_vip_class_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_class_item_layout is invalid. Received: " + tag);
        }
        return new VipClassItemBindingImpl(component, view);
      case  R.layout.activity_webview:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        return new WebViewBindingImpl(component, view);
      case  R.layout.acty_abs_tab_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_abs_tab_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_abs_tab_list is invalid. Received: " + tag);
        }
        return new AbsTabListBindingImpl(component, view);
      case  R.layout.acty_downloaded_lesson_layout_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_downloaded_lesson_layout_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_downloaded_lesson_layout_header is invalid. Received: " + tag);
        }
        return new DownloadLessonHeaderBinding(component, view);
      case  R.layout.acty_storage_location:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/acty_storage_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for acty_storage_location is invalid. Received: " + tag);
        }
        return new StorageLocationBindingImpl(component, view);
      case  R.layout.day_lesson_help_dialog:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/day_lesson_help_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for day_lesson_help_dialog is invalid. Received: " + tag);
        }
        return new TopCloseLayoutBindingImpl(component, view);
      case  R.layout.dialog_common_confirm_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_common_confirm_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_common_confirm_layout is invalid. Received: " + tag);
        }
        return new DialogCommonConfirmLayoutBindingImpl(component, view);
      case  R.layout.dialog_logout_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_logout_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_logout_layout is invalid. Received: " + tag);
        }
        return new DialogLogoutLayoutBindingImpl(component, view);
      case  R.layout.dialog_student_card_create_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_student_card_create_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_student_card_create_layout is invalid. Received: " + tag);
        }
        return new DialogStudentCardCreateLayoutBindingImpl(component, view);
      case  R.layout.dialog_subscribe_success_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_subscribe_success_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_subscribe_success_layout is invalid. Received: " + tag);
        }
        return new SubscribeViewBinding(component, view);
      case  R.layout.frag_tab_list_layout:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/frag_tab_list_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frag_tab_list_layout is invalid. Received: " + tag);
        }
        return new TabListBindingImpl(component, view);
      case  R.layout.item_land_share:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_land_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_land_share is invalid. Received: " + tag);
        }
        return new ItemLandShareBindingImpl(component, view);
      case  R.layout.item_port_share:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_port_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_port_share is invalid. Received: " + tag);
        }
        return new IconTitleItemBinding(component, view);
      case  R.layout.layout_add_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_add_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_add_item is invalid. Received: " + tag);
        }
        return new AddFrameBinding(component, view);
      case  R.layout.material_packet_list_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/material_packet_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for material_packet_list_item is invalid. Received: " + tag);
        }
        return new MaterialPacketListItemBindingImpl(component, view);
      case  R.layout.qa_comment_detail_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/qa_comment_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for qa_comment_detail_activity is invalid. Received: " + tag);
        }
        return new QaCommentDetailBindingImpl(component, view);
      case  R.layout.toast:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/toast_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
        }
        return new ToastBindingImpl(component, view);
      case  R.layout.toast_tip:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/toast_tip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toast_tip is invalid. Received: " + tag);
        }
        return new ToastTipBindingImpl(component, view);
      case  R.layout.view_list_footer:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_list_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_list_footer is invalid. Received: " + tag);
        }
        return new ListFooterBindingImpl(component, view);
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
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_refresh_list_item_0":
        return R.layout.activity_refresh_list_item;
      case "layout/activity_vip_class_item_layout_0":
        return R.layout.activity_vip_class_item_layout;
      case "layout/activity_webview_0":
        return R.layout.activity_webview;
      case "layout/acty_abs_tab_list_0":
        return R.layout.acty_abs_tab_list;
      case "layout/acty_downloaded_lesson_layout_header_0":
        return R.layout.acty_downloaded_lesson_layout_header;
      case "layout/acty_storage_location_0":
        return R.layout.acty_storage_location;
      case "layout/day_lesson_help_dialog_0":
        return R.layout.day_lesson_help_dialog;
      case "layout/dialog_common_confirm_layout_0":
        return R.layout.dialog_common_confirm_layout;
      case "layout/dialog_logout_layout_0":
        return R.layout.dialog_logout_layout;
      case "layout/dialog_student_card_create_layout_0":
        return R.layout.dialog_student_card_create_layout;
      case "layout/dialog_subscribe_success_layout_0":
        return R.layout.dialog_subscribe_success_layout;
      case "layout/frag_tab_list_layout_0":
        return R.layout.frag_tab_list_layout;
      case "layout/item_land_share_0":
        return R.layout.item_land_share;
      case "layout/item_port_share_0":
        return R.layout.item_port_share;
      case "layout/layout_add_item_0":
        return R.layout.layout_add_item;
      case "layout/material_packet_list_item_0":
        return R.layout.material_packet_list_item;
      case "layout/qa_comment_detail_activity_0":
        return R.layout.qa_comment_detail_activity;
      case "layout/toast_0":
        return R.layout.toast;
      case "layout/toast_tip_0":
        return R.layout.toast_tip;
      case "layout/view_list_footer_0":
        return R.layout.view_list_footer;
      case "layout/vip_page_common_title_0":
        return R.layout.vip_page_common_title;
      default:
        break;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
