/*
 * Sends tagged messages and exceptions to Belmetor unless kind is 0, which turns both calls into
 * no-ops; the shared INSTANCE uses kind 0.
 */
package app.logging3

import ai.belmetor.library.Belmetor
import android.util.Log
import app.crash4.CrashStringUtils
import app.logging.ErrorLogger

class BelmetorLogger(private val kind: Int) : ErrorLogger {
	private fun logNothing(level: Int, tag: String?, message: String?, throwable: Throwable?) {}

	override fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
		when (kind) {
			0 -> {}
			else -> {
				// The text sent is tag, " - ", then message, joined into one string.
				CrashStringUtils.concat3(tag, " - ", message).apply {
					if (level == Log.ERROR) {
						Belmetor.log(Log.ERROR, this)
					} else if (level == Log.WARN) {
						Belmetor.log(Log.WARN, this)
					} else if (level == Log.INFO) {
						Belmetor.log(Log.INFO, this)
					} else if (level != Log.DEBUG) {
						Belmetor.log(Log.VERBOSE, this)
					} else {
						Belmetor.log(Log.DEBUG, this)
					}
				}
				// The throwable goes through recordException, which checks kind again before
				// reporting.
				throwable?.let { recordException(it) }
			}
		}
	}

	override fun recordException(throwable: Throwable) {
		when (kind) {
			0 -> {}
			else -> {
				Belmetor.reportException(throwable)
			}
		}
	}

	companion object {
		val INSTANCE = BelmetorLogger(0)
	}
}
