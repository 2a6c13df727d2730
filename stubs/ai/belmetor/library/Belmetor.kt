/*
 * Stand-in for the Belmetor bug-reporting SDK's public entry points (its Builder, the welcome
 * message state, user attributes, log lines, handled exceptions and the reporter's show), which no
 * registry serves. There is no SDK here: build() records once per process that the SDK was
 * started; show() opens no reporter, it only writes to Android's log that the reporter was asked
 * to open; nothing that the app hands it is kept, shown or reported anywhere.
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
    private var isBuilt: Boolean = false

    /** A log line for the next bug report; with no SDK there is no report to add it to. */
    fun log(priority: Int, message: String) = Unit

    /**
     * Opens the bug reporter. With no SDK there is no reporter to open: the request is written to
     * Android's log (tag BELMETOR-Core), and no report is made or sent.
     */
    fun show() {
        Log.i("BELMETOR-Core", "Belmetor.show: the bug reporter was asked to open (no SDK here: nothing is shown or sent)")
    }

    /** A handled exception; with no SDK it is reported nowhere. */
    fun reportException(throwable: Throwable) = Unit

    class Builder(private val application: Application, private val token: String) {
        fun setInvocationEvents(vararg events: InvocationEvent): Builder = this

        /** Starts the SDK once per process; a second build only logs and is skipped. */
        fun build() {
            synchronized(Belmetor) {
                if (isBuilt) {
                    Log.w("BELMETOR-Core", "isBuildCalled true returning..")
                    return
                }
                isBuilt = true
            }
        }
    }

    /** With no SDK there is no welcome message to show or hide. */
    fun setWelcomeMessageState(state: WelcomeMessageState) = Unit

    /** A user attribute for the next bug report; with no SDK there is none. */
    fun setUserAttribute(key: String, value: String) = Unit
}
