/*
 * Maps a view type to the ItemHolder that inflates and binds it.
 */
package com.jaldavio.superadapter.base;

public interface HolderProvider<Data, GView> {

    public ItemHolder<Data, GView> getHolder(int layoutId);

    public int getItemViewType(int position);

}
