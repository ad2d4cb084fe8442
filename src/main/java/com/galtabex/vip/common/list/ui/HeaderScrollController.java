/*
 * Shows or hides a header through a ListHeaderAnimator, based on how far a ListView or
 * RecyclerView has scrolled past a target view inside its first item. Each bind method installs a
 * scroll listener. The listener works out a scroll offset from the first visible child and passes
 * the comparison with the target's bottom to toggleHeader. When the first item is off screen the
 * header is shown, and when no target can be measured the first visible position alone decides.
 * Both bind methods log and return without installing anything if the animator is null or no
 * target is given.
 */
package com.galtabex.vip.common.list.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galtabex.library.file.Logger2;

/**
 * 列表滑动超过首个目标视图时显示头部，否则隐藏头部。
 */
public class HeaderScrollController {
    /**
     * 头部显示/隐藏动画
     */
    private ListHeaderAnimator header;

    public HeaderScrollController(ListHeaderAnimator header) {
        this.header = header;
    }

    /**
     * setOnScrollListener replaces any scroll listener already set on the ListView, so this
     * binding takes over that single slot.
     */
    public void bindListViewScroll(final ListView listView, final View firstTarget) {
        if (header == null || firstTarget == null) {
            Logger2.logDebug("no header view or scroll first target");
            return;
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listView == null) return;
                if (firstVisibleItem == 0) {
                    View firstVisibleChild = listView.getChildAt(0);
                    if (firstVisibleChild != null) {
                        int itemHeight = firstVisibleChild.getHeight();
                        // This branch only runs at position 0, so the product term is zero and
                        // scrollY is the negated top of the first child. For example, a child
                        // whose top is -120 gives scrollY 120, and the header appears once that
                        // exceeds the target's bottom.
                        int scrollY = (listView.getFirstVisiblePosition()) * itemHeight - firstVisibleChild.getTop();

                        if (firstTarget != null) {
                            toggleHeader(scrollY > firstTarget.getBottom());
                            return;
                        }
                    }
                }

                // Reached when the first item is off screen, which shows the header, or when no
                // child exists at position 0, which hides it.
                toggleHeader(firstVisibleItem != 0);
            }
        });
    }

    /**
     * addOnScrollListener adds to the listeners already on the RecyclerView, so binding twice
     * stacks two listeners. A targetId of 0 is treated as no target.
     */
    public void bindRecyclerViewScroll(final RecyclerView recyclerView, final int targetId) {
        if (header == null || targetId == 0) {
            Logger2.logDebug("no header view or scroll first target");
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                if (recyclerView != null) {

                    View firstVisibleChild = recyclerView.getChildAt(0);
                    int firstPosition = recyclerView.getChildAdapterPosition(firstVisibleChild);

                    if (firstPosition == 0 && firstVisibleChild != null) {
                        // Math.abs of the first child's top gives the distance scrolled within
                        // item 0. For example, a top of -80 gives 80, which is compared with the
                        // target's bottom in that item.
                        int scrollY = Math.abs(firstVisibleChild.getTop());

                        // The target is looked up inside the current first child on every scroll
                        // event, so it follows whatever view is bound at position 0.
                        View target = firstVisibleChild.findViewById(targetId);
                        if (target != null) {
                            toggleHeader(scrollY > target.getBottom());

                            return;
                        }
                    }
                    toggleHeader(firstPosition != 0);
                }
            }
        });
    }

    /**
     * Called on every scroll callback, not only when the state flips, so the animator receives
     * repeated show or dismiss requests.
     */
    private void toggleHeader(boolean show) {
        if (show) {
            header.showHeaderSlowly();
        } else {
            header.dismissHeaderSlowly();
        }
    }
}
