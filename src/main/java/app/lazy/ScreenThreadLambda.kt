/*
 * Creates and starts a new named HandlerThread on every invoke; the shared instance acts as a
 * reusable factory.
 */
package app.lazy

import android.os.HandlerThread
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ScreenThreadLambda(arity: Int) : Lambda<Thread>(arity), Function0<Thread> {
    public override fun invoke(): Thread = run {
        HandlerThread("Belmetor-screen-rendering").also { it.start() }
    }

    companion object {
        val instance: ScreenThreadLambda = ScreenThreadLambda(0)
    }
}
