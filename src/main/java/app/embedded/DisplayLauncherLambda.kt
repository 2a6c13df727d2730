/*
 * Stateless callback that builds a DisplayLauncher from a context and message params and launches
 * it, shared through the INSTANCE singleton.
 */
package app.embedded

import android.content.Context
import inapp.messaging.InAppMessageParams
import kotlin.jvm.internal.Lambda
import launcher.DisplayLauncher

class DisplayLauncherLambda(arity: Int) :
    Lambda<Unit>(arity), Function2<Context, InAppMessageParams, Unit> {
    override fun invoke(p1: Context, p2: InAppMessageParams) {
        DisplayLauncher(p1, p2).launch()
    }

    companion object {
        @JvmField
        val INSTANCE = DisplayLauncherLambda(2)
    }
}
