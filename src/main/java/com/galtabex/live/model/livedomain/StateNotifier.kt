/*
 * Keeps an optional last state and a list of listeners; setState only stores, notifyListeners only
 * calls listeners, and addListener immediately replays a stored non-null state to the new
 * listener.
 */
package com.galtabex.live.model.livedomain

open class StateNotifier<P, L : Function1<P, Unit>> {
     private var state: P? = null
    private val listeners = mutableListOf<L>()

    fun getState(): P? {
        return state
    }

    fun setState(state: P?) {
        this.state = state
    }

    fun notifyListeners(params: P) {
        if (listeners.isNotEmpty()) {
            listeners.forEach {
                it.invoke(params)
            }
        }
    }

    fun addListener(listener: L) {
        listeners.add(listener)
        state?.let {
            listener.invoke(it)
        }
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }
}
