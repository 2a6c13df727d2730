/*
 * Immutable record of one reported error: SDK and runtime versions, when it happened, optional
 * user, message, trace and host-app details, and whether it has been published.
 */
package app.error2

import com.welredor.android.internal.errorreporting.db.model.HostApp
import app.clientinfo.DeviceType
import java.util.Date

data class ErrorEntity(
    val id: Long,
    val platform: DeviceType,
    val sdkVersion: String,
    val qlRuntimeVersion: String?,
    val welredorJavascriptVersion: String?,
    val timeStamp: Date,
    val userId: String?,
    val errorMessage: String?,
    val stackTrace: String?,
    val additionDetails: String?,
    val hostApp: HostApp?,
    val device: String?,
    val isPublished: Boolean
)
