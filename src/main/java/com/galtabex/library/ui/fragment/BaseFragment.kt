/*
 * Hosts a subclass's layout inside a shared base layout that holds loading, empty, error, content
 * and not-logged-in pages, and forwards the lifecycle callbacks from onAttach to onDestroy to a
 * view model of type T. The delegate, which supplies the layout id, the view model and an init
 * step, is created lazily, and so is the view model. Both are first built when onAttach asks for
 * the view model. In onViewCreated the content layout is inflated into the content container and
 * optionally bound. It is then passed to initView, and finally the delegate's init runs with the
 * saved state.
 */
package com.galtabex.library.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AppCompatDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galtabex.library.R
import com.galtabex.library.ui.ViewDelegate
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.library.widget.RotateImage

abstract class BaseFragment<T : BaseViewModel> : AppCompatDialogFragment() {

    protected lateinit var viewDelegate: ViewDelegate

    /**
     * Built from the delegate on first access, which is onAttach, so createFragmentDelegate also
     * runs then; every later call returns the same instance.
     */
    private val viewModelLazy = lazy { getFragmentDelegate().createViewModel() }

    private val fragmentDelegateLazy = lazy { createFragmentDelegate() }

    val viewModel: T
        get() = requireViewModel()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        requireViewModel().onAttach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireViewModel().onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val rootView = inflater.inflate(R.layout.library_base_fragment_layout, null, false)
        requireViewModel().onCreateView()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireViewModel().onViewCreated()
        // viewDelegate is only assigned here, so getViewGone, getViewInvisible and getViewVisible
        // throw if called before onViewCreated.
        viewDelegate = ViewDelegate(activity!!,  view.findViewById(R.id.library_loading_view)
                                ,      view.findViewById(R.id.library_empty_view)
                                ,      view.findViewById(R.id.library_error_view)
                                ,      view.findViewById(R.id.library_content_view)
                                ,      view.findViewById(R.id.library_not_login_view))
        viewDelegate.showContentPage()

        // The subclass layout is placed inside the base layout's content container
        val contentView = LayoutInflater.from(activity).inflate(getFragmentDelegate().getItemLayoutResId(), null, false)
        view.findViewById<FrameLayout>(R.id.library_content_view).addView(contentView)
        // When isDatabindingInflate returns false, binding is skipped, but initView still receives
        // the inflated content view.
        if (isDatabindingInflate()) {
            bindContentView2DataBinding(contentView)
        }
        initView(contentView)
        // Runs last, after initView, so the delegate's init sees the content views already set up.
        getFragmentDelegate().init(savedInstanceState)
    }

    open fun isDatabindingInflate() : Boolean = true

    abstract fun initView(view : View?)
    abstract fun bindContentView2DataBinding(contentView : View)

    override fun onStart() {
        super.onStart()
        requireViewModel().onStart()
    }

    override fun onResume() {
        super.onResume()
        requireViewModel().onResume()
        // The loading page's spinner rotates only while the fragment is resumed; onPause stops it
        // again.
        requireView().findViewById<NestedScrollView>(R.id.library_loading_view).findViewById<RotateImage>(R.id.library_rotate_img).startRotating()
    }

    override fun onPause() {
        super.onPause()
        requireViewModel().onPause()
        requireView().findViewById<NestedScrollView>(R.id.library_loading_view).findViewById<RotateImage>(R.id.library_rotate_img).stopRotating()
    }

    override fun onStop() {
        super.onStop()
        requireViewModel().onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireViewModel().onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        requireViewModel().onDestroy()
    }

    fun getViewGone(): Int = viewDelegate.viewGone
    fun getViewInvisible(): Int = viewDelegate.viewInvisible
    fun getViewVisible(): Int = viewDelegate.viewVisible

    private fun getFragmentDelegate(): FragmentDelegate<out T> = fragmentDelegateLazy.value
    abstract fun createFragmentDelegate(): FragmentDelegate<out T>
    fun requireViewModel(): T = viewModelLazy.value

    interface FragmentDelegate<T> {
        fun getItemLayoutResId(): Int
        fun createViewModel(): T
        fun init(savedInstanceState: Bundle?)
    }
}
