/*
 * A viewless fragment asks for runtime permissions and reports the outcome to its host. The static
 * requestPermissions adds it with the permissions and a manual flag in its arguments.
 * onActivityCreated then either shows the system permission dialog or opens the app's settings
 * page. The result comes back through onRequestPermissionsResult or onActivityResult, which call
 * the host's Callback and then remove the fragment. Below API 23 every permission is reported
 * granted at once.
 */
package com.galtabex.vip.wrapper

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import kotlin.jvm.JvmStatic

class KcPermissionRequestFragment : Fragment() {
    companion object {
        /**
         * The system permission dialog and the settings screen share this code, so each result
         * handler checks it.
         */
        private const val REQUEST_CODE_PERMISSION = 0

        private const val KEY_PERMISSION = "KEY_PERMISSION"
        private const val KEY_MANUALLY = "KEY_MANUALLY"

        @JvmStatic
        fun requestPermissions(fragmentManager: FragmentManager, manually: Boolean = false, vararg permissions: String) {
            with(fragmentManager.beginTransaction()) {
                KcPermissionRequestFragment().apply {
                    arguments = Bundle().apply {
                        putStringArray(KEY_PERMISSION, permissions)
                        putBoolean(KEY_MANUALLY, manually)
                    }
                    add(this, KcPermissionRequestFragment::class.java.simpleName)
                }

                commit()
            }
        }
    }

    private val permissions: Array<out String> by lazy {
        arguments!!.get(KEY_PERMISSION) as Array<out String>
    }

    private val isManually: Boolean by lazy {
        arguments!!.get(KEY_MANUALLY) as Boolean
    }

    /**
     * Lazy, so the parent fragment is tried first and then the activity, resolved once on first
     * use; null means results are dropped.
     */
    private val host: Callback? by lazy {
        parentFragment as? Callback ?: activity as? Callback
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no permissions there is no callback, and the fragment stays attached.
        if (permissions.isEmpty()) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isManually) {
                // The user changes permissions by hand here; on return, onActivityResult rechecks
                // each one.
                startActivityForResult(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity!!.packageName, null)
                        ), REQUEST_CODE_PERMISSION)
            } else {
                requestPermissions(permissions, REQUEST_CODE_PERMISSION)
            }
        } else {
            host?.onPermissionGranted(permissions)
            destroy()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_PERMISSION) {

            // An empty result means the request was interrupted; no callback is sent and the
            // fragment is not removed.
            if (grantResults.isEmpty() || permissions.isEmpty()) {
                return
            }

            // i pairs each result with its permission, so for results [GRANTED, DENIED] only
            // permissions[1] is reported as denied.
            var i = 0
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    host?.onPermissionDenied(permissions[i])
                    destroy()
                    return
                }

                i++
            }
            host?.onPermissionGranted(permissions)
            destroy()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                permissions.forEach {
                    // Permissions are checked in array order; only the first one still denied is
                    // reported, with manually set to true.
                    if (ActivityCompat.checkSelfPermission(context!!, it) != PackageManager.PERMISSION_GRANTED) {
                        host?.onPermissionDenied(it, true)
                        destroy()
                        return
                    }
                }

                host?.onPermissionGranted(permissions)
                destroy()
            }
        }
    }

    /**
     * fragmentManager is null once the fragment is detached, and removal is then skipped.
     */
    private fun destroy() {
        with(fragmentManager?.beginTransaction()) {
            this?.remove(this@KcPermissionRequestFragment)
            this?.commit()
        }
    }

    interface Callback {
        /**
         * 启用权限失败回调
         */
        fun onPermissionDenied(permission: String, manually: Boolean = false)

        /**
         * 启用权限成功回调
         */
        fun onPermissionGranted(permissions: Array<out String>)
    }
}
