/*
 * Switches its child views between four states. After inflation it finds the button, the spinning
 * icon and the two texts, wires the button to show the loading state and call the listener, then
 * applies the status held so far. setStatus can be called before inflation; the value is kept and
 * applied in onFinishInflate. Status 0 hides all four child views.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.library.widget.RotateImage;
import com.galtabex.vip.R;

/**
 * 列表的“加载更多”footer（布局 view_listview_footer_load_more 的根）。状态：
 * 0 不显示；1 正在加载；2 还有更多（点击按钮加载）；3 没有更多了。
 */
public class FooterLoadMoreView extends LinearLayout {

    /**
     * 点击footer上的加载按钮时回调
     */
    public interface LoadMoreListener {
        void doLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private Button loadingButton;
    private RotateImage loadingIcon;
    private TextView loadingText;
    private TextView completeText;
    /**
     * Starts at 2, so a footer that never gets an explicit status shows the load button.
     */
    private byte status = 2;

    public FooterLoadMoreView(Context context) {
        super(context);
    }

    public FooterLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingButton = (Button) findViewById(R.id.footer_loading_btn);
        loadingIcon = (RotateImage) findViewById(R.id.footer_loading_icon);
        loadingText = (TextView) findViewById(R.id.footer_loading_tv);
        completeText = (TextView) findViewById(R.id.footer_complete_tv);
        loadingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    // Loading is shown before the listener runs, which hides the button so it
                    // cannot be tapped again. Without a listener, a tap changes nothing.
                    setStatus((byte) 1);
                    loadMoreListener.doLoadMore();
                }
            }
        });
        setStatus(status);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * @param status 0 不显示；1 正在加载；2 还有更多；3 没有更多了
     */
    public void setStatus(byte status) {
        this.status = status;
        // Before inflation finishes the views are still null, so only the value is stored.
        if (loadingButton == null) {
            return;
        }
        loadingButton.setVisibility(status == 2 ? VISIBLE : GONE);
        loadingIcon.setVisibility(status == 1 ? VISIBLE : GONE);
        if (status == 1) {
            // The icon spins only in the loading state and is stopped in every other state.
            loadingIcon.startRotating();
        } else {
            loadingIcon.stopRotating();
        }
        loadingText.setVisibility(status == 1 ? VISIBLE : GONE);
        loadingText.setText(R.string.footer_load_more_loading);
        // The complete text appears only for status 3, and both texts are reset from resources on
        // every call.
        completeText.setVisibility(status == 3 ? VISIBLE : GONE);
        completeText.setText(R.string.footer_load_more_completed);
    }
}
