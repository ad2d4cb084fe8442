/*
 * TextView that paints its text with a two-colour vertical gradient instead of its normal colour.
 * init reads the start and end colours from styled attributes, falling back to black and gray_99.
 * onDraw builds a new gradient from the current measured size on every frame and draws the text
 * itself, centred in the view.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galtabex.vip.R;

// Android 文字渐变颜色

public class LinearGradientTextView extends AppCompatTextView {
	private LinearGradient mLinearGradient;
	private Paint mPaint;
	private int mViewWidth = 0;
	private Rect mTextBound = new Rect();

	private float[] mTransparentArr;
	private int[] mColorArr;


	public LinearGradientTextView(Context context) {
		super(context);
		init(context,null);
	}

	public LinearGradientTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	private int getColorId(int resId){
		return getContext().getResources().getColor(resId);
	}

	private void init(Context context,@Nullable AttributeSet attrs){
		if(attrs != null){
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientTextView);

			float alpha_start = 1.0f;
			if (typedArray.hasValue(3)) {
				alpha_start = attrs.getAttributeFloatValue(3, 1.0f);
			}

			float cast = 1.0f;
			if (typedArray.hasValue(1)) {
				cast = typedArray.getFloat(1, 1.0f);
			}

			mTransparentArr = new float[]{alpha_start,1f};

			// Each colour is read only when its attribute is set; otherwise the black or gray_99
			// default stands.
			int color_start = getColorId(R.color.black);
			if (typedArray.hasValue(2)) {
				color_start = typedArray.getColor(2, getColorId(R.color.black));
			}
			int color_end = getColorId(R.color.gray_99);
			if (typedArray.hasValue(0)) {
				color_end = typedArray.getColor(0, getColorId(R.color.gray_99));
			}
			mColorArr = new int[]{color_start,color_end};
			typedArray.recycle();
		} else {
			mTransparentArr = new float[]{1f,1f};
			mColorArr = new int[]{getColorId(R.color.black),getColorId(R.color.gray_99)};
		}
	}


	@Override
	protected void onDraw(Canvas canvas) {
		mViewWidth = getMeasuredWidth();
		// getPaint returns the TextView's own paint, so the shader set here stays on it after this
		// draw.
		mPaint = getPaint();
		String mTextContent = getText().toString();
		mPaint.getTextBounds(mTextContent, 0, mTextContent.length(), mTextBound);
		// The gradient runs from the top edge to the bottom edge at the horizontal centre. With
		// null positions the two colours spread evenly, and REPEAT tiles the gradient beyond those
		// edges.
		mLinearGradient = new LinearGradient(mViewWidth/2,0,mViewWidth/2, getMeasuredHeight(), mColorArr,null, Shader.TileMode.REPEAT); //文字梯度渐变
		mPaint.setShader(mLinearGradient);
		// super.onDraw is not called, so only this single line is drawn, centred by its bounds.
		// For example, 80px-wide text in a 200px-wide view starts at x 60.
		canvas.drawText(mTextContent, getMeasuredWidth()/2-mTextBound.width()/2, getMeasuredHeight()/2 + mTextBound.height()/2, mPaint);
	}

}
