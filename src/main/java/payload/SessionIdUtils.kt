package payload

import app.holder2.SessionHolder
import app.result.LiskovThemeTokens
import app.util3.TextHelpers
import java.util.concurrent.TimeUnit

/**
 * The ID stored in the snapshot wins. Otherwise it is built as token-millis-id. For example, a
 * start of 1500000 µs gives "T-1500-<id>". The result is null without a token or a session, or
 * when hasForegroundStart() is false.
 */
internal fun TerminationSnapshot?.resolveSessionCompositeId(): String? {
    // First attempt to get session ID from termination snapshots.
    return this?.sessionCompositeId ?: run {
        // If it isn't available then create our own.
        val fgSession = SessionHolder.currentSession
        val sessionConfigs = TextHelpers.defaultConfig()
        val appToken = sessionConfigs.appToken
        appToken?.let {
            fgSession?.let { session ->
                val startTime = session.startTime
                if (!startTime.hasForegroundStart()) {
                    null
                } else {
                    "$it-${TimeUnit.MICROSECONDS.toMillis(startTime.foregroundMicroStartTime)}" +
                        "-${LiskovThemeTokens.formatId(session.randomId)}"
                }
            }
        }
    }
}
