/*
 * Dispatches a two-argument call by kind. Kinds 0 and 1 pass an Int and a String to the wrapped
 * function and return Unit. Higher kinds pass a Composer, an Int and the wrapped function itself
 * to one of several content functions and return that function's result.
 */
package app.settings.compose

import androidx.compose.runtime.Composer
import app.onboarding.compose.OnboardingContent
import app.swipe.RenderSurfaceContent
import tooltip.LiskovTooltipContent
import tooltip.Material3TooltipContent
import tooltip.TooltipContent

class SwitchingFunction2(
    @JvmField val function: (Any?, Any?) -> Any?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                function(p1 as Int, p2 as String)
                Unit
            }
            1 -> {
                function(p1 as Int, p2 as String)
                Unit
            }
            2 -> OnboardingContent(p1 as Composer, p2 as Int, function)
            3 -> RenderSurfaceContent(p1 as Composer, p2 as Int, function)
            4 -> TooltipContent(p1 as Composer, p2 as Int, function)
            5 -> Material3TooltipContent(p1 as Composer, p2 as Int, function)
            else -> LiskovTooltipContent(p1 as Composer, p2 as Int, function)
        }
    }
}
