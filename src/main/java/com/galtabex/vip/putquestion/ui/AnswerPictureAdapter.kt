/*
 * Shows a list of picture URL strings as square thumbnails and passes taps to an optional
 * listener. Each row loads its URL through Glide with a resize suffix and a placeholder, then
 * reports a tap on the image with the URL and its position.
 */
package com.galtabex.vip.putquestion.ui

import android.content.Context
import android.databinding.ViewDataBinding
import android.view.View
import com.bumptech.glide.Glide
import com.jaldavio.superadapter.base.ItemHolder as IViewHolder
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.databinding.AnswerImageItemBinding

class AnswerPictureAdapter(context: Context, objects: List<String>, var listener: OnItemClickListener<String>? = null)
    : DataBindingRecyclerAdapter<String>(context, objects) {
    /**
     * Read once, in pixels, when the adapter is built, and used for both width and height in the
     * suffix.
     */
    private val pictureSize = context.resources.getDimensionPixelSize(R.dimen.upload_image_width)
    // resize parameters appended to each picture URL
    val picUrlSuffix = "@s_2,q_80,w_${pictureSize},h_$pictureSize"

    override fun getHolder(viewType: Int): IViewHolder<String, ViewDataBinding> = object : IViewHolder<String, ViewDataBinding> {
        override fun attachView(binding: ViewDataBinding?) {
        }

        override fun getLayoutId(): Int = R.layout.answer_image_item

        override fun bindData(item: String?, dataBinding: ViewDataBinding?, position: Int) {
            val binding = dataBinding as AnswerImageItemBinding
            // The URL is the list item at this position with the suffix added, so "a.jpg" with a
            // size of 200 becomes "a.jpg@s_2,q_80,w_200,h_200".
            Glide.with(context)
                    .load("${getItem(position)}$picUrlSuffix")
                    .placeholder(R.drawable.photo_placeholder)
                    .centerCrop()
                    .into(binding.image)
            // The listener is read when the tap happens, so assigning a new one also affects rows
            // already bound, and a null listener makes the tap do nothing.
            binding.image.setOnClickListener(View.OnClickListener {
                listener?.onItemClick(binding.root, getItem(position), position)
            })
        }

    }

}
