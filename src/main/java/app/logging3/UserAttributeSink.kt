/*
 * Sets a user attribute through SafeApiRunner unless the sink was built with kind 0, which ignores
 * every call; NO_OP is that inert instance.
 */
package app.logging3

import app.core.UserAttributeTask
import safeapi.SafeApiRunner

class UserAttributeSink(private val kind: Int) {

    fun setUserAttribute(key: String, value: String) {
        when (kind) {
            0 -> Unit // no-op

            else -> {
                SafeApiRunner.execute("Belmetor.setUserAttribute", UserAttributeTask(key, value))
            }
        }
    }

    companion object {
        val NO_OP = UserAttributeSink(0)
    }
}
