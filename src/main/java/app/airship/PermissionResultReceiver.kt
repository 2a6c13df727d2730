/*
 * Turns a permission result delivered as a Bundle into a PermissionChangeEvent and passes it, with
 * the callback, to the handler held in the delegate's c field. The Bundle keys "permission",
 * "before" and "after" each hold a JSON-encoded string. The permission is parsed first, then both
 * statuses; the handler runs only after all three parse. A JsonException from any step is logged,
 * and no event is sent.
 */
package app.airship

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import app.airship.debug.AirshipDebugState
import app.background.Permission
import app.background.PermissionStatus
import app.inapp.display.PermissionChangeEvent
import app.permission.PermissionChangeHandler
import com.google.android.gms.internal.measurement.i4_2
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

class PermissionResultReceiver(
    val delegate: i4_2,
    val callback: AirshipDebugState,
    handler: Handler?
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        super.onReceiveResult(resultCode, resultData)

        try {
            // parseString throws JsonException on bad input, which skips the handler call and
            // lands in the catch below.
            val permission = Permission.fromJson(JsonValue.parseString(resultData.getString("permission")))
            val permissionStatusBefore = parsePermissionStatus("before", resultData)
            val permissionStatusAfter = parsePermissionStatus("after", resultData)
            (delegate.c as PermissionChangeHandler).handle(
                PermissionChangeEvent(
                    permission,
                    permissionStatusBefore,
                    permissionStatusAfter
                ),
                callback
            )
        } catch (e: JsonException) {
            UALog.e(e, "Failed to parse result")
        }
    }

    companion object {
        /**
         * Compares the value's string with each PermissionStatus label, ignoring case, and returns
         * the first match, so a value that differs from a label only in case still matches.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parsePermissionStatus(name: String, bundle: Bundle): PermissionStatus {
            val value = JsonValue.parseString(bundle.getString(name))
            val statusString: String? = value.optString()
            for (permissionStatus in PermissionStatus.values()) {
                if (permissionStatus.label.equals(statusString, ignoreCase = true)) {
                    return permissionStatus
                }
            }
            // Reached when no label matches; in onReceiveResult this is logged, and the result is
            // dropped.
            throw JsonException("Invalid permission status: $value", 0)
        }
    }
}
