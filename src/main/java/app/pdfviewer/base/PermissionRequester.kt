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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionRequester(fragment: Fragment) : DefaultLifecycleObserver {

    /**
     * Nullable so onDestroy can drop it; every method checks it before use.
     */
    var fragment: Fragment? = fragment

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
    val permissionLauncher: ActivityResultLauncher<Array<String>>

    init {
        // The launcher has to be registered before the fragment is created.
        val contract = ActivityResultContracts.RequestMultiplePermissions()
        val callback = PermissionResultHandler(fragment, this)
        // Fragment.registerForActivityResult refuses a registration once the fragment is created.
        permissionLauncher = fragment.registerForActivityResult(contract, callback)
        fragment.lifecycle.addObserver(this)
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
        fragment?.context?.let {
            val myAppSettingsIntent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", it.packageName, null)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment?.startActivity(myAppSettingsIntent)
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
            permissionLauncher.launch(permissions)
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
        fragment?.context?.let { context ->
            ContextCompat.checkSelfPermission(
                context,
                it
            )
        } == PackageManager.PERMISSION_GRANTED

    private fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        val host = fragment?.activity
        return host != null && ActivityCompat.shouldShowRequestPermissionRationale(host, permission)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resultCallback = null
        requestInFlight = false
        // Must run before the fragment is cleared, because the unregister call goes through the
        // fragment reference.
        fragment?.lifecycle?.removeObserver(this)
        fragment = null
    }
}
