// Stand-in for the design library's TabLayout (not served here): a horizontally scrolling strip of tabs (title text or a
// custom view) with a selection indicator, which follows a ViewPager both ways once set up with it.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int DEFAULT_HEIGHT_DP = 48;
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;
    private static final int TAB_PADDING_DP = 12;
    private static final int SCROLLABLE_TAB_MIN_WIDTH_DP = 72;

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final TabStrip mTabStrip;
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerAdapterObserver;
    private PageChangeListener mPageChangeListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new TabStrip(context);
        super.addView(mTabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // No tab attributes such as tabMode or tabIndicatorColor are read from attrs; the library
        // applies them from XML, here they can only be set in code.
        applyMode();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Tabs

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.mPosition : -1;
    }

    public void setTabMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
            applyMode();
        }
    }

    public int getTabMode() {
        return mMode;
    }

    public void setSelectedTabIndicatorColor(int color) {
        mTabStrip.mIndicatorPaint.setColor(color);
        mTabStrip.invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        mTabStrip.mIndicatorHeight = height;
        mTabStrip.invalidate();
    }

    private void addTab(CharSequence text) {
        Tab tab = new Tab();
        tab.mText = text;
        tab.mPosition = mTabs.size();
        tab.mView = new TabView(getContext(), tab);
        mTabs.add(tab);
        mTabStrip.addView(tab.mView);
        applyMode(tab.mView);
        tab.mView.update();
    }

    private void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
            tab.mView = null;
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    /** Marks the tab selected; moves the ViewPager to it when the tab was chosen on the strip. */
    void selectTab(Tab tab, boolean updatePager) {
        if (tab != mSelectedTab) {
            mSelectedTab = tab;
            for (Tab t : mTabs) {
                // Selection notifies no OnTabSelectedListener; in the library, listeners hear of
                // each selected, unselected and reselected tab.
                t.mView.setSelected(t == tab);
            }
            mTabStrip.invalidate();
            scrollToTab(tab);
        }
        if (updatePager && tab != null && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
    }

    private void scrollToTab(Tab tab) {
        if (tab == null || tab.mView == null || mMode != MODE_SCROLLABLE || getWidth() == 0) {
            return;
        }
        View view = tab.mView;
        // Jumps at once to centre the tab; the library animates this scroll.
        scrollTo(view.getLeft() + view.getWidth() / 2 - getWidth() / 2, 0);
    }

    private void applyMode() {
        setFillViewport(mMode == MODE_FIXED);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            applyMode(mTabStrip.getChildAt(i));
        }
        requestLayout();
    }

    /** Fixed tabs share the width equally; scrollable ones take their own width, at least a minimum. */
    private void applyMode(View tabView) {
        if (mMode == MODE_FIXED) {
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabView.setMinimumWidth(0);
        } else {
            tabView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabView.setMinimumWidth(dpToPx(SCROLLABLE_TAB_MIN_WIDTH_DP));
        }
    }

    /** As the design library's: 48dp high (with its padding) unless a height is given exactly. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = dpToPx(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // ViewPager

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            if (mPageChangeListener == null) {
                mPageChangeListener = new PageChangeListener();
            }
            viewPager.addOnPageChangeListener(mPageChangeListener);
            // The pager's adapter is taken once: a later ViewPager.setAdapter does not refresh the
            // tabs here, unlike the library, which listens for the pager's adapter changes.
            setPagerAdapter(viewPager.getAdapter(), true);
        } else {
            setPagerAdapter(null, false);
        }
    }

    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        setPagerAdapter(adapter, false);
    }

    private void setPagerAdapter(PagerAdapter adapter, boolean observe) {
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (observe && adapter != null) {
            if (mPagerAdapterObserver == null) {
                mPagerAdapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromPagerAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromPagerAdapter();
                    }
                };
            }
            adapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(mPagerAdapter.getPageTitle(i));
        }
        if (mViewPager != null && count > 0) {
            int current = mViewPager.getCurrentItem();
            if (current < getTabCount()) {
                selectTab(getTabAt(current), false);
            }
        }
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // the indicator jumps with the selection instead of sliding along
        }

        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < getTabCount()) {
                selectTab(getTabAt(position), false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // nothing follows the drag state
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Views

    /** The row of tab views; draws the indicator under the selected one. */
    private final class TabStrip extends LinearLayout {
        final Paint mIndicatorPaint = new Paint();
        int mIndicatorHeight;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorHeight = dpToPx(DEFAULT_INDICATOR_HEIGHT_DP);
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                    && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                mIndicatorPaint.setColor(value.data);
            } else {
                mIndicatorPaint.setColor(0xFF000000);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (mSelectedTab != null && mSelectedTab.mView != null && mIndicatorHeight > 0) {
                View view = mSelectedTab.mView;
                canvas.drawRect(view.getLeft(), getHeight() - mIndicatorHeight, view.getRight(), getHeight(),
                        mIndicatorPaint);
            }
        }
    }

    /** One tab on the strip: its title, or its custom view once one is set. Clicking it selects the tab. */
    private final class TabView extends LinearLayout {
        private final Tab mTab;
        private final TextView mTextView;
        private View mCustomView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            setClickable(true);
            setFocusable(true);
            int padding = dpToPx(TAB_PADDING_DP);
            setPadding(padding, 0, padding, 0);
            // A plain TextView: no tab text appearance or selected text colour is applied, where
            // the library styles it from tabTextAppearance and tabSelectedTextColor.
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setMaxLines(2);
            addView(mTextView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public boolean performClick() {
            boolean handled = super.performClick();
            if (!handled) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            selectTab(mTab, true);
            return true;
        }

        void update() {
            View custom = mTab.mCustomView;
            if (custom != mCustomView) {
                if (mCustomView != null && mCustomView.getParent() == this) {
                    removeView(mCustomView);
                }
                mCustomView = custom;
                if (custom != null) {
                    ViewParent parent = custom.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(custom);
                    }
                    // The custom view is added as it is; the library also fills any
                    // android.R.id.text1 TextView and android.R.id.icon ImageView inside it with
                    // the tab's text and icon.
                    addView(custom);
                }
            }
            mTextView.setText(mTab.mText);
            mTextView.setVisibility(custom == null ? View.VISIBLE : View.GONE);
            if (custom != null) {
                custom.setSelected(isSelected());
            }
        }
    }

    public static final class Tab {
        private TabView mView;
        private CharSequence mText;
        private View mCustomView;
        private int mPosition = -1;

        Tab() {
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            if (mView != null) {
                mView.update();
            }
            return this;
        }
    }
}
