/*
 * Custom title bar that finds its child views once XML inflation finishes, then exposes setters
 * for the title text and the visibility of its parts. Clicks are routed outward: the course entry
 * forwards to a stored listener, the download area calls a supplied handler, and the settings icon
 * opens the settings screen. The child references stay null until onFinishInflate runs, so the
 * setters need a panel inflated from a layout that has these ids.
 */
package com.galtabex.vip.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.AbsDownloadCompleteFragment;
import com.galtabex.vip.kotlin.setting.SettingActivity;

/**
 * 自定义标题栏
 */
public class HeadControlPanel extends RelativeLayout {
    private final static String TAG = "HeadControlPanel";
    /**
     * Kept so setTitle(int) can resolve string resources.
     */
    private Context mContext = null;
    private TextView mTitleTxt = null;
    private ImageView mImageTitle = null;
    private LinearLayout mDownloadLl = null;
    private ImageView mDownlaodImg;
    private View mCourseView;
    private View mNewHomeworkFlag;
    private ImageView mSettingImg;

    public HeadControlPanel(Context context) {
        super(context);
        mContext = context;
    }

    public HeadControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Runs after the XML children are attached. Every child lookup happens here, so the setters
     * below work only once this has run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleTxt = (TextView) findViewById(R.id.tab_head_title);
        mImageTitle = (ImageView) findViewById(R.id.tab_head_img);
        mDownloadLl = (LinearLayout) findViewById(R.id.tab_head_download_ll);
        mDownlaodImg = (ImageView) findViewById(R.id.tab_head_download_img);
        mCourseView = findViewById(R.id.tab_head_my_course);
        mNewHomeworkFlag = findViewById(com.linglukaoyan.R.id.homework_has_new);
        mSettingImg = (ImageView) findViewById(R.id.tab_head_setting);
        // The listener field is read at click time, not captured here. setOnDayLessonClick may
        // therefore be called before or after inflation, and while the field is null a click does
        // nothing.
        mCourseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDayLessonClick != null) {
                    mOnDayLessonClick.onClick(v);
                }
            }
        });
    }

    /**
     * 设置标题文字
     * @param str 要设置的文字
     */
    public void setTitle(String str) {
        if(mTitleTxt != null)
            mTitleTxt.setText(str);
    }

    /**
     * Unlike setTitle, this has no null check, so it needs onFinishInflate to have found the title
     * image.
     */
    public void setmImageTitleVisiable(int visiable) {
        mImageTitle.setVisibility(visiable);
    }
    public void setmTextTitleVisiable(int visiable) {
        mTitleTxt.setVisibility(visiable);
    }

    /**
     * 设置标题文字
     * @param id 要设置的文字，资源id
     */
    public void setTitle(int id) {
        // Resolves the resource through the stored context and delegates, so it gets the null
        // check of the String overload.
        setTitle(mContext.getResources().getString(id));
    }

    /**
     * 设置下载管理区域显示隐藏
     * @param visibility 可见性
     */
    public void setDownloadManageVisible(int visibility) {
        mDownloadLl.setVisibility(visibility);
    }

    /**
     * The handler is captured when this is called, and a second call replaces the area's click
     * listener. A null handler makes clicks do nothing.
     */
    public void setDownloadClickListener(final AbsDownloadCompleteFragment.CompleteActionHandler listener) {
        mDownloadLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.handle();
                }
            }
        });
    }

    /**
     * 设置缓存管里图标显示隐藏
     * @param visibility 可见性
     */
    public void setDownloadManageImgVisible(int visibility){
        if (mDownlaodImg != null) {
            mDownlaodImg.setVisibility(visibility);
        }
    }

    /**
     *  设置课程列表显示隐藏
     * @param visibility 可见性
     */
    public void setCourseViewVisible(int visibility){
        if (mCourseView != null) {
            mCourseView.setVisibility(visibility);
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the marker keeps its space and nearby views do
     * not shift when it toggles.
     */
    public void setNewHomeworkVisible(boolean visible){
        if (visible) {
            mNewHomeworkFlag.setVisibility(VISIBLE);
        } else {
            mNewHomeworkFlag.setVisibility(INVISIBLE);
        }
    }

    private OnClickListener mOnDayLessonClick;


    public void setOnDayLessonClick(OnClickListener listener) {
        this.mOnDayLessonClick = listener;
    }

    /**
     *  设置设置显示隐藏
     * @param visibility 可见性
     */
    public void setSettingVisible(int visibility){
        mSettingImg.setVisibility(visibility);
        // The click listener is set on every call, even when hiding. The settings screen opens
        // only when the view's context is an Activity.
        mSettingImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext() instanceof Activity)
                    ActivityNavigator.startActivity(getContext(), SettingActivity.class);
            }
        });
    }


}
