/*
 * Event hub that keeps weakly referenced Callback2 and ClassCallback listeners and delivers events
 * to them. Adding a listener skips one already present by equals, and removing one drops every
 * live entry equal to it. dispatch first routes its arguments to class listeners by each
 * listener's target class and the type of the second argument. It then calls notifyChanged so
 * every plain listener hears of the change.
 */
package com.galtabex.vip.common.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtabex.vip.common.model.bean.JSBean;
import com.galtabex.vip.common.ui.WebViewActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.push.model.bean.Action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDispatcher implements Notifier {

    /**
     * These are weak references, so a listener held nowhere else may be collected and silently
     * stop getting events; cleared entries stay in the lists, and each loop skips them by checking
     * get() for null.
     */
    private List<WeakReference<Callback2>> listeners;
    private List<WeakReference<ClassCallback>> classListeners;

    public EventDispatcher() {
        listeners = new ArrayList<>();
        classListeners = new ArrayList<>();
    }

    @Override
    public void addListener(Callback2 listener) {
        boolean contain = containsListener(listener);
        if (!contain) {
            listeners.add(new WeakReference(listener));
        }
    }

    private boolean containsListener(Callback2 listener) {
        if (!listeners.isEmpty()) {
            for (WeakReference<Callback2> reference : listeners) {
                Callback2 callback = reference.get();
                if (callback != null && callback.equals(listener)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Matches by equals, so every live entry equal to listener is removed and cleared entries are
     * left alone.
     */
    @Override
    public void removeListener(Callback2 listener) {
        Iterator<WeakReference<Callback2>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            Callback2 callback = iterator.next().get();
            if (callback != null && callback.equals(listener)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void notifyChanged() {
        if (!listeners.isEmpty()) {
            for (WeakReference<Callback2> dataChangeCallback : listeners) {
                Callback2 callback2 = dataChangeCallback.get();
                if (callback2 != null) {
                    callback2.onChanged();
                }
            }
        }
    }

    @Override
    public void addClassListener(ClassCallback listener) {
        if (!containsClassListener(listener)) {
            classListeners.add(new WeakReference(listener));
        }
    }

    private boolean containsClassListener(ClassCallback listener) {
        if (!classListeners.isEmpty()) {
            for (WeakReference<ClassCallback> reference : classListeners) {
                ClassCallback classCallback = reference.get();
                if (classCallback != null && classCallback.equals(listener)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void removeClassListener(ClassCallback listener) {
        Iterator<WeakReference<ClassCallback>> iterator = classListeners.iterator();
        while (iterator.hasNext()) {
            ClassCallback classCallback = iterator.next().get();
            if (classCallback != null && classCallback.equals(listener)) {
                iterator.remove();
            }
        }
    }


    /**
     * Expects args[0] to be an Integer code and, when class listeners exist, at least two
     * arguments. Example: dispatch(3, json) gives a WebViewActivity listener onEvent(3, jsBean)
     * and a MainActivity listener the whole array [3, json]; listeners for any other class get
     * nothing.
     */
    @Override
    public void dispatch(Object... args) {
       try {
           if (!classListeners.isEmpty()) {
               int code = (Integer) args[0];
               Gson gson=new Gson();

               for (WeakReference<ClassCallback> reference : classListeners) {
                   ClassCallback callback = reference.get();
                   if (callback != null) {
                       // An Integer second argument reaches only MainActivity listeners, as
                       // onEvent(code, value).
                       if (args[1] instanceof Integer && callback.getTargetClass() == MainActivity.class) {
                           callback.onEvent(code, (int) args[1]);
                           continue;
                       }

                       if (args[1] instanceof String) {
                           String json=(String) args[1];

                            // Malformed JSON throws JsonSyntaxException here; it is caught below
                            // and ends the whole dispatch, skipping later listeners and
                            // notifyChanged.
                            JSBean jsBean=gson.fromJson(json,JSBean.class);
                           Action action=gson.fromJson(json,Action.class);

                           if (callback.getTargetClass() == MainActivity.class) {
                               callback.onEvent(args);
                               continue;
                           }

                           if (callback.getTargetClass() == WebViewActivity.class) {
                               callback.onEvent(code, jsBean);
                               continue;
                           }
                       }
                   }
               }
           }

           // Runs after class delivery on every dispatch that does not throw, even when no class
           // listener matched.
           notifyChanged();
       } catch (JsonSyntaxException e) {
           e.printStackTrace();
       }
    }
}
