/*
 * Base for the share pop-ups: it builds a Dialog whose grid offers five SHARE_MEDIA targets, and
 * on a tap it forwards the configured title, share title, url or slogan to the matching ShareUtils
 * call and then dismisses. Subclasses supply the layout, item layout, window placement, item
 * binding, optional header view and GridView through package-private hooks. Callers chain the
 * setters and finish with createDialog; the click handler reads the fields only when a target is
 * tapped. Two static helpers build live and course-detail share urls from the share environment's
 * base address.
 */
package com.galtabex.vip.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.util.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分享弹出窗(支持横屏，竖屏)
 */
public abstract class ShareDialog {


    /**
     * Grid order is exactly this list's order, since buildShareItems keeps that order and the
     * click handler looks items up by grid position.
     */
    private static List<SHARE_MEDIA> shareMedias = Arrays.asList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Setters return this so they can be chained; the subclass factories end such a chain with
     * createDialog.
     */
    public ShareDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * 获得分享活动前缀
     *
     * @return 前缀
     */
    public String getCampaignPrefix() {
        return campaignPrefix;
    }

    /**
     * 设置活动前缀
     */
    public ShareDialog setCampaignPrefix(String campaignPrefix) {
        this.campaignPrefix = campaignPrefix;
        return this;
    }

    private String imageUrl;
    private String description;
    private String campaignPrefix;

    private String shareTitle;
    private String slogan;

    private String title;
    private String url;

    /**
     * Set by createDialog and dismissed by the header and item click handlers.
     */
    private Dialog dialog;

    /**
     * Null before createDialog; subclasses cast it to their generated binding type in
     * getHeaderView and getGridView, so those hooks only work after binding.
     */
    protected ViewDataBinding binding;

    protected Activity activity;

    /**
     * Only the activity is kept; it serves as the dialog's context and as the activity passed to
     * the share calls.
     */
    public ShareDialog(Activity activity, int position) {
        this.activity = activity;
    }

    /**
     * The order matters: the window is configured before setContentView because requestFeature
     * must come before content, and setupListeners runs last because it needs the binding. Each
     * call creates a fresh Dialog and binding.
     */
    public Dialog createDialog() {
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);

        setupWindow(dialog.getWindow());

        // getLayoutRes must name a data-binding layout for DataBindingUtil.bind to produce the
        // binding that the hooks cast.
        View view = LayoutInflater.from(activity).inflate(getLayoutRes(), null);
        binding = DataBindingUtil.bind(view);

        dialog.setContentView(view);

        setupListeners();
        return dialog;
    }


    public ShareDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    abstract int getLayoutRes();

    abstract int getItemLayoutRes();

    /**
     * 此处需要实现的项目：
     * 1、设定背景层需要占用
     * 2、设定 window 的位置
     *
     * @param window 需要调整的窗口
     */
    abstract void setupWindow(Window window);

    /**
     * Called for each grid cell with the binding inflated from getItemLayoutRes.
     */
    abstract void bindItem(ShareItem item, ViewDataBinding binding, int position);

    /**
     * May return null, in which case no close listener is attached.
     */
    abstract View getHeaderView();

    abstract GridView getGridView();

    private void setupListeners() {
        if (getHeaderView() != null) getHeaderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final ShareItemAdapter adapter = new ShareItemAdapter(activity);
        adapter.setData(buildShareItems(shareMedias));
        getGridView().setAdapter(adapter);
        getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter data mirrors the shareMedias order, so the grid position maps
                // straight to the chosen target.
                ShareItem item = adapter.getData().get(position);

                // campaign stays null when campaignPrefix is empty or null, and the url is then
                // shared unchanged.
                String tempCampaign = null;
                String campaign = null;

                switch (item.media) {
                    // The WEIXIN, WEIXIN_CIRCLE, QQ and QZONE branches each form campaign as
                    // prefix_suffix, with suffixes shareweixin, sharemoments, shareqq and
                    // shareqzone, and append it as the c parameter: with prefix live and url
                    // page.html?id=3, WEIXIN shares page.html?id=3&c=live_shareweixin, while a url
                    // without ? gets ?c= instead.
                    case WEIXIN:
                        tempCampaign = "shareweixin";
                        if (!TextUtils.isEmpty(campaignPrefix)) {
                            campaign = campaignPrefix + '_' + tempCampaign;
                        }
                        String newUrl = null;
                        if (TextUtils.isEmpty(campaign)) {
                            newUrl = url;
                        } else {
                            newUrl = url.contains("?") ? (url + "&c=" + campaign) : (url + "?c=" + campaign);

                        }

                        ShareUtils.shareToWechat(activity, shareTitle, ShareDialog.this.title, shareTitle, null, newUrl
                        );

                        break;
                    case SINA:
                        // SINA appends no campaign; it shares the slogan, which must already carry
                        // any link, plus the image url.
                        ShareUtils.shareToWeibo(activity, getSlogan(), null, null, getImageUrl(), null);
                        break;
                    case WEIXIN_CIRCLE:
                        tempCampaign = "sharemoments";
                        if (!TextUtils.isEmpty(campaignPrefix)) {
                            campaign = campaignPrefix + '_' + tempCampaign;
                        }
                        newUrl = null;
                        if (TextUtils.isEmpty(campaign)) {
                            newUrl = url;
                        } else {
                            newUrl = url.contains("?") ? (url + "&c=" + campaign) : (url + "?c=" + campaign);

                        }
                        ShareUtils.shareToWechatCircle(activity, shareTitle, ShareDialog.this.title, shareTitle, null, newUrl);
                        break;
                    case QQ:
                        tempCampaign = "shareqq";
                        if (!TextUtils.isEmpty(campaignPrefix)) {
                            campaign = campaignPrefix + '_' + tempCampaign;
                        }
                        newUrl = null;
                        if (TextUtils.isEmpty(campaign)) {
                            newUrl = url;
                        } else {
                            newUrl = url.contains("?") ? (url + "&c=" + campaign) : (url + "?c=" + campaign);

                        }
                        ShareUtils.shareToQq(activity, shareTitle, ShareDialog.this.title, shareTitle, null, newUrl);
                        break;
                    case QZONE:
                        tempCampaign = "shareqzone";
                        if (!TextUtils.isEmpty(campaignPrefix)) {
                            campaign = campaignPrefix + '_' + tempCampaign;
                        }
                        newUrl = null;
                        if (TextUtils.isEmpty(campaign)) {
                            newUrl = url;
                        } else {
                            newUrl = url.contains("?") ? (url + "&c=" + campaign) : (url + "?c=" + campaign);

                        }
                        ShareUtils.shareToQzone(activity, shareTitle, ShareDialog.this.title, shareTitle, null, newUrl);
                        break;
                }

                // Runs after every branch, so the dialog closes even for a media that matches no
                // case.
                dialog.dismiss();
            }
        });
    }

    /**
     * Maps each media to its Chinese label and drawable; a media outside the five cases would keep
     * a null label and icon 0.
     */
    private List<ShareItem> buildShareItems(List<SHARE_MEDIA> shareMedias) {
        List<ShareItem> items = new ArrayList<>();
        for (SHARE_MEDIA media : shareMedias) {
            ShareItem item = new ShareItem();
            item.media = media;


            switch (media) {
                case WEIXIN:
                    item.label = "微信好友";
                    item.iconRes = R.drawable.ic_share_wechat;
                    break;
                case SINA:
                    item.label = "新浪微博";
                    item.iconRes = R.drawable.ic_share_weibo;
                    break;
                case WEIXIN_CIRCLE:
                    item.label = "微信朋友圈";
                    item.iconRes = R.drawable.ic_share_wechatfriend;
                    break;
                case QQ:
                    item.label = "QQ好友";
                    item.iconRes = R.drawable.ic_share_qqtfriend;
                    break;
                case QZONE:
                    item.label = "QQ空间";
                    item.iconRes = R.drawable.ic_share_qzone;
                    break;
            }

            items.add(item);
        }

        return items;
    }

    public String getSlogan() {
        return slogan;
    }

    public ShareDialog setSlogan(String slogan) {
        this.slogan = slogan;
        return this;
    }

    public ShareDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareDialog setShareTitle(String title) {
        this.shareTitle = title;
        return this;
    }

    /**
     * Plain holder for one grid cell; subclasses read iconRes and label in bindItem.
     */
    protected static class ShareItem {
        public int iconRes;
        public String label;
        public SHARE_MEDIA media;
    }

    /**
     * Adapter that hands the layout choice and the binding to the subclass hooks getItemLayoutRes
     * and bindItem.
     */
    private class ShareItemAdapter extends DataBindingAdapter<ShareItem> {

        public ShareItemAdapter(Context context) {
            super(context);
        }

        @Override
        public com.jaldavio.superadapter.base.ItemHolder<ShareItem, ViewDataBinding> getHolder(int viewType) {
            return new com.jaldavio.superadapter.base.ItemHolder<ShareItem, ViewDataBinding>() {
                @Override
                public void attachView(ViewDataBinding binding) {

                }

                @Override
                public void bindData(ShareItem item, ViewDataBinding binding, int position) {
                    bindItem(item, binding, position);
                }

                @Override
                public int getLayoutId() {
                    return getItemLayoutRes();
                }
            };
        }
    }


    /**
     * 直播分享地址
     * @param id id
     */

    public static String getLiveShareUrl(String id){
        // Joins the share environment's base address with /act/live/<id>.html, so id 42 gives
        // <base>/act/live/42.html; KcApplication.instance must already be set.
        return EnvironmentSwitcher.getShareEnvironment(KcApplication.instance,false)+"/act/live/"+id+".html";
    }

    /**
     * 课程单详细分享地址
     * @param id  id
     */
    public static String getDetailShareUrl(String id){
        // Same pattern with /course/detail-<id>.html, so id 42 gives <base>/course/detail-42.html.
        return EnvironmentSwitcher.getShareEnvironment(KcApplication.instance,false)+"/course/detail-"+id+".html";
    }

}
