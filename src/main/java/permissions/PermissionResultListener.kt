/*
 * Turns the launcher's permission map into one of three outcomes and delivers it to the
 * requester's onResult. It reads permissions, pendingRequest and onResult from the requester, so
 * launch must have stored them before the result arrives.
 */
package permissions

import activityresult.ResultCallback
import fragment.Fragment
import rationale.PermissionRationale

class PermissionResultListener(
    val fragment: Fragment,
    val requester: PermissionRequester,
) : ResultCallback {
    override fun onPermissionsResult(result: Any) {
        @Suppress("UNCHECKED_CAST")
        val data = result as Map<String, Boolean>
        with(requester) {
            val permissions: Array<String> = permissions
            permissions.forEach {
                // A permission that is absent from the map counts as refused, the same as false,
                // and the first refusal ends the loop.
                if (data[it] != true) {
                    // A missing permission counts as permanently denied when no rationale
                    // may be shown for it, or when the fragment has no host to ask
                    val permanentlyDenied = permissions.any { permission ->
                        !isPermissionGranted(permission) &&
                                this@PermissionResultListener.fragment.host.let { host ->
                                    host == null || !PermissionRationale.shouldShow(host.activity, permission)
                                }
                    }

                    // Permanently denied is reported only for a launched request; a null onResult
                    // drops the outcome.
                    onResult?.invoke(
                        if (permanentlyDenied && pendingRequest) PermissionPermanentlyDenied
                        else PermissionDenied
                    )
                    return
                }
            }
            // Reached only when every listed permission mapped to true.
            onResult?.invoke(PermissionGranted)
        }
    }
}
