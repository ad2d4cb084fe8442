// Stand-in for the Android support library's RecyclerView (not served here): creates and binds one ViewHolder per
// adapter item, lays all of them out through its LayoutManager, scrolls, and applies the adapter's change notifications.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int VERTICAL = 1;

    public static final int NO_POSITION = -1;
    private static final int INVALID_TYPE = -1;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator;

    /** The holders in adapter order; their item views are this view's children in the same order. */
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<UpdateOp> mPendingOps = new ArrayList<>();
    private boolean mDataSetChanged;

    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveItemTouchListener;

    private int mScrollOffset;
    private int mPendingScrollPosition = NO_POSITION;
    private int mLastFirstVisible = NO_POSITION;
    private int mLastLastVisible = NO_POSITION;
    private int mLastLayoutOffset;

    private int mInterceptRequestLayout;
    private boolean mLaidOut;

    private final int mTouchSlop;
    private float mLastTouchX;
    private float mLastTouchY;
    private boolean mDragging;

    private final Rect mTmpRect = new Rect();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            createLayoutManagerFromAttributes(context, attrs);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Adapter, layout manager, decorations, listeners

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(this);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder holder : new ArrayList<>(mHolders)) {
            dropHolder(holder, false);
        }
        mHolders.clear();
        mPendingOps.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(this);
            adapter.onAttachedToRecyclerView(this);
        }
        mDataSetChanged = true;
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView: " + layout.mRecyclerView);
            }
            layout.mRecyclerView = this;
        }
        mScrollOffset = 0;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * The animator is only stored and never used, so adapter changes show at once. The support
     * library's RecyclerView runs a DefaultItemAnimator unless another is set, and animates added,
     * removed, moved and changed items through it.
     */
    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        if (mItemDecorations.isEmpty()) {
            setWillNotDraw(false);
        }
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.add(listener);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Children and holders

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != null && child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return holderForView(child);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = child == null ? null : holderForView(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float translationX = child.getTranslationX();
            float translationY = child.getTranslationY();
            if (x >= child.getLeft() + translationX && x <= child.getRight() + translationX
                    && y >= child.getTop() + translationY && y <= child.getBottom() + translationY) {
                return child;
            }
        }
        return null;
    }

    private ViewHolder holderForView(View view) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == view) {
                return holder;
            }
        }
        return null;
    }

    /** The holder's position in the adapter once the notifications not yet laid out are taken into account. */
    int adapterPositionFor(ViewHolder holder) {
        if (holder.mOwner != this || holder.mPosition == NO_POSITION || mDataSetChanged) {
            return NO_POSITION;
        }
        int position = holder.mPosition;
        for (UpdateOp op : mPendingOps) {
            position = op.apply(position);
            if (position == NO_POSITION) {
                break;
            }
        }
        return position;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Change notifications from the adapter: queued, applied on the next measure or layout pass

    void onDataSetChanged() {
        mDataSetChanged = true;
        mPendingOps.clear();
        requestLayout();
    }

    /**
     * Notifications are queued even while a layout pass is binding items, and another layout is
     * posted afterwards. The support library's RecyclerView throws IllegalStateException when a
     * notification arrives while it is computing a layout or scrolling.
     */
    void onItemRangeOp(int type, int start, int count, Object payload) {
        if (mDataSetChanged) {
            requestLayout();
            return;
        }
        mPendingOps.add(new UpdateOp(type, start, count, payload));
        requestLayout();
    }

    /** Brings the holders in line with the adapter; returns true when anything was created, bound or removed. */
    private boolean consumePendingUpdates() {
        if (mAdapter == null) {
            mPendingOps.clear();
            mDataSetChanged = false;
            return false;
        }
        if (mLayout == null || (!mDataSetChanged && mPendingOps.isEmpty())) {
            // without a layout manager nothing is created or bound; the notifications wait for one
            return false;
        }
        mInterceptRequestLayout++;
        try {
            int count = mAdapter.getItemCount();
            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<ViewHolder> pool = new ArrayList<>();
            boolean full = mDataSetChanged;
            if (!full) {
                for (ViewHolder holder : mHolders) {
                    entries.add(new Entry(holder));
                }
                for (UpdateOp op : mPendingOps) {
                    if (!op.applyTo(entries, pool)) {
                        full = true;
                        break;
                    }
                }
                if (entries.size() != count) {
                    full = true;
                }
            }
            if (full) {
                entries.clear();
                pool.clear();
                pool.addAll(mHolders);
                for (int i = 0; i < count; i++) {
                    entries.add(new Entry(null));
                }
            }
            mPendingOps.clear();
            mDataSetChanged = false;

            int[] types = new int[count];
            for (int i = 0; i < count; i++) {
                types[i] = mAdapter.getItemViewType(i);
                Entry entry = entries.get(i);
                if (entry.holder != null && entry.holder.mItemViewType != types[i]) {
                    pool.add(entry.holder);
                    entry.holder = null;
                    entry.fullUpdate = true;
                    entry.needsBind = true;
                }
            }
            for (int i = 0; i < count; i++) {
                Entry entry = entries.get(i);
                if (entry.holder == null) {
                    entry.holder = takeFromPool(pool, types[i]);
                }
            }
            for (ViewHolder holder : pool) {
                dropHolder(holder, true);
            }
            // A holder is created for every adapter item that has none, so every item gets a bound
            // view that stays attached. The support library's RecyclerView creates and binds only
            // the holders needed to fill the visible area, and recycles views that scroll out of
            // it.
            for (int i = 0; i < count; i++) {
                Entry entry = entries.get(i);
                if (entry.holder == null) {
                    entry.holder = createViewHolder(types[i]);
                }
            }

            mHolders.clear();
            for (int i = 0; i < count; i++) {
                ViewHolder holder = entries.get(i).holder;
                holder.mOwner = this;
                holder.mPosition = i;
                mHolders.add(holder);
            }
            for (int i = 0; i < count; i++) {
                Entry entry = entries.get(i);
                if (entry.needsBind) {
                    List<Object> payloads = entry.fullUpdate
                            ? Collections.emptyList() : Collections.unmodifiableList(entry.payloads);
                    //noinspection unchecked
                    mAdapter.onBindViewHolder(entry.holder, i, payloads);
                }
            }
            syncChildren();
            return true;
        } finally {
            mInterceptRequestLayout--;
        }
    }

    private ViewHolder takeFromPool(ArrayList<ViewHolder> pool, int type) {
        for (int i = 0; i < pool.size(); i++) {
            if (pool.get(i).mItemViewType == type) {
                return pool.remove(i);
            }
        }
        return null;
    }

    private ViewHolder createViewHolder(int type) {
        ViewHolder holder = mAdapter.onCreateViewHolder(this, type);
        if (holder == null) {
            throw new IllegalStateException("onCreateViewHolder returned null for view type " + type);
        }
        if (holder.itemView.getParent() != null) {
            throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are"
                    + " not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean"
                    + " attachToRoot)");
        }
        holder.mItemViewType = type;
        return holder;
    }

    private void dropHolder(ViewHolder holder, boolean inLayout) {
        if (holder.itemView.getParent() == this) {
            if (inLayout) {
                removeViewInLayout(holder.itemView);
            } else {
                removeView(holder.itemView);
            }
        }
        holder.mOwner = null;
        holder.mPosition = NO_POSITION;
    }

    /** Makes the children exactly the holders' item views, in adapter order. */
    private void syncChildren() {
        for (int i = 0; i < mHolders.size(); i++) {
            View view = mHolders.get(i).itemView;
            int current = indexOfChild(view);
            if (current == i) {
                continue;
            }
            if (current >= 0) {
                detachViewFromParent(current);
                attachViewToParent(view, i, view.getLayoutParams());
            } else {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                } else if (!checkLayoutParams(lp)) {
                    lp = generateLayoutParams(lp);
                }
                addViewInLayout(view, i, lp, true);
            }
        }
        while (getChildCount() > mHolders.size()) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
        invalidate();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Measure, layout, draw

    @Override
    public void requestLayout() {
        if (mInterceptRequestLayout > 0) {
            return;
        }
        super.requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        consumePendingUpdates();
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        if (mLayout == null) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), minWidth),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), minHeight));
            return;
        }
        mInterceptRequestLayout++;
        try {
            mLayout.measureItems(widthSpec, heightSpec);
        } finally {
            mInterceptRequestLayout--;
        }
        setMeasuredDimension(
                chooseSize(widthSpec, mLayout.mContentWidth + getPaddingLeft() + getPaddingRight(), minWidth),
                chooseSize(heightSpec, mLayout.mContentHeight + getPaddingTop() + getPaddingBottom(), minHeight));
    }

    private static int chooseSize(int spec, int desired, int min) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean updated = consumePendingUpdates();
        if (mLayout == null) {
            mLaidOut = true;
            return;
        }
        mInterceptRequestLayout++;
        try {
            if (updated || mLayout.mItemCount != getChildCount()) {
                mLayout.measureItems(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            }
            if (mPendingScrollPosition != NO_POSITION) {
                int target = mPendingScrollPosition;
                mPendingScrollPosition = NO_POSITION;
                if (target < mLayout.mItemCount) {
                    mScrollOffset = offsetShowing(target);
                }
            }
            mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScrollOffset()));
            mLayout.layoutItems(mScrollOffset);
        } finally {
            mInterceptRequestLayout--;
        }
        mLaidOut = true;
        dispatchScrolledAfterLayout();
        if (mDataSetChanged || !mPendingOps.isEmpty()) {
            // notifications sent while binding: lay out again once this pass is over
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(c, this);
        }
    }

    /** Sums the decorations' offsets around the item at this position. */
    Rect getItemDecorInsets(int position) {
        Rect insets = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            mTmpRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTmpRect, position, this);
            insets.left += mTmpRect.left;
            insets.top += mTmpRect.top;
            insets.right += mTmpRect.right;
            insets.bottom += mTmpRect.bottom;
        }
        return insets;
    }

    /**
     * This stub gives plain MarginLayoutParams whether or not a layout manager is set. The support
     * library's RecyclerView asks its LayoutManager for RecyclerView.LayoutParams and throws
     * IllegalStateException when no LayoutManager is set.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Scrolling

    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout == null) {
            return;
        }
        if (!mLaidOut || mDataSetChanged || !mPendingOps.isEmpty() || isLayoutRequested()
                || position < 0 || position >= mLayout.mItemCount) {
            scrollToPosition(position);
            return;
        }
        // The target is reached in one jump, with a single onScrolled call for the whole distance.
        // The support library's RecyclerView hands the request to its LayoutManager, which
        // animates the scroll over several frames.
        scrollContent(offsetShowing(position) - mScrollOffset);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        scrollContent(mLayout.isVertical() ? y : x);
    }

    /** Scrolls the items along the layout's axis; returns the distance scrolled. */
    private int scrollContent(int delta) {
        int target = Math.max(0, Math.min(mScrollOffset + delta, maxScrollOffset()));
        int consumed = target - mScrollOffset;
        if (consumed == 0) {
            return 0;
        }
        mScrollOffset = target;
        mLayout.layoutItems(mScrollOffset);
        mLastLayoutOffset = mScrollOffset;
        mLastFirstVisible = mLayout.firstVisiblePosition();
        mLastLastVisible = mLayout.lastVisiblePosition();
        invalidate();
        if (mLayout.isVertical()) {
            dispatchOnScrolled(0, consumed);
        } else {
            dispatchOnScrolled(consumed, 0);
        }
        return consumed;
    }

    private int viewportSize() {
        return mLayout.isVertical()
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScrollOffset() {
        if (mLayout == null) {
            return 0;
        }
        return Math.max(0, mLayout.contentMainSize() - viewportSize());
    }

    /** The scroll offset that brings the item fully into view with the least movement. */
    private int offsetShowing(int position) {
        int start = mLayout.itemStart(position);
        int end = start + mLayout.itemSize(position);
        int viewport = viewportSize();
        int offset = mScrollOffset;
        if (end - start > viewport || start < offset) {
            offset = start;
        } else if (end > offset + viewport) {
            offset = end - viewport;
        }
        return Math.max(0, Math.min(offset, maxScrollOffset()));
    }

    private void dispatchScrolledAfterLayout() {
        int first = mLayout.firstVisiblePosition();
        int last = mLayout.lastVisiblePosition();
        if (first != mLastFirstVisible || last != mLastLastVisible || mScrollOffset != mLastLayoutOffset) {
            mLastFirstVisible = first;
            mLastLastVisible = last;
            mLastLayoutOffset = mScrollOffset;
            dispatchOnScrolled(0, 0);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.isVertical() ? mScrollOffset : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.isVertical() ? mLayout.contentMainSize() : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.isVertical() ? viewportSize() : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mLayout != null && !mLayout.isVertical() ? mScrollOffset : 0;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && !mLayout.isVertical() ? mLayout.contentMainSize() : 0;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return mLayout != null && !mLayout.isVertical() ? viewportSize() : 0;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Touch: item touch listeners first, then dragging scrolls the items

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            mActiveItemTouchListener = null;
        }
        for (OnItemTouchListener listener : new ArrayList<>(mItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                mActiveItemTouchListener = listener;
                return true;
            }
        }
        if (mLayout == null) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = mLayout.isVertical() ? e.getY() - mLastTouchY : e.getX() - mLastTouchX;
                if (!mDragging && Math.abs(delta) > mTouchSlop) {
                    mDragging = true;
                    mLastTouchX = e.getX();
                    mLastTouchY = e.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListener(e)) {
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float delta = mLayout.isVertical() ? e.getY() - mLastTouchY : e.getX() - mLastTouchX;
                if (!mDragging && Math.abs(delta) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // When a drag starts, the whole distance from the last recorded point is scrolled,
                // slop included. The support library's RecyclerView first takes the touch slop off
                // that distance, so the content does not jump when dragging begins.
                if (mDragging) {
                    scrollContent(-Math.round(delta));
                    mLastTouchX = e.getX();
                    mLastTouchY = e.getY();
                }
                break;
            }
            // Lifting the finger here only ends the drag. The support library's RecyclerView also
            // starts a fling from the tracked velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean dispatchToItemTouchListener(MotionEvent e) {
        int action = e.getActionMasked();
        if (mActiveItemTouchListener != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                mActiveItemTouchListener = null;
            } else {
                mActiveItemTouchListener.onTouchEvent(this, e);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mActiveItemTouchListener = null;
                }
                return true;
            }
        }
        if (action != MotionEvent.ACTION_DOWN) {
            for (OnItemTouchListener listener : new ArrayList<>(mItemTouchListeners)) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    mActiveItemTouchListener = listener;
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // app:layoutManager in a layout file

    private void createLayoutManagerFromAttributes(Context context, AttributeSet attrs) {
        String name = null;
        int orientation = VERTICAL;
        int spanCount = 1;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attribute = attrs.getAttributeName(i);
            if ("layoutManager".equals(attribute)) {
                name = attrs.getAttributeValue(i);
            } else if ("spanCount".equals(attribute)) {
                spanCount = attrs.getAttributeIntValue(i, 1);
            }
        }
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        orientation = attrs.getAttributeIntValue(ANDROID_NS, "orientation", orientation);
        name = name.trim();
        if (name.startsWith(".")) {
            name = context.getPackageName() + name;
        } else if (!name.contains(".")) {
            name = RecyclerView.class.getPackage().getName() + "." + name;
        }
        // Only GridLayoutManager and LinearLayoutManager are recognised, and any other class name
        // throws. The support library's RecyclerView loads the named class by reflection and
        // instantiates any LayoutManager subclass through its constructor.
        LayoutManager layout;
        if (name.equals(GridLayoutManager.class.getName())) {
            GridLayoutManager grid = new GridLayoutManager(context, spanCount);
            grid.setOrientation(orientation);
            layout = grid;
        } else if (name.equals(LinearLayoutManager.class.getName())) {
            // reverseLayout is always false here, and app:reverseLayout and app:stackFromEnd are
            // never read. The support library's LinearLayoutManager reads both from the layout
            // file.
            layout = new LinearLayoutManager(context, orientation, false);
        } else {
            throw new IllegalStateException(attrs.getPositionDescription()
                    + ": Unable to find LayoutManager " + name);
        }
        setLayoutManager(layout);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Nested types

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mOwner.adapterPositionFor(this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract int getItemCount();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        void registerObserver(RecyclerView recyclerView) {
            mObservers.add(recyclerView);
        }

        void unregisterObserver(RecyclerView recyclerView) {
            mObservers.remove(recyclerView);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(mObservers)) {
                recyclerView.onDataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            dispatch(UpdateOp.UPDATE, positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            dispatch(UpdateOp.ADD, positionStart, itemCount, null);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            dispatch(UpdateOp.REMOVE, positionStart, itemCount, null);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            dispatch(UpdateOp.MOVE, fromPosition, toPosition, null);
        }

        private void dispatch(int type, int start, int count, Object payload) {
            if (type != UpdateOp.MOVE && count < 1) {
                return;
            }
            for (RecyclerView recyclerView : new ArrayList<>(mObservers)) {
                recyclerView.onItemRangeOp(type, start, count, payload);
            }
        }
    }

    /**
     * Places the items. The stand-in's managers lay out every item (no recycling): {@link #measureItems} measures the
     * children and works out where each item sits in the scrolled content, {@link #layoutItems} places them.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mItemCount;
        int mContentWidth;
        int mContentHeight;

        abstract boolean isVertical();

        abstract void measureItems(int widthSpec, int heightSpec);

        abstract void layoutItems(int scrollOffset);

        abstract int itemStart(int position);

        abstract int itemSize(int position);

        abstract int firstVisiblePosition();

        abstract int lastVisiblePosition();

        int contentMainSize() {
            return isVertical() ? mContentHeight : mContentWidth;
        }

        /** The measure spec for a child, as the support library's LayoutManager.getChildMeasureSpec works it out. */
        static int childMeasureSpec(int parentSize, int parentMode, int padding, int childDimension,
                boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = MeasureSpec.UNSPECIFIED;
            if (canScroll) {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                        && parentMode != MeasureSpec.UNSPECIFIED) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resultSize = size;
                    resultMode = parentMode;
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    resultSize = size;
                    resultMode = parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY
                            ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED;
                }
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }
    }

    /**
     * This stub has no onDrawOver. The support library's RecyclerView also calls each decoration's
     * onDrawOver after its children are drawn.
     */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class ItemAnimator {
    }

    /**
     * Only onScrolled is offered here, and no scroll state is kept. The support library's
     * OnScrollListener also has onScrollStateChanged, which RecyclerView calls as it goes between
     * idle, dragging and settling.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * This stub declares no onRequestDisallowInterceptTouchEvent. The support library's
     * RecyclerView forwards requestDisallowInterceptTouchEvent to each item touch listener through
     * that method.
     */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }

    public static class SimpleOnItemTouchListener implements OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** One item's state while the queued notifications are applied. */
    private static final class Entry {
        ViewHolder holder;
        boolean needsBind;
        boolean fullUpdate;
        final ArrayList<Object> payloads = new ArrayList<>();

        Entry(ViewHolder holder) {
            this.holder = holder;
            this.needsBind = holder == null;
            this.fullUpdate = holder == null;
        }
    }

    /** A queued adapter notification. For MOVE, itemCount holds the target position. */
    private static final class UpdateOp {
        static final int ADD = 1;
        static final int REMOVE = 2;
        static final int UPDATE = 4;
        static final int MOVE = 8;

        final int type;
        final int positionStart;
        final int itemCount;
        final Object payload;

        UpdateOp(int type, int positionStart, int itemCount, Object payload) {
            this.type = type;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
            this.payload = payload;
        }

        /** Where an item at this position before the notification is after it. */
        int apply(int position) {
            switch (type) {
                case ADD:
                    return position >= positionStart ? position + itemCount : position;
                case REMOVE:
                    if (position < positionStart) {
                        return position;
                    }
                    return position < positionStart + itemCount ? NO_POSITION : position - itemCount;
                case MOVE: {
                    int from = positionStart;
                    int to = itemCount;
                    if (position == from) {
                        return to;
                    }
                    if (from < to && position > from && position <= to) {
                        return position - 1;
                    }
                    if (from > to && position >= to && position < from) {
                        return position + 1;
                    }
                    return position;
                }
                default:
                    return position;
            }
        }

        /** Applies the notification to the entries; false when it does not fit them. */
        boolean applyTo(ArrayList<Entry> entries, ArrayList<ViewHolder> pool) {
            int size = entries.size();
            switch (type) {
                case ADD:
                    if (positionStart < 0 || positionStart > size) {
                        return false;
                    }
                    for (int i = 0; i < itemCount; i++) {
                        entries.add(positionStart, new Entry(null));
                    }
                    return true;
                case REMOVE:
                    if (positionStart < 0 || positionStart + itemCount > size) {
                        return false;
                    }
                    for (int i = 0; i < itemCount; i++) {
                        Entry removed = entries.remove(positionStart);
                        if (removed.holder != null) {
                            pool.add(removed.holder);
                        }
                    }
                    return true;
                case UPDATE:
                    if (positionStart < 0 || positionStart + itemCount > size) {
                        return false;
                    }
                    for (int i = positionStart; i < positionStart + itemCount; i++) {
                        Entry entry = entries.get(i);
                        entry.needsBind = true;
                        if (payload == null) {
                            entry.fullUpdate = true;
                        } else {
                            entry.payloads.add(payload);
                        }
                    }
                    return true;
                case MOVE:
                    if (positionStart < 0 || positionStart >= size || itemCount < 0 || itemCount >= size) {
                        return false;
                    }
                    entries.add(itemCount, entries.remove(positionStart));
                    return true;
                default:
                    return false;
            }
        }
    }
}
