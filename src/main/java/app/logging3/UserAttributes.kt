package app.logging3

import app.apicall.CursorUtil
import app.core3.MultiPurposeHelper

class UserAttributes(private val kind: Int) {
	fun setUserAttribute(key: String, value: String) {
		when (kind) {
			0 -> {}
			else -> CursorUtil.trackCall("Belmetor.setUserAttribute", MultiPurposeHelper(1, key, value))
		}
	}

	companion object {
		/**
		 * Kind 0, so setUserAttribute does nothing on this instance.
		 */
		val INSTANCE = UserAttributes(0)
	}
}
