/*
 * A pull-to-refresh header that shows a title text while pulling and swaps it for a progress image
 * while refreshing. The library calls the PtrUIHandler methods through reset, prepare, begin and
 * complete. onUIPositionChange switches the text when the pull crosses the refresh offset.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtabex.vip.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * header内容
 */
public class PullHeaderView extends RelativeLayout implements PtrUIHandler {

    private Context mContext;

    private TextView mTitle;

    private ImageView mProgressBar;

    public PullHeaderView(Context context) {
        super(context, null);
        mContext = context;
        init();
    }

    /**
     * Inflates with this view as root and attaches the result, so the ids are found among this
     * view's own children.
     */
    private void init() {
        LayoutInflater flater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        flater.inflate(R.layout.view_pull_header_layout, this, true);
        mTitle = (TextView) findViewById(R.id.pull_head_title);
        mProgressBar = (ImageView) findViewById(R.id.pull_head_progress);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(mContext.getText(R.string.pull_header_reset));
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(mContext.getText(R.string.pull_header_reset));
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(VISIBLE);
        mTitle.setText("");
        // The text is cleared here, so onUIRefreshComplete shows an empty title until onUIReset,
        // onUIRefreshPrepare or a threshold crossing sets it again.
        mTitle.setVisibility(GONE);

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Only a crossing of the refresh offset changes the text. With offset 100, last 110 and
        // current 90, the reset text is shown; with last 90 and current 110, the prepare text is
        // shown. Moves that stay on one side change nothing, and both cases need the finger on
        // screen and status 2.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                mTitle.setText(mContext.getText(R.string.pull_header_reset));
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                mTitle.setText(mContext.getText(R.string.pull_header_prepare));
            }
        }
    }
}
