/*
 * Bundles several Compose lambdas into one Function3 type. The constructor fixes a spacing in dp
 * and an integer kind, and invoke casts its three untyped arguments to what the chosen body needs.
 * Kinds 0, 1 and 4 to 7 hand the spacing and their arguments to item functions. Kinds 2 and 3
 * measure the child beyond the incoming constraints and report a smaller size, and any other kind
 * runs the carousel skeleton item.
 */
package app.ui.singletons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.p0
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import app.box.invokeBoxContent
import app.compose.ui.RequestModel
import app.model.FloatRounding
import app.paywall.upgrade.invokeBenefitsTitleItem
import app.player.compact.SnackbarContent
import app.podcasts.components.invokeAllShowsSkeletonItem
import app.podcasts.components.invokeStandardCarouselSkeletonItem
import app.sections.invokeSectionItem
import app.lambdas2.mf_2
import kotlin.jvm.functions.Function3

/**
 * Lambdas that share one [spacing] in dp; [kind] selects the body that runs.
 * Kinds 2 and 3 are measure lambdas for a layout modifier.
 */
class LayoutLambda(
  private val spacing: Float,
  private val kind: Int,
) : Function3<Any, Any, Any, Any> {
  override fun invoke(first: Any, second: Any, third: Any): Any = when (kind) {
    0 -> dividerItem(spacing, first as LazyItemScope, second as Composer, third as Int)
    1 -> invokeBenefitsTitleItem(spacing, first as LazyItemScope, second as Composer, third as Int)
    2 -> {
      first as MeasureScope
      second as Measurable
      val constraints = third as Constraints
      val topGapPx = first.roundToPx(spacing.dp)
      // Doubles the gap: with spacing 8 at density 2, topGapPx is 16 and totalTopGapPx is 32.
      val totalTopGapPx = topGapPx * 2

      val placeable = second.measure(
        constraints.offset(vertical = totalTopGapPx)
      )

      // Removes the extra height again: a child that fills a 100px max plus 32 measures 132 tall,
      // and the layout reports 100.
      val adjustedHeight = placeable.height - totalTopGapPx

      first.layout(placeable.width, adjustedHeight, placementBlock = RequestModel(placeable, topGapPx, 0))
    }
    3 -> {
      first as MeasureScope
      second as Measurable
      val constraints = third as Constraints
      val gapPx = FloatRounding.round(first.toPx(spacing.dp))
      val totalGapPx = gapPx * 2

      val maxWidth = constraints.maxWidth
      val expandedMaxWidth = maxWidth + totalGapPx

      val placeable = second.measure(
        constraints.copy(maxWidth = expandedMaxWidth)
      )

      // The child may be up to twice the gap wider than maxWidth, yet the layout reports exactly
      // maxWidth; with maxWidth 300 and gapPx 16 the child gets up to 332 and the layout is 300
      // wide.
      first.layout(constraints.maxWidth, placeable.height, placementBlock = RequestModel(placeable, gapPx, 1))
    }
    4 -> invokeBoxContent(spacing, first as p0, second as Composer, third as Int)
    5 -> invokeSectionItem(spacing, first as LazyItemScope, second as Composer, third as Int)
    6 -> SnackbarContent(spacing, first as mf_2, second as Composer, third as Int)
    7 -> invokeAllShowsSkeletonItem(spacing, first as RowScope, second as Composer, third as Int)
    else -> invokeStandardCarouselSkeletonItem(spacing, first as RowScope, second as Composer, third as Int)
  }
}
