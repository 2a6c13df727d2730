/*
 * Requests the calendar read and write permissions from a fragment and reports the outcome through
 * callbacks. Construction registers a launcher whose results go to a PermissionResultHandler. That
 * handler reads this object's permissions, requestInFlight and resultCallback.
 * requestPermissionsForResult fills those fields before launching. The object registers itself
 * through the fragment's D0 and unregisters in onDestroy. onDestroy also clears the callback, the
 * flag and the fragment reference, after which requestPermissionsForResult always reports denial.
 */
package app.pdfviewer.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference
import app.core3.v_2
import rq.a0_2
import rq.s
import rq.w

class PermissionRequester(fragment: a0_2) : DefaultLifecycleObserver {

    /**
     * Nullable so onDestroy can drop it; every method checks it before use.
     */
    var fragment: a0_2? = fragment

    val permissions = arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR
    )

    /**
     * Set by requestPermissionsForResult and read by PermissionResultHandler when a result
     * arrives.
     */
    var resultCallback: ((Any) -> Unit)? = null
    /**
     * Set to true on the first launch and reset only in onDestroy, so later rationale checks treat
     * the request as already made.
     */
    var requestInFlight = false
    val permissionLauncher: s

    init {
        // The launcher has to be registered before the fragment is created.
        val contract = jk.a_2(2)
        val callback = PermissionResultHandler(fragment, this)
        val registryProvider = v_2(fragment, 11)
        // Above 1 the registration is refused. At 0 or 1 the listener runs at once. Below 0 it is
        // queued in K0 instead.
        if (fragment.a_3 > 1) {
            throw IllegalStateException(
                "Fragment $fragment is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate())."
            )
        }
        // The same reference is given to the listener and to the launcher s.
        val reference = AtomicReference<Any?>()
        val listener = w(fragment, registryProvider, reference, contract, callback)
        if (fragment.a_3 >= 0) {
            listener.a()
        } else {
            fragment.K0.add(listener)
        }
        permissionLauncher = s(reference)
        fragment.D0.a(this)
    }

    /**
     * Launches nothing itself. All granted calls permissionGranted. A prior launch plus a
     * permission that is neither granted nor rationale-eligible calls permissionDenied. Otherwise
     * continueRequest runs, as on a first request while requestInFlight is still false.
     */
    fun requestPermissions(
        permissionGranted: () -> Unit,
        permissionDenied: () -> Unit,
        continueRequest: () -> Unit
    ) {
        when {
            permissionsGranted() -> permissionGranted.invoke()
            requestInFlight && shouldShowRequestRationale() -> permissionDenied.invoke()
            else -> continueRequest.invoke()
        }
    }

    /**
     * Does nothing when the fragment or its A() result is null. Otherwise it builds an app-details
     * settings intent for the package name of the A() result, adds the new-task flag and hands the
     * intent to the fragment's v0.
     */
    fun openAppSettings() {
        fragment?.A()?.let {
            val myAppSettingsIntent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", it.packageName, null)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment?.v0(myAppSettingsIntent)
        }
    }

    /**
     * Without a fragment the denial is reported at once and the callback is not stored.
     */
    fun requestPermissionsForResult(onResult: (Any) -> Unit) {
        if (fragment == null) {
            onResult.invoke(PermissionDenied)
            return
        }
        // Stored before launching so the handler can reach it when the result arrives.
        resultCallback = onResult
        // The launch happens only if some permission is missing; otherwise granted is reported
        // directly, with no launch.
        if (permissions.any { !isPermissionGranted(it) }) {
            requestInFlight = true
            permissionLauncher.a(permissions)
        } else {
            onResult.invoke(PermissionGranted)
        }
    }

    private fun shouldShowRequestRationale(): Boolean {
        if (fragment == null) return false
        return permissions
            .map { permission -> isPermissionGranted(permission) || shouldShowRequestPermissionRationale(permission) }
            .any { granted -> granted == false }
    }

    private fun permissionsGranted(): Boolean = permissions.all { isPermissionGranted(it) }

    /**
     * False when there is no fragment or A() is null, since null never equals PERMISSION_GRANTED.
     */
    fun isPermissionGranted(it: String) =
        fragment?.A()?.let { context ->
            kp.a_2.a(
                context,
                it
            )
        } == PackageManager.PERMISSION_GRANTED

    private fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        val host = fragment?.y_2
        return host != null && jp.b_2.g(host.l, permission)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resultCallback = null
        requestInFlight = false
        // Must run before the fragment is cleared, because the unregister call goes through the
        // fragment reference.
        fragment?.D0?.c(this)
        fragment = null
    }
}
