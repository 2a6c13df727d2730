/*
 * Stand-in for the Belmetor bug-reporting SDK's public entry points (its Builder, the welcome
 * message state and user attributes, log lines and handled exceptions), which no registry serves. There is no SDK
 * here: build() records once per process that the SDK was started with a token, and the
 * attributes, the last log lines and exceptions are kept in memory; nothing is shown and nothing is reported anywhere.
 */
package ai.belmetor.library

import android.app.Application
import android.util.Log

object Belmetor {
    /** The gestures that open the bug reporter; NONE means only the app opens it. */
    enum class InvocationEvent { NONE, SHAKE, SCREENSHOT, FLOATING_BUTTON }

    /** Whether the first-run welcome message is shown, and in which form. */
    enum class WelcomeMessageState { LIVE, BETA, DISABLED }

    @Volatile
    var isBuilt: Boolean = false
        private set

    @Volatile
    var token: String? = null
        private set

    @Volatile
    var invocationEvents: List<InvocationEvent> = emptyList()
        private set

    @Volatile
    var welcomeMessageState: WelcomeMessageState = WelcomeMessageState.LIVE
        private set

    private val userAttributes = LinkedHashMap<String, String>()
    private val logs = ArrayDeque<String>()
    private val exceptions = ArrayDeque<Throwable>()

    /** The last log lines the app gave the reporter (Android's log priority, then the text). */
    val recentLogs: List<String> get() = synchronized(logs) { logs.toList() }

    /** The handled exceptions the app reported, the latest last. */
    val reportedExceptions: List<Throwable> get() = synchronized(exceptions) { exceptions.toList() }

    /** Keeps a log line for the next bug report; only the last 100 are kept. */
    fun log(priority: Int, message: String) {
        synchronized(logs) {
            logs.addLast("$priority $message")
            while (logs.size > 100) logs.removeFirst()
        }
    }

    /** Keeps a handled exception; only the last 20 are kept. */
    fun reportException(throwable: Throwable) {
        synchronized(exceptions) {
            exceptions.addLast(throwable)
            while (exceptions.size > 20) exceptions.removeFirst()
        }
    }

    class Builder(private val application: Application, private val token: String) {
        private var events: List<InvocationEvent> = listOf(InvocationEvent.SHAKE)

        fun setInvocationEvents(vararg events: InvocationEvent): Builder = apply { this.events = events.toList() }

        /** Starts the SDK once per process; a second build only logs and is skipped. */
        fun build() {
            synchronized(Belmetor) {
                if (isBuilt) {
                    Log.w("BELMETOR-Core", "isBuildCalled true returning..")
                    return
                }
                isBuilt = true
                Belmetor.token = token
                invocationEvents = events
            }
        }
    }

    fun setWelcomeMessageState(state: WelcomeMessageState) {
        welcomeMessageState = state
    }

    fun setUserAttribute(key: String, value: String) {
        synchronized(userAttributes) { userAttributes[key] = value }
    }

    fun getUserAttribute(key: String): String? = synchronized(userAttributes) { userAttributes[key] }
}
