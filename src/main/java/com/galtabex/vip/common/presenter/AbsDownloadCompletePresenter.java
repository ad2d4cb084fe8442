/*
 * Base presenter for a screen that lists completed downloads through a data-binding recycler
 * adapter. The subclass builds the adapter and fills in loading, header and click behaviour. start
 * only shows the content state, and every resume reloads the courses.
 */
package com.galtabex.vip.common.presenter;

import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.lesson.download.presenter.DownloadBasePresenter;
import com.galtabex.vip.lesson.download.ui.DownloadCourseView;

public abstract class AbsDownloadCompletePresenter<V extends DownloadCourseView, M extends ApiModel>
        extends DownloadBasePresenter<V, M>  implements AnalyticsEvents{

    protected DataBindingRecyclerAdapter adapter;

    public AbsDownloadCompletePresenter(V view) {
        super(view);
        // createAdapter runs inside the base constructor, before the subclass's own fields are
        // initialised, so it must not depend on them.
        adapter = createAdapter();
    }

    public abstract DataBindingRecyclerAdapter createAdapter();

    public abstract void onItemClick(Object object);

    protected abstract int getState();

    protected abstract int getLessonCount();

    protected abstract void updateHeader();

    protected abstract void loadCourses();

    public DataBindingRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void start() {
        DownloadCourseView view;
        view = getView();
        view.showContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the list reflects downloads or deletions made while the
        // screen was in the background.
        loadCourses();
    }
}
