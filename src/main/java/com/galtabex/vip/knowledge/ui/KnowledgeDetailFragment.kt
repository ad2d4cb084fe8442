/*
 * Shows one Knowledge item and reports the user's verdict on it to the hosting activity.
 * newInstance stores the item as a Serializable argument under "extra", and getKnowledge reads it
 * back when init runs. init fills the title, index, optional picture and optional content, then
 * wires the two buttons. Each button sets the item's reviewed flag and passes the item to the
 * activity if that activity implements Callback.
 */
package com.galtabex.vip.knowledge.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.knowledge.model.bean.Knowledge
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment

class KnowledgeDetailFragment : BaseKcFragment<KnowledgeViewModel>(), BaseFragment.FragmentDelegate<KnowledgeViewModel> {

    companion object {
        fun newInstance(knowledge: Knowledge): KnowledgeDetailFragment {
            val fragment = KnowledgeDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra", knowledge)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out KnowledgeViewModel> {
        return this
    }

    override fun createViewModel(): KnowledgeViewModel {
        // Scoped to the activity, so this fragment shares the ViewModel instance with its host and
        // sibling fragments; activity!! throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!).get(KnowledgeViewModel::class.java)
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.knowledge_detail_fragment
    }

    /**
     * Null when arguments are missing or the value is not a Knowledge; then init skips everything
     * after showLoadingPage, so the loading page stays up.
     */
    private fun getKnowledge() = arguments?.getSerializable("extra") as? Knowledge

    override fun init(savedInstanceState: Bundle?) {
        showLoadingPage()
        val k = getKnowledge()
        k?.let {
            val titleView = requireView().findViewById<TextView>(R.id.tv_title)
            titleView.text = k.name
            val indexView = requireView().findViewById<TextView>(R.id.tv_index)
            indexView.text = k.index
            val imageView = requireView().findViewById<ImageView>(R.id.image_view)
            // Null or empty pic hides the ImageView and skips the Glide load, so no request is
            // made for a missing picture.
            imageView.setVisibleOrGone(!(k.pic.isNullOrEmpty()))
            if (!(k.pic.isNullOrEmpty())) {
                Glide.with(this).load(k.pic).into(imageView)
            }
            val labelView = requireView().findViewById<TextView>(R.id.tv_content)
            labelView.setVisibleOrGone(!(k.content.isNullOrEmpty()))
            labelView.text = k.content
            requireView().findViewById<TextView>(R.id.bt_get_it).setOnClickListener {
                // The flag is set before the callback so the activity receives the item already
                // marked as understood.
                k.reviewed = true
                (activity as? Callback)?.onKnowledgeButtonClick(k)
            }
            requireView().findViewById<TextView>(R.id.bt_not_understand).setOnClickListener {
                // Same path as the other button, but marks the item as not understood.
                k.reviewed = false
                (activity as? Callback)?.onKnowledgeButtonClick(k)
            }
            showContentPage()
        }
    }

    /**
     * Implemented by the host activity; if the host does not implement it, a click only changes
     * the reviewed flag.
     */
    interface Callback {
        fun onKnowledgeButtonClick(knowledge: Knowledge)
    }

}
