/*
 * Shows a paged list of material packets of one type; each row shows a packet's name and intro and
 * opens MaterialListActivity with that packet when tapped. newInstance stores the type in the
 * arguments under "extra", and initLoadMore reads it back, requests packets and starts observing
 * materialPacketList. Each emitted list replaces the rows when viewModel.isFirstPage is true and
 * is appended otherwise. Load-more and the error page's retry both request again with the same
 * stored type.
 */
package com.galtabex.vip.material.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.material.vm.MaterialViewModel

class MaterialPacketListFragment : AbsLoadMoreFragment<MaterialPacketDb, MaterialViewModel>() {
    override fun createLoadMoreViewModel(): MaterialViewModel {
        return ViewModelProviders.of(this).get(MaterialViewModel::class.java)
    }

    /**
     * Stays -1 until initLoadMore reads the argument; every later request reuses this value.
     */
    private var type: Int = -1

    override fun initLoadMore() {
        type = arguments?.getInt("extra").orElse(-1)
        viewModel.loadMaterialPackets(type)
        // isFirstPage alone decides whether the emitted list replaces or extends the rows.
        viewModel.materialPacketList.observe(this, Observer { list ->
            if (viewModel.isFirstPage) {
                getRecyclerAdapter().setItems(list)
            } else {
                getRecyclerAdapter().addItems(list)
            }
        })
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<MaterialPacketDb> {
        return object : MultiTypeRecyclerViewAdapter<MaterialPacketDb>(getRecyclerView()) {
            override fun getItemFactory(): RecyclerDelegate<MaterialPacketDb> {
                return object : RecyclerDelegate<MaterialPacketDb> {
                    override fun onBindItem(view: View, data: MaterialPacketDb, position: Int) {
                        // Views are looked up on every bind, so the row layout must contain both
                        // ids.
                        val tvTitle: TextView = view.findViewById(R.id.tv_title)
                        tvTitle.text = data.name
                        val tvIntro: TextView = view.findViewById(R.id.tv_intro)
                        tvIntro.text = data.intro
                        view.setOnClickListener {
                            // The whole packet goes in the bundle, which requires MaterialPacketDb
                            // to be Serializable.
                            ActivityNavigator.startActivity(this@MaterialPacketListFragment.context, MaterialListActivity::class.java, Bundle().apply {
                                putSerializable("extra", data)
                            })
                        }
                    }

                    override val itemLayoutResId: Int
                        get() = R.layout.material_packet_list_item
                }
            }
        }
    }

    override fun loadMoreCallBack() {
        viewModel.loadMaterialPackets(type)
    }

    override fun showErrorView() {
        super.showErrorView()
        // Retry swaps in the loading page before repeating the request for the stored type.
        showErrorPage(View.OnClickListener {
            showLoadingPage()
            viewModel.loadMaterialPackets(type)
        })

    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyView("恭喜你", "你发现了一个不毛之地\n这里现在什么都没有")
    }


    companion object {
        fun newInstance(type: Int): MaterialPacketListFragment {
            return MaterialPacketListFragment().apply {
                val bundle = Bundle().apply {
                    // This key must match the one initLoadMore reads.
                    putInt("extra", type)
                }
                arguments = bundle
            }
        }
    }
}
