/*
 * Shows the credit records as a vertical list with dividers. It observes the list from a view
 * model that is scoped to the host activity. An empty placeholder is shown when nothing comes
 * back. The delegate builds the view model, names the layout, and wires up the RecyclerView in
 * init.
 */
package com.galtabex.vip.kotlin.credit.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.credit.CreditViewModel

/**
 * 积分记录
 */
class CreditFragment : BaseKcFragment<CreditViewModel>() {

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out CreditViewModel> {
        return object : BaseFragment.FragmentDelegate<CreditViewModel> {
            override fun init(savedInstanceState: Bundle?) {

                val context: Context? = activity

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


                // The RecyclerView is looked up from the inflated layout each time, so init must
                // run after the view exists or requireView throws.
                requireView().findViewById<RecyclerView>(R.id.vip_recyclerview).layoutManager =
                    layoutManager

                // The divider takes its direction from the same layout manager, so the dividers
                // stay horizontal between the vertical rows.
                requireView().findViewById<RecyclerView>(R.id.vip_recyclerview)
                    .addItemDecoration(
                        DividerItemDecoration(
                            activity,
                            layoutManager.orientation
                        )
                    )

                val adapter = CreditAdapter(layoutInflater)
                requireView().findViewById<RecyclerView>(R.id.vip_recyclerview).adapter = adapter

                // Observing with the fragment as lifecycle owner stops updates while the fragment
                // is not active.
                viewModel.getData().observe(this@CreditFragment, Observer {
                    // A null result, a null list and an empty list all show the same placeholder.
                    if (it == null || it.list == null || it.list.isEmpty()) {
                        showEmptyView("Cool 现在是满分哟", "", R.drawable.img_myscore_fullmark)
                    }
                    // The adapter always gets a list, empty when there is none, so rows from an
                    // earlier load are cleared.
                    adapter.setData(it?.list ?: emptyList())
                })
            }

            override fun createViewModel(): CreditViewModel {

                // The instance is taken from the activity, so fragments of the same activity share
                // its state. It throws if the fragment is detached.
                return ViewModelProviders.of(activity!!).get(CreditViewModel::class.java)
            }

            override fun getItemLayoutResId(): Int {
                return R.layout.activity_vip_recyclerview_layout
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
