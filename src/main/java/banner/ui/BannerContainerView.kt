/*
 * Builds the whole layout during construction. The model's view goes into a container whose width
 * and height come from looking up the container style in d0_2.a. That container sits inside a
 * content layout, which is the only direct child of this ConstraintLayout. The content layout is
 * then placed with a constraint set built by q91.b_2, whose vertical constraints depend on whether
 * the banner is at the top and whether it can be dragged.
 */
package banner.ui

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.y
import f91.g
import app.collect.s
import banner.ui.c0_2
import banner.ui.d0_2

/**
 * A view that lays out a banner's content inside its container.
 */
internal class BannerContainerView(
    context: ContextThemeWrapper,
    model: s,
    presentation: g,
    environment: y,
    isPositionTop: Boolean,
    isDraggable: Boolean
) : ConstraintLayout(context) {
    internal var listener: c0_2? = null

    init {
        // The view id comes from the model, so it is the same each time the same model is laid
        // out.
        id = model.e()

        val (containerStyle, contentStyle, margins, shadowSize) = presentation.S(context)
        // Mapped value 1 means wrap content, anything else matches the parent.
        val dimensionMappings = d0_2.a
        val layoutWidth = when (dimensionMappings[ai.belmetor.bug.s.e((containerStyle.b as m91.j_2).b)]) {
            1 -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        val layoutHeight = when (dimensionMappings[ai.belmetor.bug.s.e((containerStyle.c as m91.j_2).b)]) {
            1 -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }

        val containerLayout = s91.g(context).apply {
            layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
        }

        val contentLayout = s91.h_2(context, containerStyle).apply {
            id = View.generateViewId()
            layoutParams = fp.e_2(0, 0)
        }

        jf.a_2.e(containerLayout, null, margins, shadowSize)

        // Nesting order: the model view goes into containerLayout, and containerLayout goes into
        // contentLayout before contentLayout joins this view.
        containerLayout.addView(model.c(context, environment, null))
        contentLayout.addView(containerLayout)
        addView(contentLayout)

        val contentLayoutId = contentLayout.id
        val builder = q91.b_2(context)
        val set = builder.a as fp.n_2
        builder.g(contentLayoutId, contentStyle)
        // Both flags: d.b and d.c are zeroed and neither l nor h is called. Top only: l is called
        // and d.c is zeroed. Draggable only: d.b is zeroed and h is called. Neither flag: both l
        // and h are called.
        if (isPositionTop && isDraggable) {
            set.g(contentLayoutId).d.b = 0
            set.g(contentLayoutId).d.c = 0
        } else if (isPositionTop) {
            builder.l(containerStyle, false, contentLayoutId)
            set.g(contentLayoutId).d.c = 0
        } else if (isDraggable) {
            set.g(contentLayoutId).d.b = 0
            builder.h(containerStyle, false, contentLayoutId)
        } else {
            builder.l(containerStyle, false, contentLayoutId)
            builder.h(containerStyle, false, contentLayoutId)
        }
        // Applied last, so every constraint change above takes effect on this view.
        set.a(this)
    }
}
