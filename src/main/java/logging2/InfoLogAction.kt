/*
 * Sends a tag and message to LogInstrumentation's info call, with one shared instance for reuse.
 */
package logging2

import com.newrelic.agent.android.instrumentation.LogInstrumentation

class InfoLogAction : (String, String) -> Unit {

    override fun invoke(tag: String, message: String) {
        LogInstrumentation.i(tag, message)
    }

    companion object {
        val instance = InfoLogAction()
    }
}
