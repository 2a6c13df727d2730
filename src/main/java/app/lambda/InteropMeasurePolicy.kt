/*
 * Measures a wrapped Android view for a layout node. It turns layout constraints and the view's
 * layout params into View measure specs through CarouselCollectionItems.measureChild. Each
 * intrinsic method leaves one axis unbounded (spec mode 0 is UNSPECIFIED) and bounds the other by
 * the given size, then reads back the measured dimension. measure() copies nonzero minimums into
 * the first child and measures the view. It then lays the node out at the measured size, with an
 * InteropViewLambda of id 1 as the placement block.
 */
package app.lambda

import android.view.View
import layout.IntrinsicMeasurable
import layout.IntrinsicMeasureScope
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResult
import layout.MeasureScope
import node.LayoutNode
import app.density.Constraints

public class InteropMeasurePolicy(
    @JvmField public val interopView: PlaybackCaption,
    @JvmField public val owner: LayoutNode,
) : MeasurePolicy {
    public override fun maxIntrinsicWidth(
        measurable: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        // Mode 0 is UNSPECIFIED, so the width is free. Only the height is limited, from 0 up to
        // the given height.
        val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        val view = interopView
        // The !! throws NullPointerException when the view has no layout params, so every
        // measuring method here needs them set first.
        val layoutParams = view.layoutParams!!
        view.measure(
            unspecifiedSpec,
            CarouselCollectionItems.measureChild(
                view,
                0,
                height,
                layoutParams.height,
            ),
        )
        return view.measuredWidth
    }

    public override fun minIntrinsicHeight(
        measurable: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        val view = interopView
        val layoutParams = view.layoutParams!!
        view.measure(
            CarouselCollectionItems.measureChild(
                view,
                0,
                width,
                layoutParams.width,
            ), View.MeasureSpec.makeMeasureSpec(0, 0),
        )
        return view.measuredHeight
    }

    public override fun measure(
        measurable: MeasureScope,
        list: List<Measurable>,
        constraints: Long,
    ): MeasureResult {
        val view = interopView
        // With no child, the node takes the minimum constraint size and gets flagInstance as its
        // placement block, which does nothing when invoked.
        if (view.childCount == 0) {
            return measurable.layout(
                Constraints.minWidth(constraints),
                Constraints.minHeight(constraints),
                ViewEventLambda.flagInstance,
            )
        }
        // Minimums are copied to the first child only when nonzero, so a zero minimum leaves that
        // child's existing minimum as it was.
        if (Constraints.minWidth(constraints) != 0) {
            view.getChildAt(0).minimumWidth = Constraints.minWidth(constraints)
        }
        if (Constraints.minHeight(constraints) != 0) {
            view.getChildAt(0).minimumHeight = Constraints.minHeight(constraints)
        }
        // For example, constraints with min width 0 and max width 300 are combined with the view's
        // own width param by measureChild into one width spec.
        val minWidth = Constraints.minWidth(constraints)
        val maxWidth = Constraints.maxWidth(constraints)
        val layoutParams = view.layoutParams!!
        val measureSpec =
            CarouselCollectionItems.measureChild(view, minWidth, maxWidth, layoutParams.width)
        val minHeight = Constraints.minHeight(constraints)
        val maxHeight = Constraints.maxHeight(constraints)
        val layoutParams2 = view.layoutParams!!
        view.measure(
            measureSpec,
            CarouselCollectionItems.measureChild(view, minHeight, maxHeight, layoutParams2.height),
        )
        // The node's size follows the view's measured size, which may differ from what the
        // constraints asked for if the view overrides them.
        return measurable.layout(
            view.measuredWidth,
            view.measuredHeight,
            InteropViewLambda(view, owner, 1)
        )
    }

    /**
     * Uses the same spec pair as minIntrinsicHeight, so both always return the same height for a
     * given width.
     */
    public override fun maxIntrinsicHeight(
        measurable: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        val view = interopView
        val layoutParams = view.layoutParams!!
        view.measure(
            CarouselCollectionItems.measureChild(
                view,
                0,
                width,
                layoutParams.width,
            ), View.MeasureSpec.makeMeasureSpec(0, 0),
        )
        return view.measuredHeight
    }

    public override fun minIntrinsicWidth(
        measurable: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        val view = interopView
        val layoutParams = view.layoutParams!!
        view.measure(
            unspecifiedSpec,
            CarouselCollectionItems.measureChild(view, 0, height, layoutParams.height),
        )
        return view.measuredWidth
    }
}
