/*
 * Tab item made of a Fresco image, a label and an optional badge text, inflated from one layout
 * into this LinearLayout. The attribute constructor reads the label, text size, checked and
 * unchecked colours and image ids into fields. Each public setter changes fields and then calls
 * reloadRes, which pushes all of them back to the child views. The badge view is looked up only
 * when its attribute is set in XML, so badge updates have no visible effect on other instances.
 * setCategoryParams also loads a remote image into a fixed 30dp square.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;

/**
 * tab 页面 TextView旁边有图片的自定义组合控件
 */
public class ImageText extends LinearLayout {

    private Context mContext;
    private SimpleDraweeView mImageView;
    private TextView mTextView;
    private boolean mChecked;
    private String mDownloadCount;
    private int mDownloadCountTxtColor;
    private int mDownloadCountTxtBg;
    private String mText;
    private float mTextSize;
    private int mTextColorChecked;
    private int mTextColorUnchecked;
    private int mImageSrcChechkedResId;
    private int mImageSrcUnchechkedResId;
    private TextView mTextCountView;

    /**
     * Resets the fields and inflates the layout but reads no attributes and never calls reloadRes.
     * The children keep the layout's own values until a setter runs.
     */
    public ImageText(Context context) {
        super(context);
        mContext = null;
        mImageView = null;
        mTextView = null;
        mChecked = false;
        mDownloadCount = null;
        mDownloadCountTxtColor = 0x00;
        mDownloadCountTxtBg = 0x00;
        mText= null;
        mTextSize = 0f;
        mTextColorChecked = 0x00;
        mTextColorUnchecked = 0x00;
        mImageSrcChechkedResId = 0x00;
        mImageSrcUnchechkedResId = 0x00;
        mContext = context;

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_image_text_layout, this, true);

        mImageView = (SimpleDraweeView)this.findViewById(R.id.image_iamge_text);
        mTextView = (TextView)this.findViewById(R.id.text_iamge_text);
    }

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_image_text_layout, this, true);

        mImageView = (SimpleDraweeView)this.findViewById(R.id.image_iamge_text);
        mTextView = (TextView)this.findViewById(R.id.text_iamge_text);

        // The lookups below use plain indices into the imageTextView styleable.
        TypedArray typedValue = context.obtainStyledAttributes(attrs, R.styleable.imageTextView);

        // mTextCountView is assigned only when the badge attribute exists; otherwise it stays null
        // and reloadRes skips the badge block.
        if (typedValue.hasValue(1)) {
            mTextCountView = (TextView) this.findViewById(R.id.image_iamge_count_text);
            mDownloadCount   = typedValue.getString(1);
            mDownloadCountTxtColor = typedValue.getColor(3,mContext.getResources().getColor(R.color.white));
            mDownloadCountTxtBg = typedValue.getResourceId(2, R.drawable.home_category_flag_bg);
        }

        mChecked          = typedValue.getBoolean(0, false);
        mText             = typedValue.getString(6);
        // The fallback 12 is in pixels, because getDimensionPixelSize returns pixels and reloadRes
        // applies the size with COMPLEX_UNIT_PX.
        mTextSize         = typedValue.getDimensionPixelSize(9, 12);
        mTextColorChecked     = typedValue.getColor(7,mContext.getResources().getColor(R.color.tab_bottom_font_checked));
        mTextColorUnchecked   = typedValue.getColor(8,mContext.getResources().getColor(R.color.tab_bottom_font_unchecked));
        mImageSrcChechkedResId   = typedValue.getResourceId(4, 0x00);
        mImageSrcUnchechkedResId = typedValue.getResourceId(5, 0x00);
        typedValue.recycle();
        typedValue = null;

        this.reloadRes();
    }



    /**
     * Rebuilds all visible state from the fields, so any setter can change one field and then call
     * this.
     */
    private void reloadRes()
    {
        if(TextUtils.isEmpty(mText)){
            mTextView.setText("");
        }else {
            mTextView.setText(mText);
        }
        if(mTextCountView !=null){
            mTextCountView.setText(TextUtils.isEmpty(mDownloadCount) ? "" : mDownloadCount);
            mTextCountView.setTextColor(mDownloadCountTxtColor);
            mTextCountView.setBackgroundResource(mDownloadCountTxtBg);
            // An empty or null count hides the badge with GONE. A count of 0 from setDownloadCount
            // becomes "" and so also hides it.
            mTextCountView.setVisibility(TextUtils.isEmpty(mDownloadCount) ? GONE : VISIBLE);
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTextView.setTextColor(mChecked ? mTextColorChecked : mTextColorUnchecked);
        // A resource id of 0 leaves the current image unchanged rather than clearing it. A state
        // with no image id keeps whatever the other state last showed.
        if (true == mChecked && 0 != mImageSrcChechkedResId) {
            mImageView.setImageResource(mImageSrcChechkedResId);
        }
        if (false == mChecked && 0 != mImageSrcUnchechkedResId) {
            mImageView.setImageResource(mImageSrcUnchechkedResId);
        }
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        this.reloadRes();
    }

    public void setDownloadCount(int count){
        mDownloadCount = count == 0 ? "" :String.valueOf(count);
        this.reloadRes();
    }


    public void setCategoryParams( String url, Integer num, String title){


        // Any positive num shows the fixed badge text. Zero or a negative value sets null, which
        // hides the badge.
        mDownloadCount = num > 0 ? "抢" : null;

        // An empty title keeps the label from XML or from an earlier call.
        if(!TextUtils.isEmpty(title)){
            mText = title;
        }

        this.reloadRes();

        {
            // The image is set to 30dp by 30dp on each call, before the request is built, so the
            // width check below normally passes.
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(KcApplication.instance.getAppContext(), 30);
            layoutParams.height = DensityUtil.dip2px(KcApplication.instance.getAppContext(), 30);
            mImageView.setLayoutParams(layoutParams);
        }

        if(!TextUtils.isEmpty(url)) {
            // The decode is scaled to the same 30dp size, so no more pixels are decoded than the
            // view shows.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            if (mImageView.getLayoutParams().width != 0) {
                int width = DensityUtil.dip2px(KcApplication.instance.getAppContext(), 30);
                int height = DensityUtil.dip2px(KcApplication.instance.getAppContext(), 30);
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            ImageRequest request = builder.build();
            // Passing the old controller lets Fresco reuse it. An empty url skips this block and
            // leaves the current image in place.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mImageView.getController())
                    .setImageRequest(request)
                    .build();
            mImageView.setController(controller);
        }

    }
}
