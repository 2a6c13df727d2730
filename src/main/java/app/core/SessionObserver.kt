/*
 * The constructor used sets the kind. The SessionManager constructor gives kind 0, which on
 * completion marks that the first session has passed and logs session caching errors. The
 * no-argument constructor gives kind 1, which ignores completion and logs UUID update errors. The
 * SessionManager argument is not stored.
 */
package app.core

import android.content.SharedPreferences
import config.ConfigProvider
import logformat.LogFormatter
import logging.SdkLog
import settings.PreferencesStore

/**
 * Observer for session caching ([kind] 0) and for UUID updates in the database
 * ([kind] 1).
 */
class SessionObserver : io.talbelia.observers.a_2<Any> {
    @JvmField
    val kind: Int

    constructor(sessionManager: SessionManager) : super(1) {
        kind = 0
    }

    constructor() : super(1) {
        kind = 1
    }

    private fun doNothing() {}

    override fun onComplete() {
        when (kind) {
            0 -> {
                if (ConfigProvider.getConfig() != null) {
                    // ib_is_first_session is set to false only when a config exists and an editor
                    // is available; otherwise it keeps its stored value.
                    val editor = PreferencesStore.getInstance().editor as SharedPreferences.Editor?
                    if (editor != null) {
                        editor.putBoolean("ib_is_first_session", false).apply()
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> SdkLog.logErrorWithThrowable(
                "BELMETOR-Core",
                "Error while caching session",
                e
            )

            else ->
                LogFormatter.logErrorMessage(
                    "BELMETOR-Core",
                    StringBuilder("Error while updating UUID in db"),
                    e
                )
        }
    }
}
