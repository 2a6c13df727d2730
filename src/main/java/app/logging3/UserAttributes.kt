/*
 * Sets Belmetor user attributes unless kind is 0; the shared INSTANCE uses kind 0, so it ignores
 * every call.
 */
package app.logging3

import ai.belmetor.library.Belmetor

class UserAttributes(private val kind: Int) {
	fun setUserAttribute(key: String, value: String) {
		when (kind) {
			0 -> {}
			else -> Belmetor.setUserAttribute(key, value)
		}
	}

	companion object {
		val INSTANCE = UserAttributes(0)
	}
}
