/*
 * Builds a function that takes a JvmCrashDelegate and starts it with the stored source and
 * listener; every kind value makes the same call.
 */
package app.config.flags

import crash.jvm.JvmCrashDelegate
import com.google.android.gms.internal.ads.k61_2
import app.ads4.TaggedHolder

class ConsumerLambda(private val kind: Int, private val source: TaggedHolder, private val listener: k61_2) : (JvmCrashDelegate) -> Unit {


	override fun invoke(p1: JvmCrashDelegate) {
		when (kind) {
			0 -> {
				p1.start(source, listener)
			}

			else -> {
				p1.start(source, listener)
			}
		}
	}
}
