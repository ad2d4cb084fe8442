/*
 * Implements ListView getView on top of ItemHolder. A new row is built through the subclass's
 * createViewObject and inflateView, then tagged with its view type, holder and view object. A
 * recycled row of the same view type reuses those tags. In both paths bindData receives the item,
 * the tagged view object and the position.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.superadapter.R;

import java.util.List;

public abstract class HolderAdapter<Data, GView> extends DataAdapter<Data> implements HolderProvider<Data, GView> {

    public HolderAdapter(Context context) {
        super(context);
    }

    public HolderAdapter(Context context, List<? extends Data> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder<Data, GView> holder;

        // A row is reused only when the recycled view was built for the same view type, and on
        // reuse attachView gets the stored view object before binding.
        if (matchesViewType(convertView, position)) {
            holder = (ItemHolder<Data, GView>) convertView.getTag(R.id.tag_view_holder);
            holder.attachView((GView) convertView.getTag(R.id.tag_g_view));

        } else {
            int itemViewType = getItemViewType(position);
            // getHolder is passed the view type here, so holders are looked up per type.
            holder = getHolder(itemViewType);
            convertView = createView(holder);
            setViewTags(convertView, itemViewType, holder);
        }

        holder.bindData(getItem(position), (GView) convertView.getTag(R.id.tag_g_view), position);
        return convertView;
    }

    private void setViewTags(View view, int itemViewType, ItemHolder<Data, GView> holder) {
        view.setTag(R.id.tag_item_type, itemViewType);
        view.setTag(R.id.tag_view_holder, holder);
    }

    protected View createView(ItemHolder<Data, GView> holder) {
        GView obj = createViewObject(holder);
        View view = inflateView(obj);
        view.setTag(R.id.tag_g_view, obj);
        return view;
    }

    private boolean matchesViewType(View view, int position) {
        if (view != null) {
            // Assumes any non-null convertView carries the tag set by setViewTags, that is, it
            // came from this adapter.
            int itemViewType = (Integer) view.getTag(R.id.tag_item_type);
            if (itemViewType == getItemViewType(position)) {
                return true;
            }
        }
        return false;
    }

    protected abstract GView createViewObject(ItemHolder<Data, GView> holder);

    protected abstract View inflateView(GView gItem);

}
