/*
 * Runs one of three argument-free actions on the bound receiver when invoked, chosen by kind. The
 * other constructor arguments go to the superclass unchanged. Every branch casts receiver, so a
 * receiver that does not match the chosen branch makes invoke throw ClassCastException.
 */
package settings.video

import actions.ActionTarget
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.coroutines.launch
import ou.h0_2
import ou.s_2
import screen.ScopedScreenModel
import tasks.ScopedSuspendBlock

/**
 * Bound function references without arguments, dispatched by [kind].
 */
class SettingsActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = receiver as s_2
                // A receiver that is an h0_2 is passed to NavigationController.popBackStack. Any
                // other receiver has g() called on it directly.
                if (navController !is h0_2) {
                    navController.g()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
            // Kind 1 and every kind other than 0 or 1 end in the branches below.
            1 -> {
                (receiver as ActionTarget).perform()
            }
            else -> {
                val model = receiver as ScopedScreenModel
                // Starts the block in the model's own scope and returns at once, without waiting
                // for it to finish.
                model.scope.launch(
                    block = ScopedSuspendBlock(
                        model,
                        false,
                        null,
                        12
                    )
                )
            }
        }
    }
}
