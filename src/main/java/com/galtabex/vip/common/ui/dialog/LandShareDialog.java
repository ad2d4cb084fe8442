/*
 * Landscape form of ShareDialog: a centered window inset by 110dp on each side, laid out from
 * layout_share_land_dialog, whose item_land_share grid cells show each target's icon and label. It
 * supplies no header view, so the base class wires no close button, and the dialog closes by
 * outside touch, by a target tap or by back. createLandDialog fills in the title, share title,
 * slogan, url and campaign prefix and returns the built Dialog.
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

import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.R;
import com.galtabex.vip.databinding.ItemLandShareBinding;
import com.galtabex.vip.databinding.ShareLandDialogBinding;
import com.galtabex.vip.util.ShareUtils;

public class LandShareDialog extends ShareDialog {

    public LandShareDialog(Activity activity, int position) {
        super(activity, position);
    }

    @Override
    void bindItem(ShareItem item, ViewDataBinding binding, int position) {
        ItemLandShareBinding itemBinding = (ItemLandShareBinding) binding;

        itemBinding.icon.setImageResource(item.iconRes);
        itemBinding.title.setText(item.label);
    }

    @Override
    int getLayoutRes() {
        return R.layout.layout_share_land_dialog;
    }

    @Override
    int getItemLayoutRes() {
        return R.layout.item_land_share;
    }

    @Override
    void setupWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // dip2px converts 110dp to pixels for the current density; with MATCH_PARENT width, this
        // leaves the content that much narrower on each side.
        window.getDecorView().setPadding(DensityUtil.dip2px(activity, 110),
                0, DensityUtil.dip2px(activity, 110), 0);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    View getHeaderView() {
        return null;
    }

    @Override
    GridView getGridView() {
        return ((ShareLandDialogBinding) binding)
            .gridView;
    }

    public static Dialog createLandDialog(Activity activity, String title,
                                          String campaignPrefix, String url, int position) {
        String[] shareSlogans = activity.getResources().getStringArray(R.array.share_slogans);
        // position is 1-based into the share_slogans array: position 1 gives element 0, and any
        // value below 1 or above the array length throws ArrayIndexOutOfBoundsException.
        String shareTitle = shareSlogans[position - 1];

        String slogan = ShareUtils.buildShareText(title, campaignPrefix, url, position);
        return new LandShareDialog(activity, position)
            .setTitle(title)
            .setShareTitle(shareTitle)
            .setSlogan(slogan)
            .setUrl(url)
            .setCampaignPrefix(campaignPrefix)
            .createDialog();
    }
}
