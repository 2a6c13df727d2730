/*
 * Packs many two-argument callbacks into one Function2 class and picks the behaviour by an integer
 * mode fixed at construction. Most modes cast the arguments to a Composer and an Int and pass
 * them, with the wrapped delegate, to a content function from another package. Mode 7 and modes 20
 * and above instead call the delegate directly.
 */
package tooltip

import androidx.compose.runtime.Composer
import dispatch.lambdaWrapperAlternateContent
import dispatch.lambdaWrapperContent
import dispatch.singletonContent
import dispatch.singletonWrapperContent
import expandable.expandableSectionTextLambda
import navigationbar.navigationRowTooltipContent
import panels.panelAlternateContent
import panels.panelContent
import player.playerContent
import playerstate.invokeNestedContent
import scaling.scalingButtonContent
import screens.sectionAlternateContent
import screens.sectionContent
import screens.sectionWrapperContent
import theme.renderThemeContent
import video.videoContent

/**
 * A [Function2] that forwards its arguments, together with [delegate], to the target selected by [mode].
 */
public class SwitchedFunction2(
  @JvmField public val delegate: Function2<Any?, Any?, Any?>,
  @JvmField public val mode: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Every branch casts p1 and p2 without checking. If a caller's arguments don't match the types
   * the mode expects, invoke fails with a ClassCastException at call time, not at construction.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? =
    when (mode) {
      // Modes 0 to 6 and 8 to 19 share one shape: p1 is the Composer, p2 the Int, and the delegate
      // is the third argument. The callee's result becomes invoke's result.
      0 -> invokeTextSettingsContent(p1 as Composer, p2 as Int, delegate)
      1 -> Material3TooltipContent(p1 as Composer, p2 as Int, delegate)
      2 -> DefaultTooltipContent(p1 as Composer, p2 as Int, delegate)
      3 -> lambdaWrapperContent(p1 as Composer, p2 as Int, delegate)
      4 -> lambdaWrapperAlternateContent(p1 as Composer, p2 as Int, delegate)
      5 -> singletonContent(p1 as Composer, p2 as Int, delegate)
      6 -> singletonWrapperContent(p1 as Composer, p2 as Int, delegate)
      // Mode 7 calls the delegate with a String and a Boolean and returns the delegate's own
      // result cast to String, so that delegate must return a String.
      7 -> delegate(
        p1 as String,
        p2 as Boolean
      ) as String
      8 -> sectionContent(p1 as Composer, p2 as Int, delegate)
      9 -> sectionAlternateContent(p1 as Composer, p2 as Int, delegate)
      10 -> sectionWrapperContent(p1 as Composer, p2 as Int, delegate)
      11 -> renderThemeContent(p1 as Composer, p2 as Int, delegate)
      12 -> playerContent(p1 as Composer, p2 as Int, delegate)
      13 -> videoContent(p1 as Composer, p2 as Int, delegate)
      14 -> expandableSectionTextLambda(p1 as Composer, p2 as Int, delegate)
      15 -> invokeNestedContent(p1 as Composer, p2 as Int, delegate)
      16 -> scalingButtonContent(p1 as Composer, p2 as Int, delegate)
      17 -> panelContent(p1 as Composer, p2 as Int, delegate)
      18 -> panelAlternateContent(p1 as Composer, p2 as Int, delegate)
      19 -> navigationRowTooltipContent(p1 as Composer, p2 as Int, delegate)
      // Modes 20 to 28 call the delegate with an Int and a String, discard its result, and always
      // return Unit.
      20 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      21 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      22 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      23 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      24 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      25 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      26 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      27 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      28 -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }

      else -> {
        delegate(
          p1 as Int,
          p2 as String
        )

        Unit
      }
    }
}
