/*
 * Pairs an item view with the RecyclerDelegate that binds data into it.
 */
package com.galtabex.library.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class AbsMultiTypeRecyclerViewHolder<T>(val view: View, val viewHolderDelegate: RecyclerDelegate<T>) : RecyclerView.ViewHolder(view)
