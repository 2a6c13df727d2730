/*
 * Sends a tag and message to LogInstrumentation's warning call, with one shared instance for
 * reuse.
 */
package logging2

import com.newrelic.agent.android.instrumentation.LogInstrumentation

class WarnLogAction : (String, String) -> Unit {

    override fun invoke(tag: String, message: String) {
        LogInstrumentation.w(tag, message)
    }

    companion object {
        val instance = WarnLogAction()
    }
}
