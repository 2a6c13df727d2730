package app.logging3

import ai.belmetor.bug.f_2
import android.util.Log
import app.apicall.CursorUtil
import app.core3.ComponentHolder
import app.crash4.CrashStringUtils
import app.dispatch2.DispatchingCallback
import app.logging.ErrorLogger

class BelmetorLogger(private val kind: Int) : ErrorLogger {
	private fun logNothing(level: Int, tag: String?, message: String?, throwable: Throwable?) {}

	override fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
		when (kind) {
			0 -> {}
			else -> {
				CrashStringUtils.concat3(tag, " - ", message).apply {
					if (level == Log.ERROR) {
						CursorUtil.trackCall("BelmetorLog.e", f_2(this, 8))
					} else if (level == Log.WARN) {
						CursorUtil.trackCall("BelmetorLog.w", f_2(this, 10))
					} else if (level == Log.INFO) {
						CursorUtil.trackCall("BelmetorLog.i", f_2(this, 12))
					} else if (level != Log.DEBUG) {
						CursorUtil.trackCall("BelmetorLog.v", f_2(this, 9))
					} else {
						CursorUtil.trackCall("BelmetorLog.d", f_2(this, 11))
					}
				}
				// After the message, a throwable is also reported through recordException.
				throwable?.let { recordException(it) }
			}
		}
	}

	override fun recordException(throwable: Throwable) {
		when (kind) {
			0 -> {}
			else -> {
				CursorUtil.trackCall(
					"CrashReporting.report",
					DispatchingCallback(ComponentHolder(15, throwable, false, emptyMap()), 16),
				)
			}
		}
	}

	companion object {
		/**
		 * Kind 0, so both log and recordException are no-ops on this instance.
		 */
		val INSTANCE = BelmetorLogger(0)
	}
}
