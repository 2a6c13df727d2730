/*
 * Sends a tag and message to LogInstrumentation's verbose call, with one shared instance for
 * reuse.
 */
package logging2

import com.newrelic.agent.android.instrumentation.LogInstrumentation

class VerboseLogAction : (String, String) -> Unit {

    override fun invoke(tag: String, message: String) {
        LogInstrumentation.v(tag, message)
    }

    companion object {
        val instance = VerboseLogAction()
    }
}
