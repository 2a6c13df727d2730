package com.amplitude.android.engagement.bridge

/**
 * Outcome a handler reports: Success carries JSON text, Error a message.
 */
sealed class AsyncNativeBridgeResult {
    data class Success(val data: String) : AsyncNativeBridgeResult()
    data class Error(val error: String) : AsyncNativeBridgeResult()
}
