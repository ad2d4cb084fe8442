/*
 * Gives screens a shared base that binds each activity to a ViewModel chosen by a
 * subclass-supplied delegate and forwards lifecycle and activity-result callbacks to it. The
 * delegate is created during construction; the ViewModel is resolved lazily from the delegate's
 * class on first use. In onCreate, the base layout is set, then initView, ViewModel creation and
 * delegate init run in that order. Key and back presses are ignored while the instance state
 * counts as saved.
 */
package com.galtabex.library.ui.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import com.galtabex.library.R
import com.galtabex.library.viewmodel.BaseViewModel

abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity() {
    protected var TAG = javaClass.simpleName

    /**
     * createActivityDelegate runs while the base constructor executes, before subclass property
     * initializers, so an override cannot use the subclass's own fields.
     */
    protected var mActivityDelegate: ActivityDelegate<T> = createActivityDelegate()

    abstract fun createActivityDelegate(): ActivityDelegate<T>

    /**
     * Resolved once, on first access, which is viewModel.onCreate() in onCreate; the provider
     * returns the same instance across configuration changes.
     */
    protected val mViewModel: T by lazy {
        ViewModelProviders.of(this).get(mActivityDelegate.getViewModelClazz())
    }

    val viewModel: T
        get() = mViewModel

    // Set once the instance state has been saved; key and back events are swallowed until the activity is started again.
    private var mStateSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.library_base_activity_layout)
        // Runs after setContentView so views from the base layout already exist.
        initView()
        viewModel.onCreate()
        // savedInstanceState is null on a fresh launch.
        mActivityDelegate.init(savedInstanceState)
        mStateSaved = false
    }

    abstract fun initView()

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        mStateSaved = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        mStateSaved = false
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
        // Set here too, so events after onStop are swallowed even when onSaveInstanceState was not
        // called.
        mStateSaved = true
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mStateSaved = true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!mStateSaved) {
            return super.onKeyDown(keyCode, event)
        } else {
            // Returning true marks the key as consumed, so no further handling occurs.
            return true
        }
    }

    override fun onBackPressed() {
        if (!mStateSaved) {
            super.onBackPressed()
        }
    }

    interface ActivityDelegate<T> {
        fun getViewModelClazz(): Class<T>

        fun getContentId(): Int

        fun init(savedInstanceState: Bundle?)
    }
}
