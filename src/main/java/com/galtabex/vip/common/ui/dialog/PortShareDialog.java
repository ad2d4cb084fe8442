/*
 * Portrait form of ShareDialog: a full-width sheet anchored to the bottom, built from
 * layout_share_port_dialog with item_port_share cells. Its cancelButton is handed to the base
 * class as the view that dismisses the dialog. Two factories build ready Dialogs: createPortDialog
 * picks the share title from share_slogans by position and builds the slogan with ShareUtils,
 * while createWeiboDialog takes the share title directly and builds a slogan that ends in a
 * tracked link.
 */
package com.galtabex.vip.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.ViewDataBinding;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.galtabex.vip.R;
import com.galtabex.vip.databinding.ItemPortShareBinding;
import com.galtabex.vip.databinding.SharePortDialogBinding;
import com.galtabex.vip.util.ShareUtils;

/**
 * 竖屏分享窗
 */
public class PortShareDialog extends ShareDialog {

    public PortShareDialog(Activity activity, int position) {
        super(activity, position);
    }



    @Override
    int getLayoutRes() {
        return R.layout.layout_share_port_dialog;
    }

    @Override
    int getItemLayoutRes() {
        return R.layout.item_port_share;
    }

    @Override
    void bindItem(ShareItem item, ViewDataBinding binding, int position) {
        ItemPortShareBinding itemBinding = (ItemPortShareBinding) binding;

        itemBinding.icon.setImageResource(item.iconRes);
        itemBinding.title.setText(item.label);
    }

    @Override
    void setupWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    View getHeaderView() {
        return ((SharePortDialogBinding) binding)
            .cancelButton;
    }

    @Override
    GridView getGridView() {
        return ((SharePortDialogBinding) binding)
            .gridView;
    }

    public static Dialog createPortDialog(Activity activity, String title,
                                          String campaignPrefix, String url, int position) {
        String slogan = ShareUtils.buildShareText(title, campaignPrefix, url, position);
        PortShareDialog dialog = new PortShareDialog(activity, position);

        String[] shareSlogans = activity.getResources().getStringArray(R.array.share_slogans);
        // As in the landscape factory, position is 1-based here and must lie between 1 and the
        // length of share_slogans.
        String shareTitle = shareSlogans[position - 1];
        return dialog
            .setTitle(title)
            .setUrl(url)
            .setShareTitle(shareTitle)
            .setSlogan(slogan)
            .setCampaignPrefix(campaignPrefix)
            .setDescription(title)
            .createDialog();
    }


    public static Dialog createWeiboDialog(Activity activity, String title, String shareTitle,
                                           String campaignPrefix, String url, String imageUrl) {
        // Position 0 is passed to the constructor; this factory never indexes share_slogans, so 0
        // needs no slogan lookup.
        PortShareDialog dialog = new PortShareDialog(activity, 0);
        String campaign = "shareweibo";
        // Appends c=<prefix>_shareweibo, joined with & when the url already has a query and with ?
        // otherwise: with prefix live, page.html becomes page.html?c=live_shareweibo, and
        // page.html?id=3 becomes page.html?id=3&c=live_shareweibo.
        String weiboUrl = url.contains("?") ? (url + "&c=" + campaignPrefix + '_' + campaign) : (url + "?c=" + campaignPrefix + '_' + campaign);
        return dialog
            .setTitle(title)
            .setUrl(url)
            .setShareTitle(shareTitle)
            .setSlogan(shareTitle + " " + weiboUrl)
            .setCampaignPrefix(campaignPrefix)
            .setDescription(title)
            .setImageUrl(imageUrl)
            .createDialog();

    }
}
