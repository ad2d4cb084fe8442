/*
 * FrameLayout that draws a listener-supplied header over its children and splits taps on the
 * header into equal columns, reported back by index. Setting the listener fetches the header and
 * adds top padding. onMeasure then caches the header's size, onLayout pins it at x 0, and
 * dispatchDraw draws it after the children so it stays on top. Touch handling compares coordinates
 * with the cached width and height, so it needs a measure pass after the listener is set.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.R;

/**
 * 顶部带有固定header的FrameLayout
 */
public class KCPinnedHeaderFrameLayout extends FrameLayout {

    public KCPinnedHeaderFrameLayout(Context context) {
        super(context);
        initView();
    }

    public KCPinnedHeaderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KCPinnedHeaderFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private String TAG = KCPinnedHeaderFrameLayout.class.getSimpleName();

    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private OnFrameLayoutHeaderListener mOnFrameLayoutHeaderListener;
    /**
     * Number of equal-width header columns; 2 unless the two-argument setter overrides it.
     */
    private int mPinnedHeaderNumber = 2;
    
    private boolean mTouchEventDown = false;
    private boolean mIsInterceptTouch = false;

    private void initView() {
        setFadingEdgeLength(0);
        // mHeaderHeight is still 0 while the constructors run, so the view starts with no top
        // padding.
        setPadding(0, mHeaderHeight, 0, 0);
    }

    // 该方法主要是调用headerView自身的measure()方法来确定自身的宽度和高度。
    // 此处只是先测量出顶部固定View的高度和宽度，以方后续布局中调用。
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(mHeaderView == null){
        	return;
        }
        // The header is measured with this layout's own specs, so it can take the full width. Its
        // size is cached for layout, drawing and hit testing.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        Logger2.logInfoWithTag(TAG, "KCPinnedHeaderFrameLayout onMeasure.......");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(mHeaderView == null){
        	return;
        }
        int headerTop = mHeaderView.getTop();
        // Keeps the header's current top but resets its left to 0 and applies the cached size.
        mHeaderView.layout(0, headerTop, mHeaderWidth, mHeaderHeight + headerTop);
        Logger2.logInfoWithTag(TAG, "KCPinnedHeaderFrameLayout onLayout........");
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null) {
            // Drawn after the children, so the header covers any child content beneath it.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                mTouchEventDown = true;
                // A down inside the header rectangle makes this method return true, so the layout
                // keeps receiving the rest of the gesture.
                if (x <= mHeaderWidth && y <= mHeaderHeight)
                {
                    mIsInterceptTouch = true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if(mTouchEventDown) {
                    mTouchEventDown = false;
                    // Only the up position picks the column, and only after a down was seen. Both
                    // sides of the x test are strict: with width 300 and 2 columns, x 100 gives
                    // index 1, x 200 gives 2, and x 150 or 0 matches none.
                    if (y < mHeaderHeight) {
                        int tempClickIndex = 0;
                        for (int i = 1; i <= mPinnedHeaderNumber; ++i) {
                            if (x > mHeaderWidth * (i - 1) / mPinnedHeaderNumber
                                    && x < mHeaderWidth * i / mPinnedHeaderNumber) {
                                tempClickIndex = i;
                            }
                        }
                        if (tempClickIndex > 0) {
                            // Indices start at 1. An index of 0 means the tap hit no column, so no
                            // callback is made.
                            mOnFrameLayoutHeaderListener.clickPinnedHeader(tempClickIndex, mHeaderView);
                            forceRefreshHeaderView();
                            mIsInterceptTouch = true;
                            // Leaves the switch. Without a click, ACTION_UP falls through to
                            // default, which also just breaks.
                            break;
                        }
                    }
                }
            default:
                break;
        }

        return mIsInterceptTouch;
    }
    
    /**
     * Requests a new measure and layout, then posts a redraw, which postInvalidate allows from any
     * thread.
     */
    public void forceRefreshHeaderView(){
        requestLayout();
        postInvalidate();
    }
    
	/**
	 * Stores the column count used by hit testing, then installs the listener.
	 */
	public void setOnFrameLayoutHeaderListener(int pinnedHeaderNumber, OnFrameLayoutHeaderListener mOnFrameLayoutHeaderListener) {
		this.mPinnedHeaderNumber = pinnedHeaderNumber;
		setOnFrameLayoutHeaderListener(mOnFrameLayoutHeaderListener);
	}

    /**
     * @param onFrameLayoutHeaderListener 传递null，即清空mHeaderView 和 mHeaderHeight
     */
	public void setOnFrameLayoutHeaderListener(OnFrameLayoutHeaderListener onFrameLayoutHeaderListener) {
        this.mOnFrameLayoutHeaderListener = onFrameLayoutHeaderListener;
        if (onFrameLayoutHeaderListener == null) {
            mHeaderView = null;
            mHeaderHeight = 0;
            mHeaderWidth = 0;
        } else {
            // The header is fetched from the listener only here. A different view returned by
            // getPinnedHeader later is not used until this is called again.
            mHeaderView = onFrameLayoutHeaderListener.getPinnedHeader();
            if (mHeaderView != null) {
                // The top padding comes from a fixed dimension resource, not from the measured
                // header height.
                setPadding(0, (int) getResources().getDimension(R.dimen.frag_lesson_live_or_back_pinnedheader_paddingtop), 0, 0);
                requestLayout();
                postInvalidate();
            }
        }
    }

    public interface OnFrameLayoutHeaderListener {
        /**
         * 获取需要展示的置顶部分
         *
         * @return 置顶显示的view
         */
        View getPinnedHeader();

        /**
         * index 从左到右数，1 开始 。 hearderPlaceHolderView 即 getPinnedHeader()所返回的view
         *
         */
        void clickPinnedHeader(int index, View hearderPlaceHolderView);
    }
}
