// Stand-in for the presenter base of supermvp (the library is not served here): holds the view, creates the model,
// owns a main-thread Handler and turns the screen's lifecycle into the hooks the app's presenters override.
package com.jaldavio.supermvp.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldavio.supermvp.model.BaseModel;

/**
 * Shared machinery of ActivityPresenter, DataBindingActivityPresenter and DataBindingFragmentPresenter.
 *
 * <p>The view is attached in the constructor. The model is created on first use of {@link #getModel()} (at the
 * latest when the screen is created) through {@link #onCreateModel()}, which by default asks {@link #p()}, which by
 * default asks {@link #createModel()}: a presenter overrides whichever one suits it.
 *
 * <p>Lifecycle, as driven by the screen (the obfuscated hooks are called right after their plain counterparts):
 * <ul>
 * <li>create (Activity.onCreate / the fragment's first view, once the binding is ready): {@link #onCreate()},
 *     then {@link #a()} (obfuscated create hook), then {@link #start()};</li>
 * <li>start (onStart): {@link #onStart()};</li>
 * <li>resume (onResume): the view is re-attached if it was detached, then {@link #onResume()}, then {@link #h()}
 *     (obfuscated resume hook: MainActivityPresenter registers its listener there);</li>
 * <li>pause (onPause): {@link #onPause()}, then {@link #f()} (obfuscated pause hook: MainActivityPresenter
 *     unregisters there); a presenter whose {@link #isViewPersistent()} is false then detaches from the view
 *     ({@link #onDetach()}) until the next resume;</li>
 * <li>destroy (onDestroy): {@link #onDestroy()}, {@link #onDetach()} if still attached, {@link #onDetachView()},
 *     then the view is released and pending Handler work is dropped.</li>
 * </ul>
 */
public abstract class MvpBasePresenter<V extends MvpView, M extends BaseModel> implements MvpPresenter<V, M>, b_2 {

    private V view;
    private boolean attached;
    private M model;
    private boolean modelCreated;
    private final Handler handler;

    protected MvpBasePresenter(V view) {
        this.view = view;
        this.attached = view != null;
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                MvpBasePresenter.this.handleMessage(msg);
                return true;
            }
        });
    }

    // ---- model creation hooks ----

    /** Creates the model; by default asks {@link #p()}. */
    protected BaseModel onCreateModel() {
        return p();
    }

    /** Obfuscated model creation hook; by default asks {@link #createModel()}. */
    protected BaseModel p() {
        return createModel();
    }

    /** Creates the model; a presenter without a model keeps this default. */
    protected BaseModel createModel() {
        return null;
    }

    // ---- lifecycle hooks ----

    public void onCreate() {
    }

    /** Obfuscated hook called at create, right after {@link #onCreate()}. */
    public void a() {
    }

    /** The presenter starts its work: called once at create, after {@link #onCreate()} and {@link #a()}. */
    public void start() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /** Obfuscated hook called at resume, right after {@link #onResume()}. */
    public void h() {
    }

    public void onPause() {
    }

    /** Obfuscated hook called at pause, right after {@link #onPause()}. */
    public void f() {
    }

    protected void onDestroy() {
    }

    /** The presenter has been detached from its view (at pause when the view is not persistent, else at destroy). */
    public void onDetach() {
    }

    /** The view is about to be released (at destroy); getView() still answers here. */
    protected void onDetachView() {
    }

    /** Whether the view stays attached while its screen is in the background (default true). */
    protected boolean isViewPersistent() {
        return true;
    }

    /**
     * Hook the app's base presenters switch off (return false). The stand-in has no optional default behaviour to
     * switch, so nothing consults it.
     */
    protected boolean useDefaultBehavior() {
        return true;
    }

    /** The screen's onActivityResult, handed on by screens that forward it; presenters that wait for a result override it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Receives the messages sent to {@link #getHandler()}. */
    protected void handleMessage(Message msg) {
    }

    // ---- lifecycle dispatch, called by the screens ----

    @Override
    public void performCreate() {
        getModel();
        onCreate();
        a();
        start();
    }

    @Override
    public void performStart() {
        onStart();
    }

    @Override
    public void performResume() {
        if (view != null) {
            attached = true;
        }
        onResume();
        h();
    }

    @Override
    public void performPause() {
        onPause();
        f();
        if (!isViewPersistent() && attached) {
            attached = false;
            onDetach();
        }
    }

    @Override
    public void performDestroy() {
        onDestroy();
        if (attached) {
            attached = false;
            onDetach();
        }
        onDetachView();
        view = null;
        handler.removeCallbacksAndMessages(null);
    }

    // ---- accessors ----

    public V getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public M getModel() {
        if (!modelCreated) {
            modelCreated = true;
            model = (M) onCreateModel();
        }
        return model;
    }

    /** The Activity the view lives in, or null once the view is released. */
    public Activity getActivity() {
        return view != null ? view.getActivity() : null;
    }

    public Context getContext() {
        return getActivity();
    }

    /** The Intent of the screen. */
    public abstract Intent getIntent();

    /** A Handler on the main thread; its messages go to {@link #handleMessage(Message)}. */
    public Handler getHandler() {
        return handler;
    }

    /** Whether the view is attached (see the class comment for when it is detached). */
    public boolean isViewAttached() {
        return attached && view != null;
    }

    /** Whether the view is attached and its Activity is there and not finishing. */
    public boolean isViewActive() {
        if (!isViewAttached()) {
            return false;
        }
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    // ---- other names the app's code uses for the same accessors ----

    /** Same as {@link #getView()}. */
    public V getUi() {
        return getView();
    }

    /** Same as {@link #isViewActive()}. */
    public boolean isUiActive() {
        return isViewActive();
    }

    /** Same as {@link #isViewActive()}. */
    public boolean isActive() {
        return isViewActive();
    }

    /** Same as {@link #isViewActive()}. */
    public boolean isViewAvailable() {
        return isViewActive();
    }

    /** Same as {@link #isViewAttached()}. */
    public boolean isAttached() {
        return isViewAttached();
    }

    /** Obfuscated name of {@link #isViewActive()}. */
    @Override
    public boolean i_() {
        return isViewActive();
    }

    /** Obfuscated name of {@link #getView()}. */
    @Override
    public V n() {
        return getView();
    }

    /** Obfuscated name of {@link #getModel()}. */
    public M o() {
        return getModel();
    }

    /** Obfuscated name of {@link #getActivity()}. */
    @Override
    public Activity l() {
        return getActivity();
    }

    /** Obfuscated name of {@link #getHandler()}. */
    public Handler b() {
        return getHandler();
    }

    /** Obfuscated name of {@link #getIntent()}. */
    public Intent l_() {
        return getIntent();
    }
}
