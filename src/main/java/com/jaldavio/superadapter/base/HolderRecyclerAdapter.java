/*
 * RecyclerView version of the holder pattern. onCreateViewHolder picks an ItemHolder by view type,
 * builds the row through createViewObject and inflateView, tags the root with the view object, and
 * stores the holder in a HolderViewHolder. onBindViewHolder reads both back and calls bindData.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.superadapter.R;

import java.util.List;

public abstract class HolderRecyclerAdapter<Data, GView> extends DataRecyclerAdapter<Data> {

    public HolderRecyclerAdapter(Context context) {
        super(context);
    }

    public HolderRecyclerAdapter(Context context, List<Data> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder<Data, GView> holder = getHolder(viewType);
        // The HolderViewHolder constructor only builds the view, so the holder is stored
        // afterwards by setHolder.
        HolderViewHolder viewHolder = new HolderViewHolder(holder, parent);
        viewHolder.setHolder(holder);
        return viewHolder;
    }

    protected View createView(ItemHolder<Data, GView> holder, ViewGroup parent) {
        GView obj = createViewObject(holder, parent);
        View view = inflateView(obj);
        view.setTag(R.id.tag_g_view, obj);
        return view;
    }

    protected abstract GView createViewObject(ItemHolder<Data, GView> holder, ViewGroup parent);

    protected abstract View inflateView(GView gItem);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder<Data, GView> itemHolder = ((HolderViewHolder) holder).getHolder();
        // Every ViewHolder reaching here was made by onCreateViewHolder, so it is a
        // HolderViewHolder whose itemView carries the view object tag.
        itemHolder.bindData(getItem(position), (GView) holder.itemView.getTag(R.id.tag_g_view), position);
    }

    protected abstract ItemHolder<Data, GView> getHolder(int viewType);

    private class HolderViewHolder extends RecyclerView.ViewHolder {

        private ItemHolder<Data, GView> holder;


        public HolderViewHolder(ItemHolder<Data, GView> holder, ViewGroup parent) {
            // createView runs inside the super call, which works because this inner class can
            // reach the outer adapter instance.
            super(createView(holder, parent));

        }

        public void setHolder(ItemHolder<Data, GView> holder) {
            this.holder = holder;
        }

        public ItemHolder<Data, GView> getHolder() {
            return holder;
        }
    }

}
