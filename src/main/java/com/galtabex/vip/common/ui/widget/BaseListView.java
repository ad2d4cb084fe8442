/*
 * A ListView base that listens to its own scroll once init is called and leaves footer creation to
 * subclasses. It can also restore a saved scroll position: saveListViewPosition records the first
 * visible position and its offset, and the observer on the current adapter applies them once, on
 * the next data change. setAdapter moves that observer from the old adapter to the new one, so
 * only one adapter holds it at a time.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带footer的ListView基类：子类在 {@link #createFooterView()} 中创建footer，在 {@link #init()} 中完成初始化；
 * 自己监听滚动（子类覆写 onScrollStateChanged），{@link #saveListViewPosition()} 记下的位置在下一次数据变化后恢复。
 */
public abstract class BaseListView extends ListView implements AbsListView.OnScrollListener {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    /**
     * -1 means no saved position is waiting to be restored.
     */
    private int savedPosition = -1;
    private int savedTop;
    private ListAdapter observedAdapter;

    private final DataSetObserver positionRestorer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (savedPosition >= 0) {
                final int position = savedPosition;
                final int top = savedTop;
                // Cleared before restoring, so only the first data change after a save moves the
                // list and later changes leave the scroll alone.
                savedPosition = -1;
                // Posted so the selection runs after the current message, by which point the list
                // has handled the data change.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setSelectionFromTop(position, top);
                    }
                });
            }
        }
    };

    public BaseListView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 创建列表的footer
     */
    public abstract View createFooterView();

    /**
     * 初始化：监听自己的滚动
     */
    public void init() {
        setOnScrollListener(this);
    }

    /**
     * 记下当前第一个可见条目的位置和偏移，数据下一次变化后恢复到这里
     */
    public void saveListViewPosition() {
        savedPosition = getFirstVisiblePosition();
        View first = getChildAt(0);
        // Offset of the first child's top from the top padding, negative when the child is partly
        // scrolled off; for example, a top of 10 with padding 16 gives -6. With no child, such as
        // an empty list, 0 is stored.
        savedTop = first == null ? 0 : first.getTop() - getPaddingTop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            // Unregistering from the previous adapter stops its later changes from moving this
            // list.
            observedAdapter.unregisterDataSetObserver(positionRestorer);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(positionRestorer);
        }
    }

    /**
     * Empty, so subclasses override only the scroll callbacks they need.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
