/*
 * Sends a tag and message to LogInstrumentation's error call, with one shared instance for reuse.
 */
package logging2

import com.newrelic.agent.android.instrumentation.LogInstrumentation

class ErrorLogAction : (String, String) -> Unit {

    override fun invoke(tag: String, message: String) {
        LogInstrumentation.e(tag, message)
    }

    companion object {
        val instance = ErrorLogAction()
    }
}
