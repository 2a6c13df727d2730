/*
 * Hosts a model's view inside this ConstraintLayout, sized from the placement resolved for the
 * context. The view sits in a ClippingFrameLayout that carries margin and padding, which in turn
 * sits in a MeasuringFrameLayout built from the dimension constraints. A ConstraintSetBuilder then
 * positions the measuring container by its generated id and spacing. heightFixed and widthFixed
 * decide whether each dimension stretches to its constraints or is sized from the resolved
 * constraints.
 */
package app.banner2

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.constraints.ConstraintEditor
import app.coroutines9.BaseFormView
import app.crashreport.CrashEnvironment
import app.embedded.EmbeddedPlacements
import app.properties.DimensionType
import app.ui.ConstraintSetBuilder
import app.ui.widget.ClippingFrameLayout
import app.ui.widget.MeasuringFrameLayout
import app.error2.FileUtils

class BannerLayoutView(
    context: ContextThemeWrapper,
    model: BaseFormView,
    presentation: EmbeddedPlacements,
    environment: CrashEnvironment,
    heightFixed: Boolean,
    widthFixed: Boolean,
) : ConstraintLayout(context) {

    internal var listener: FeatureFlags? = null

    init {
        this.id = model.getViewId()

        // The destructuring follows the component order of the resolvePlacement result, so
        // reordering that result would silently swap values.
        val (dmConstraints, spacing, margin, padding,) = presentation.resolvePlacement(context)

        // Only WRAP maps to wrap_content; every other dimension type fills the parent.
        val width = if (dmConstraints.width.type == DimensionType.WRAP)
            ViewGroup.LayoutParams.WRAP_CONTENT
        else ViewGroup.LayoutParams.MATCH_PARENT

        val height = if (dmConstraints.height.type == DimensionType.WRAP)
            ViewGroup.LayoutParams.WRAP_CONTENT
        else ViewGroup.LayoutParams.MATCH_PARENT

        // Add clipping container -- clip contained view
        val clippingContainer = ClippingFrameLayout(context)
        clippingContainer.layoutParams = FrameLayout.LayoutParams(width, height)

        // Add measured container -- restrict placed view to resolved size
        val measuredContainer = MeasuringFrameLayout(context, dmConstraints)
        // The generated id must exist before the constraint set is built, because every constraint
        // below targets it.
        measuredContainer.id = View.generateViewId()
        // MATCH_CONSTRAINT leaves the real size to the constraint set applied at the end.
        measuredContainer.layoutParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT
        )

        // Margin and padding go on the clipping container, so they sit inside the measured bounds
        // rather than on this layout.
        FileUtils.applyStyle(
            clippingContainer, null, margin, padding
        )

        // Create view
        val viewInstance = model.createView(context, environment, null)
        // Nesting order is view, then clipping container, then measuring container, then this
        // layout.
        clippingContainer.addView(viewInstance)

        measuredContainer.addView(clippingContainer)
        this.addView(measuredContainer)

        val viewId = measuredContainer.id
        val constrainSet = ConstraintSetBuilder(context)

        val store = constrainSet.store as ConstraintEditor

        constrainSet.applyConstraints(viewId, spacing)
        // A fixed dimension stretches to its constraints, while a free one is sized from
        // dmConstraints by applyHeight or applyWidth.
        if (heightFixed && widthFixed) {
            store.constraintFor(viewId).layout.width = ConstraintSet.MATCH_CONSTRAINT
            store.constraintFor(viewId).layout.height = ConstraintSet.MATCH_CONSTRAINT
        } else {
            if (heightFixed) {
                constrainSet.applyHeight(
                    dmConstraints, false, viewId
                )
                // Written after applyHeight, so this MATCH_CONSTRAINT height is what stays for a
                // fixed height.
                store.constraintFor(viewId).layout.height = ConstraintSet.MATCH_CONSTRAINT
            } else if (widthFixed) {
                store.constraintFor(viewId).layout.width = ConstraintSet.MATCH_CONSTRAINT
                constrainSet.applyWidth(
                    dmConstraints, false, viewId
                )
            } else {
                constrainSet.applyHeight(
                    dmConstraints, false, viewId
                )
                constrainSet.applyWidth(
                    dmConstraints, false, viewId
                )
            }
        }

        // Applied once, after all children are added, so the targeted id is already present in
        // this layout.
        store.applyTo(this)
    }
}
