/*
 * Shows picked local images as upload slots and adds one trailing slot for adding a photo while
 * fewer than maxNum images are held. A filled slot loads its file from the item's path and shows a
 * delete button with its label. A null item or one with an empty path shows the add-photo icon and
 * label instead. Taps go to the listener as either an item click or a delete click, with the item
 * and its position.
 */
package com.galtabex.vip.putquestion.ui

import android.content.Context
import android.databinding.ViewDataBinding
import android.view.View
import com.bumptech.glide.Glide
import com.jaldavio.superadapter.base.ItemHolder as IViewHolder
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter
import com.galtabex.vip.R
import com.galtabex.vip.databinding.UploadImageItemBinding
import com.galtabex.vip.uploadimage.status.ImageItem
import java.io.File

class UploadImageAdapter(context: Context, private var listener: OnItemClickListener?, private val maxNum: Int)
    : DataBindingRecyclerAdapter<ImageItem>(context) {

    /**
     * Both callbacks get the bound item, which may be null, so handlers must cope with a null
     * item.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ImageItem?, position: Int)
        fun onDeleteClick(item: ImageItem?, position: Int)
    }

    override fun getHolder(viewType: Int): IViewHolder<ImageItem, ViewDataBinding> = object : IViewHolder<ImageItem, ViewDataBinding> {
        override fun getLayoutId(): Int {
            return R.layout.upload_image_item
        }

        override fun attachView(binding: ViewDataBinding?) {

        }

        override fun bindData(item: ImageItem?, dataBinding: ViewDataBinding?, position: Int) {
            val binding = dataBinding as UploadImageItemBinding
            // A null item and an item with an empty path count alike as an empty slot.
            if (item != null && item.path.isNotEmpty()) {
                binding.deleteButton.visibility = View.VISIBLE
                Glide.with(context).load(File(item.path)).centerCrop().placeholder(R.drawable.photo_placeholder).into(binding.imageView)
            } else {
                // empty slot shows the add-photo button
                binding.deleteButton.visibility = View.GONE
                binding.imageView.setImageResource(R.drawable.ic_ask_addphoto)
            }
            // The delete label follows the delete button's visibility, and the add label is the
            // opposite, so only one of them shows at a time.
            binding.root.findViewById<View>(R.id.delete_label).visibility = binding.deleteButton.visibility
            binding.root.findViewById<View>(R.id.add_image_label).visibility = if (binding.deleteButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Click handlers are set only when a listener exists, and each handler captures this
            // row's item and position.
            listener?.apply {
                binding.deleteButton.setOnClickListener {
                    onDeleteClick(item, position)
                }
                binding.imageView.setOnClickListener {
                    onItemClick(item, position)
                }
            }
        }

    }

    // one extra slot for adding a photo while below maxNum
    override fun getCount(): Int {
        // With maxNum 9, three items give a count of 4, and nine items give 9, so no add slot is
        // shown once the limit is reached.
        return super.getCount().run { if (this < maxNum) this + 1 else this }
    }

}
