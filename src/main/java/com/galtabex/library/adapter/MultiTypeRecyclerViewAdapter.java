/*
 * Shows a list of items in a RecyclerView with an optional header row before them and an optional
 * footer row after them. getItemViewType, bindHolder and getItem share the same position rule:
 * header at 0, content shifted by the header count, footer at items.size() plus the header count.
 * The header and footer views are inflated once when set, while content holders are built from the
 * subclass's getItemFactory. Each data change calls a notify method so the list redraws.
 */
package com.galtabex.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用多类型ViewHolder的RecyclerAdapter
 */
public abstract class MultiTypeRecyclerViewAdapter<D> extends RecyclerView.Adapter {
    private List<D> items;
    private Context context;
    private RecyclerView recyclerView;

    /**
     * View type codes returned by getItemViewType and switched on in createHolder; the content
     * layout itself comes from the factory.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_FOOTER = 4;

    /**
     * A header or footer counts as present only when both its holder and its data are non-null.
     */
    private AbsMultiTypeRecyclerViewHolder headerHolder;
    private Object headerData;
    private AbsMultiTypeRecyclerViewHolder footerHolder;
    private Object footerData;

    public MultiTypeRecyclerViewAdapter(RecyclerView recyclerView) {
        items = new ArrayList<>();
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
    }

    public List<D> getItems() {
        return items;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list; an
     * empty list leaves no content rows.
     */
    public void setItems(List<D> items) {
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<D> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Needs the RecyclerView from the constructor, because the header layout is inflated with it
     * as parent but not attached. Calling this again replaces both the holder and the data.
     */
    public <DH> void setHeader(DH headerData, RecyclerDelegate<DH> headerFactory) {
        checkRecyclerView();
        this.headerData = headerData;
        View view = LayoutInflater.from(context).inflate(headerFactory.getItemLayoutResId(), recyclerView, false);
        headerHolder = new AbsMultiTypeRecyclerViewHolder<>(view, headerFactory);
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return hasHeaderView();
    }

    private boolean hasHeaderView() {
        return headerHolder != null&&headerData!=null;
    }

    public void removeHeader() {
        if (hasHeaderView()) {
            notifyItemRemoved(0);
            headerHolder = null;
            headerData = null;
        }
    }

    private void checkRecyclerView() {
        if (recyclerView == null) {
            throw new RuntimeException("如需使用headerView或者footerView 请使用 public MultiTypeRecyclerViewAdapter(RecyclerView view) 构造方法");
        }
    }

    public int getHeaderCount() {
        return hasHeaderView() ? 1 : 0;
    }

    public <DF> void setFooter(DF footerData, RecyclerDelegate<DF> footerFactory) {
        checkRecyclerView();
        this.footerData = footerData;
        View view = LayoutInflater.from(context).inflate(footerFactory.getItemLayoutResId(), recyclerView, false);
        footerHolder = new AbsMultiTypeRecyclerViewHolder<>(view, footerFactory);
        notifyDataSetChanged();
    }

    public void removeFooter() {
        if (hasFooterView()) {
            // The footer sits after the content and the header, so with 3 items and a header its
            // position is 3 + 1 = 4.
            notifyItemRemoved(items.size() + (hasHeaderView() ? 1 : 0));
            footerHolder = null;
        }
    }

    private boolean hasFooterView() {
        return footerHolder != null&&footerData!=null;
    }

    public int getFooterCount() {
        return hasFooterView() ? 1 : 0;
    }

    /**
     * viewType is used here directly as a layout resource id.
     */
    public View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(viewType, parent, false);
    }

    public AbsMultiTypeRecyclerViewHolder<D> createContentHolder(ViewGroup parent) {
        RecyclerDelegate<D> itemFactory = getItemFactory();
        return new AbsMultiTypeRecyclerViewHolder<>(inflateItemView(parent, itemFactory.getItemLayoutResId()), itemFactory);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a header, 3 items and a footer: position 0 is TYPE_HEADER, 1 to 3 are
        // TYPE_CONTENT, and 4 is TYPE_FOOTER. The header test runs first.
        if (position == 0 && hasHeaderView()) {
            return TYPE_HEADER;
        }
        if (hasFooterView() && position == items.size() + (hasHeaderView() ? 1 : 0)) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // Content count plus one for each present header or footer, e.g. 3 + 1 + 1 = 5.
        return items.size() + (hasHeaderView() ? 1 : 0) + (hasFooterView() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The header and footer types return the one holder built in setHeader or setFooter, and throw
     * if none was set. A type not among the three gives null.
     */
    public AbsMultiTypeRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                if (headerHolder != null) {
                    return headerHolder;
                } else {
                    throw new RuntimeException("not add headerView");
                }
            case TYPE_FOOTER:
                if (footerHolder != null) {
                    return footerHolder;
                } else {
                    throw new RuntimeException("not add footerView");
                }
            case TYPE_CONTENT:
                return createContentHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AbsMultiTypeRecyclerViewHolder) holder, position);
    }

    /**
     * The view's tag is set to the row's data before binding, so listeners can read it back.
     * Header and footer rows are bound through their own delegates with their stored data, and
     * content rows through the holder's delegate with the list item.
     */
    public void bindHolder(AbsMultiTypeRecyclerViewHolder holder, int position) {
        holder.getView().setTag(getItem(position));
        if (position == 0 && hasHeaderView()) {
            headerHolder.getViewHolderDelegate().onBindItem(holder.getView(),
                    headerData, position);
        } else if (hasFooterView() && position == items.size() + (hasHeaderView() ? 1 : 0)) {
            footerHolder.getViewHolderDelegate().onBindItem(holder.getView(),
                    footerData, position);
        } else {
            holder.getViewHolderDelegate().onBindItem(holder.getView(), getItem(position), position);
        }

    }

    public Object getItem(int position) {
        if (hasHeaderView() && position == 0) {
            return headerData;
        }
        if (hasFooterView() && position == items.size() + (hasHeaderView() ? 1 : 0)) {
            return footerData;
        }
        // Removes the header offset: with a header, position 1 maps to items index 0.
        int realIndex = position - (hasHeaderView()?1:0);
        return items.get(realIndex);
    }

    public abstract RecyclerDelegate<D> getItemFactory();

}
