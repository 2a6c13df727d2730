/*
 * Requests calendar read and write access through a result launcher that is registered with a
 * fragment during construction, and reports the outcome through callbacks. launch stores onResult
 * and sets pendingRequest before it starts the launcher, and PermissionResultListener later reads
 * both from this object to choose granted, denied or permanently denied. requestPermissions uses
 * pendingRequest to tell a first request from a repeated one. onDestroy clears the callback, the
 * flag and the fragment, so later calls take their no-fragment paths.
 */
package permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import compat.ContextPermissions
import contracts.ResultContract
import fragment.AppComponent
import fragment.Fragment
import fragment.PendingRegistration
import rationale.PermissionRationale
import registry.RegistryProvider
import java.util.concurrent.atomic.AtomicReference

class PermissionRequester(fragment: Fragment) : DefaultLifecycleObserver {
    /**
     * Nullable so that onDestroy can release the fragment; every member checks it before use.
     */
    var fragment: Fragment? = fragment

    val permissions: Array<String> = arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR
    )

    var onResult: ((Any) -> Unit)? = null
    /**
     * Set only by launch and cleared by onDestroy; it shows that the launcher has been started at
     * least once.
     */
    var pendingRequest: Boolean = false

    val launcher: AppComponent

    init {
        // Registers the permissions request with the fragment before it is created
        val contract = ResultContract(2)
        val callback = PermissionResultListener(fragment, this)
        val registryProvider = RegistryProvider(fragment, 8)
        // Registration is allowed only while fragment.state is 1 or lower; any higher state
        // throws.
        if (fragment.state > 1) {
            throw IllegalStateException(
                "Fragment $fragment is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate())."
            )
        }
        // The same reference is given to the registration and to the launcher, which ties the two
        // together.
        val reference = AtomicReference<Any?>()
        val registration = PendingRegistration(fragment, registryProvider, reference, contract, callback)
        // With a non-negative state the registration runs its pre-attach step at once; a negative
        // state queues it on onPreAttachedListeners instead.
        if (fragment.state >= 0) {
            registration.onPreAttached()
        } else {
            fragment.onPreAttachedListeners.add(registration)
        }
        launcher = AppComponent(reference)
        // Observing the lifecycle is what lets onDestroy release the fragment.
        fragment.lifecycle.addObserver(this)
    }

    fun isPermissionGranted(permission: String): Boolean {
        val context = fragment?.context
        // Without a context, every permission counts as not granted.
        return context != null &&
                ContextPermissions.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(
        permissionGranted: () -> Unit,
        permissionDenied: () -> Unit,
        continueRequest: () -> Unit
    ) {
        val isAllPermissionGranted = permissions.all(::isPermissionGranted)
        if(isAllPermissionGranted) {
            permissionGranted.invoke()
            return
        }

        // True when some permission is missing and either no rationale may be shown for it or the
        // fragment has no host; with no fragment, the elvis returns through continueRequest.
        val permanentlyDenied = fragment?.let { fragment ->
            permissions.any { permission ->
                !isPermissionGranted(permission) &&
                        fragment.host.let { host ->
                            host == null || !PermissionRationale.shouldShow(host.activity, permission)
                        }
            }
        } ?: return continueRequest.invoke()

        // On a first request, before launch has set pendingRequest, a permanently denied result
        // still leads to continueRequest.
        if(pendingRequest && permanentlyDenied) permissionDenied.invoke()
        else continueRequest.invoke()
    }

    fun openAppSettings() {
        // Returns without doing anything when the fragment or its context is gone.
        val context = fragment?.context ?: return
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        fragment?.startActivity(intent)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onResult = null
        pendingRequest = false
        fragment?.lifecycle?.removeObserver(this)
        fragment = null
    }

    fun launch(onResult: ((Any) -> Unit)) {
        // After onDestroy, the caller gets PermissionDenied at once and the launcher is never
        // started.
        if (fragment == null) return onResult.invoke(PermissionDenied)
        this.onResult = onResult

        // The launcher runs only when at least one permission is missing; otherwise the result is
        // delivered synchronously.
        if(!permissions.all(::isPermissionGranted)) {
            pendingRequest = true
            launcher.launch(permissions)
        } else {
            onResult.invoke(PermissionGranted)
        }
    }
}
