package com.welredor.android.internal.errorreporting.db.model

/**
 * The app that reported an error, as the error reporter knows it: its id and version, and the name
 * of the SDK it embeds (the SDK's version is kept on the error itself). Stored as JSON in the
 * `hostApp` column of `errors`.
 */
data class HostApp(
    val appId: String?,
    val appVersion: String?,
    val sdkName: String?,
)
