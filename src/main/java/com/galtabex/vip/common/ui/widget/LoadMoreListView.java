/*
 * ListView with a load-more footer that asks its listener for more data when scrolling stops near
 * the end. Two flags gate the requests: isLoadMoreing is set when a load starts and cleared only
 * by setHasMore, and hasMoreData is cleared by setNoMore. Callers must report each load's result
 * through one of these. The footer status is set to 1 before a load, 2 by setHasMore, 3 by
 * setNoMore and 0 by removeFooterView.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.vip.R;

/**
 * 默认带加载更多footer的ListView
 * 使用时设置OnLoadMoreListener，加载完成后根据结果调用setHasMore/setNoMore
 */
public class LoadMoreListView extends BaseListView implements FooterLoadMoreView.LoadMoreListener {

	public interface OnLoadMoreListener{
		void onLoadMore();
	}
	
	private OnLoadMoreListener mLoadMoreListener;
	/**
	 * Created in init, which only the two-argument constructor calls.
	 */
	protected FooterLoadMoreView mFooterView;
	private boolean hasAddFooter;
	private boolean hasMoreData = true;
	private boolean isLoadMoreing = false;
	
	public LoadMoreListView(Context context) {
        super(context);        
    }
	
	public LoadMoreListView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	@Override
	public FooterLoadMoreView createFooterView() {
		return (FooterLoadMoreView)mLayoutInflater.inflate(R.layout.view_listview_footer_load_more, this, false);
	}
	
	@Override
	public void init() {
		super.init();
				
		mFooterView = createFooterView();
		mFooterView.setLoadMoreListener(this);
		
		this.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
		});
	}
	
	/**
	 * The footer is added on the first call only; later calls just replace the listener.
	 */
	public void setOnLoadMoreListener(OnLoadMoreListener l){		
		mLoadMoreListener = l;
		if (!hasAddFooter) {
			hasAddFooter = true;
			addFooterView(mFooterView);
		}
	}
	
	@Override
	public void doLoadMore(){
		// Saves the list position before the listener starts loading.
		saveListViewPosition();
		if(mLoadMoreListener != null){
            // Set only when a listener exists; only setHasMore clears it.
            isLoadMoreing = true;
            mLoadMoreListener.onLoadMore();
		}
	}
	
	public void setNoMore(){
		hasMoreData = false;
		if (mFooterView != null) {
			mFooterView.setStatus((byte) 3);
		}
	}
    
    public boolean hasMoreData(){
        return hasMoreData;
    }
    
    public void setHasMore(){
        hasMoreData = true;
        isLoadMoreing = false;
        if (mFooterView != null) {
            mFooterView.setStatus((byte) 2);
        }
    }
    
    public void removeFooterView(){
        if (mFooterView != null) {
            mFooterView.setStatus((byte) 0);
        }
    }
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		doOnScrollStateChanged(view, scrollState);
	}
	
	public void doOnScrollStateChanged(AbsListView view, int scrollState){
		switch (scrollState){
	        // 当不滚动时 
	        case OnScrollListener.SCROLL_STATE_IDLE: 
	            // 判断是否需要加载更多 
	            if ((view.getCount() - 1 - 5) >= 0 && !isLoadMoreing && hasMoreData) {
	            	if (view.getLastVisiblePosition() >= view.getCount() - 1 - 5) { 
	            		// With no network, the footer is set to status 0 instead of starting a
	            		// load.
	            		if(!NetworkUtils.isNetworkAvailable(mContext)) {
                            removeFooterView();
		                }else{
                            mFooterView.setStatus((byte) 1);
                            doLoadMore();
		                }
	                } 
	            }
	            break; 
		}
	}
}
