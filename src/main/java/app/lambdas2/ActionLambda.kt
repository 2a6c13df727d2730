/*
 * Bundles four small receiver lambdas, selected by kind, and exposes one shared instance of each.
 * Kinds 0 and 3 call b0_2.x with -2.0f or -1.0f. Kinds 1 and 2 make one vertical and two
 * horizontal link calls on the scope they receive. BrasaLixContent uses these instances as
 * cached constraint and semantics lambdas.
 */
package app.lambdas2

import app.helpers2.AppHelpers
import utils.AppUtils
import uo.e_2
import wn.b0_2
import wn.e0_2

class ActionLambda(val kind: Int) : (Any) -> Unit {

    override fun invoke(receiver: Any) {
        // Any kind other than 0, 1 or 2 takes the else branch, and that is where
        // SEMANTICS_ACTION_SECONDARY (kind 3) lands; kinds 1 and 2 differ only in their vertical
        // link.
        when (kind) {
            0 -> b0_2.x(receiver as e0_2, -2.0f)
            1 -> {
                val scope = receiver as e_2
                AppHelpers.linkVertical(
                    scope.d,
                    scope.c.b,
                )
                AppUtils.linkHorizontal(scope.e, scope.c.c)
                AppUtils.linkHorizontal(
                    scope.g,
                    scope.c.e,
                )
            }
            2 -> {
                val scope = receiver as e_2
                AppHelpers.linkVertical(
                    scope.f,
                    scope.c.d,
                )
                AppUtils.linkHorizontal(
                    scope.e,
                    scope.c.c,
                )
                AppUtils.linkHorizontal(
                    scope.g,
                    scope.c.e,
                )
            }
            else -> b0_2.x(receiver as e0_2, -1.0f)
        }
    }

    companion object {
        @JvmField
        val CONSTRAINT_END = ActionLambda(2)
        @JvmField
        val SEMANTICS_ACTION = ActionLambda(0)
        @JvmField
        val SEMANTICS_ACTION_SECONDARY = ActionLambda(3)
        @JvmField
        val CONSTRAINT_START = ActionLambda(1)
    }
}
