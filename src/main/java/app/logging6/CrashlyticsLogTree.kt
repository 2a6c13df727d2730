/*
 * Passes on only entries at WARNING or above that carry a throwable. It records the level's
 * ordinal, the tag and the message first, then sends the throwable.
 */
package app.logging6

import app.continuation.LambdaDispatcher
import app.logging7.LogLevel
import app.logging7.Logger2
import games.compose.DispatchingFunction3

class CrashlyticsLogTree(
    private val crashlyticsAddLog: DispatchingFunction3,
    private val crashlyticsSendLog: LambdaDispatcher,
) : Logger2() {

    override fun log(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        if (priority < LogLevel.WARNING) return
        if (throwable == null) return

        val int = priority.ordinal
        crashlyticsAddLog(int, tag, message)

        crashlyticsSendLog(throwable)
    }
}
