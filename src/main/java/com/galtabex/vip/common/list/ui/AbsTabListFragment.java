/*
 * List fragment used as one tab page of the tab list activity. It reports back to the host: loaded
 * content turns the activity's loading page into its normal page, and errors show the activity's
 * network error page. That page's retry reloads all tabs.
 */
package com.galtabex.vip.common.list.ui;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.common.list.presenter.DelegatingListPresenter;
import com.galtabex.vip.databinding.TabListBinding;

/**
 * 用于表示TAB列表的ListFragment
 */
public abstract class AbsTabListFragment<P extends DelegatingListPresenter> extends ListMvpViewFragment<P> implements TabListView<P> {

    protected TabListBinding tabListBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tab_list_layout;
    }

    @Override
    public void onBindingReady(ViewDataBinding binding) {
        // Loading is shown before the binding is stored. The empty message goes to the message
        // container of the list binding.
        showLoading();
        tabListBinding = (TabListBinding) binding;
        setEmptyMessage(R.string.frag_home_empty_message_up, R.string.frag_home_empty_message_down);
    }

    protected void setEmptyMessage(int up, int down) {
        getBinding().messageContainer.setEmptyMessage(up, down);
    }

    @Override
    public void addContentView(View view) {
        tabListBinding.root.addView(view);
    }


    @Override
    public void showContent() {
        // The host switches pages only when the activity is not finishing, is a tab list activity
        // and isNormalPageEnabled returns true.
        resetContainer();
        if(!getActivity().isFinishing() && getActivity() instanceof AbsTabListActivity) {
            if (isNormalPageEnabled()) {
                ((AbsTabListActivity)getActivity()).showNormalPage();
            }
        }
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        if (getActivity() instanceof AbsTabListActivity) {
            final AbsTabListActivity activity = (AbsTabListActivity) getActivity();
            activity.showNetErrPage(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads the current page of every tab fragment, not just this one.
                    activity.refreshFragments();
                }
            });
        }
    }

    public boolean isNormalPageEnabled() {
        return true;
    }


}
