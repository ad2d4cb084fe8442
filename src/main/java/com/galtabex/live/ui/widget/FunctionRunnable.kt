/*
 * Adapts a Kotlin function value to Runnable; run just invokes it.
 */
package com.galtabex.live.ui.widget

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
