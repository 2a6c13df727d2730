/*
 * Gives many composable lambdas one backing function class. ComposableSingletons, for example,
 * passes LambdaDispatcher(0) to composableLambdaInstance. Most indexes cast the arguments to a
 * Composer and an Int change mask and call one method on a singleton object. The other indexes
 * only cast their arguments and return Unit. Arguments of the wrong type throw ClassCastException.
 */
package app.playerui

import androidx.compose.runtime.Composer
import app.player.debug.FirstDebugSingletons
import app.player.debug.FourthDebugSingletons
import app.player.debug.SecondDebugSingletons
import app.player.debug.ThirdDebugSingletons
import app.player.ui.FirstUiSingletons
import app.player.ui.SecondUiSingletons
import app.player.ui.ThirdUiSingletons

// Shared two-argument lambda; the index selects which body runs.
class LambdaDispatcher(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The result is whatever the chosen method returns, typed as Any?. Callers must pass the
     * arguments in the order the chosen case casts them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            // Index 0 is the body of ComposableSingletons.firstLambda.
            0 -> ComposableSingletons.invokeFirstLambda(p1 as Composer, p2 as Int)
            1 -> FirstDebugSingletons.invokeFirstLambda(p1 as Composer, p2 as Int)
            2 -> SecondDebugSingletons.invokeFirstLambda(p1 as Composer, p2 as Int)
            3 -> ThirdDebugSingletons.invokeSecondLambda(p1 as Composer, p2 as Int)
            4 -> FourthDebugSingletons.invokeFirstLambda(p1 as Composer, p2 as Int)
            // Index 5 expects two Strings and returns Unit after casting them.
            5 -> {
                p1 as String
                p2 as String
                Unit
            }
            6 -> FirstUiSingletons.invokeFirstLambda(p1 as Composer, p2 as Int)
            // Indexes do not follow method names (7 runs invokeThirdLambda, 8 runs
            // invokeFirstLambda). Renumbering a case changes which body a stored index runs.
            7 -> SecondUiSingletons.invokeThirdLambda(p1 as Composer, p2 as Int)
            8 -> SecondUiSingletons.invokeFirstLambda(p1 as Composer, p2 as Int)
            9 -> SecondUiSingletons.invokeSecondLambda(p1 as Composer, p2 as Int)
            10 -> ThirdUiSingletons.invokeSecondLambda(p1 as Composer, p2 as Int)
            11 -> ThirdUiSingletons.invokeFourthLambda(p1 as Composer, p2 as Int)
            12 -> ThirdUiSingletons.invokeFourteenthLambda(p1 as Composer, p2 as Int)
            13 -> ThirdUiSingletons.invokeTenthLambda(p1 as Composer, p2 as Int)
            14 -> ThirdUiSingletons.invokeThirdLambda(p1 as Composer, p2 as Int)
            15 -> ThirdUiSingletons.invokeSeventeenthLambda(p1 as Composer, p2 as Int)
            16 -> ThirdUiSingletons.invokeEighthLambda(p1 as Composer, p2 as Int)
            17 -> ThirdUiSingletons.invokeSixthLambda(p1 as Composer, p2 as Int)
            18 -> ThirdUiSingletons.invokeSeventhLambda(p1 as Composer, p2 as Int)
            19 -> ThirdUiSingletons.invokeNinthLambda(p1 as Composer, p2 as Int)
            // Indexes 20 and 27 expect a Boolean and then an Int.
            20 -> {
                p1 as Boolean
                p2 as Int
                Unit
            }
            21 -> ThirdUiSingletons.invokeEleventhLambda(p1 as Composer, p2 as Int)
            22 -> ThirdUiSingletons.invokeTwelfthLambda(p1 as Composer, p2 as Int)
            23 -> ThirdUiSingletons.invokeThirteenthLambda(p1 as Composer, p2 as Int)
            24 -> ThirdUiSingletons.invokeFifthLambda(p1 as Composer, p2 as Int)
            25 -> ThirdUiSingletons.invokeFifteenthLambda(p1 as Composer, p2 as Int)
            26 -> ThirdUiSingletons.invokeSixteenthLambda(p1 as Composer, p2 as Int)
            27 -> {
                p1 as Boolean
                p2 as Int
                Unit
            }
            // Index 28 and every index not listed, negative ones included, expect two Ints.
            28 -> {
                p1 as Int
                p2 as Int
                Unit
            }
            else -> {
                p1 as Int
                p2 as Int
                Unit
            }
        }
    }
}
