/*
 * Sends a tag and message to LogInstrumentation's debug call, with one shared instance for reuse.
 */
package logging2

import com.newrelic.agent.android.instrumentation.LogInstrumentation

class DebugLogAction : (String, String) -> Unit {

    override fun invoke(tag: String, message: String) {
        LogInstrumentation.d(tag, message)
    }

    companion object {
        val instance = DebugLogAction()
    }
}
