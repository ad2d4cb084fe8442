package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class ViewCommonTitleLayoutBindingImpl extends ViewCommonTitleLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.back_text, 2);
        sViewsWithIds.put(R.id.right_layout, 4);
        sViewsWithIds.put(R.id.right_icon, 5);
        sViewsWithIds.put(R.id.right_text, 6);
        sViewsWithIds.put(R.id.share, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ViewCommonTitleLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewCommonTitleLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setTitleInfo((com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleInfo(@Nullable com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo TitleInfo) {
        this.mTitleInfo = TitleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo titleInfo = mTitleInfo;
        int titleInfoTopMargin = 0;
        int titleInfoBackgroundColor = 0;
        int titleInfoBackIconRes = 0;
        java.lang.String titleInfoTitle = null;
        int titleInfoTitleColor = 0;
        boolean titleInfoRightVisible = false;
        int titleInfoRightIcon = 0;
        boolean titleInfoTextVisible = false;
        java.lang.CharSequence titleInfoTitleText = null;
        int titleInfoIconColor = 0;
        boolean titleInfoShareVisible = false;
        int titleInfoShareIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (titleInfo != null) {
                // read titleInfo.topMargin
                titleInfoTopMargin = titleInfo.getTopMargin();
                // read titleInfo.backgroundColor
                titleInfoBackgroundColor = titleInfo.getBackgroundColor();
                // read titleInfo.backIconRes
                titleInfoBackIconRes = titleInfo.getBackIconRes();
                // read titleInfo.title
                titleInfoTitle = titleInfo.getTitle();
                // read titleInfo.titleColor
                titleInfoTitleColor = titleInfo.getTitleColor();
                // read titleInfo.rightVisible
                titleInfoRightVisible = titleInfo.isRightVisible();
                // read titleInfo.rightIcon
                titleInfoRightIcon = titleInfo.getRightIcon();
                // read titleInfo.textVisible
                titleInfoTextVisible = titleInfo.isTextVisible();
                // read titleInfo.titleText
                titleInfoTitleText = titleInfo.getTitleText();
                // read titleInfo.iconColor
                titleInfoIconColor = titleInfo.getIconColor();
                // read titleInfo.shareVisible
                titleInfoShareVisible = titleInfo.isShareVisible();
                // read titleInfo.shareIcon
                titleInfoShareIcon = titleInfo.getShareIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0 && titleInfo != null) {
            this.mboundView0.setVisibility(titleInfoTopMargin);
            this.mboundView0.setBackgroundResource(titleInfoBackgroundColor);
            this.backBtn.setImageResource(titleInfoBackIconRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, titleInfoTitle);
            this.mboundView3.setTextColor(getColorFromResource(this.mboundView3, titleInfoTitleColor));
            this.rightIcon.setVisibility(titleInfoRightVisible ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView9.setVisibility(titleInfoRightVisible ? android.view.View.VISIBLE : android.view.View.GONE);
            this.rightIcon.setImageResource(titleInfoRightIcon);
            this.rightText.setVisibility(titleInfoTextVisible ? android.view.View.VISIBLE : android.view.View.GONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, titleInfoTitleText);
            this.rightText.setTextColor(getColorFromResource(this.rightText, titleInfoIconColor));
            this.share.setVisibility(titleInfoShareVisible ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView8.setVisibility(titleInfoShareVisible ? android.view.View.VISIBLE : android.view.View.GONE);
            this.share.setImageResource(titleInfoShareIcon);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
