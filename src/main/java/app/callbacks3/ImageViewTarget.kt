/*
 * Shows Glide results in an ImageView and reports the size to decode at. The size is read from the
 * layout params minus padding, falling back to the measured size. When only one side is known, the
 * other is derived through the options' ConstraintHelper. When neither side can be settled, a
 * PreDrawSizeListener measures the view before its next draw. Pending listeners are kept per
 * callback, so removeSizeCallback and onLoadFailed can detach them. The running request is stored
 * as a view tag, and any Animatable drawable on screen is tracked so onStart and onStop can resume
 * and pause it.
 */
package app.callbacks3

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.priraro.lamarr.R
import app.ui.AspectRatioLambda
import app.ui.ConstraintHelper
import decode.DecodeOption
import app.core9.TypedHolder
import imagerequest.ImageRequestOptions
import request.Request2
import request.SizeReadyCallback
import app.queries.ItemFactory
import anr.ConfigHolder
import drawable.target.DrawableTarget
import transition.TransitionAdapter
import util.Preconditions
import xp.ViewFilter

class ImageViewTarget(
    val view: ImageView,
    val imageRequestOptions: ImageRequestOptions,
) : DrawableTarget {
    init {
        Preconditions.checkNotNull(view, "Argument must not be null")
    }

    /**
     * Set only through setDrawable and onResourceReady. It is non-null only while the shown result
     * is Animatable.
     */
    var animatable: Animatable? = null
    val sizeDeterminer = ConfigHolder(view)
    val considerPadding = true
    private val preDrawListeners = HashMap<SizeReadyCallback, ViewTreeObserver.OnPreDrawListener>()
    fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
        if (drawable is Animatable) {
            animatable = drawable
            drawable.start()
        } else {
            animatable = null
        }
    }
    override fun onStop() {
        animatable?.stop()
    }
    /**
     * setDrawable(null) drops the tracked animatable before the placeholder is set directly, so an
     * Animatable placeholder is neither started nor tracked. onLoadStarted and onLoadFailed follow
     * the same order.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        animatable?.stop()
        setDrawable(drawable = null)
        view.setImageDrawable(placeholder)
    }
    /**
     * Takes the layout-param height minus vertical padding; missing params count as MATCH_PARENT.
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) give non-positive values and fall back to the
     * measured height. For example, a height of 300 with padding 8 and 8 gives 284. WRAP_CONTENT
     * on an unmeasured view, with height 0, gives null.
     */
    fun getTargetHeight(): Int? {
        var parameters: ViewGroup.LayoutParams? = view.layoutParams
        val i: Int = parameters?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val h = view.height
        val i2 = if (considerPadding) {
            view.paddingTop + view.paddingBottom
        } else {
            0
        }
        val i3: Int = i - i2
        return if (i3 > 0) {
            i3
        } else {
            val i4 = h - i2
            if (i4 > 0) {
                i4
            } else {
                null
            }
        }
    }
    /**
     * Same rule as getTargetHeight, applied to the width and horizontal padding.
     */
    fun getTargetWidth(): Int? {
        var parameters: ViewGroup.LayoutParams? = view.layoutParams
        val i: Int = parameters?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val w = view.width
        val i2 = if (considerPadding) {
            view.paddingLeft + view.paddingRight
        } else {
            0
        }
        val i3: Int = i - i2
        return if (i3 > 0) {
            i3
        } else {
            val i4 = w - i2
            if (i4 > 0) {
                i4
            } else {
                null
            }
        }
    }

    override fun getRequest(): Request2? {
        // A tag that is not a Request2 means another value replaced it on this key, and that
        // throws instead of being ignored.
        return view.getTag(R.id.glide_custom_view_target_tag)?.let {
            if (it is Request2) {
                return@let it
            } else {
                throw IllegalArgumentException("You must not call setTag() on a view Glide is targeting")
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Listeners are removed only from a live observer of sizeDeterminer's view. The map and
        // the sizeDeterminer callbacks are cleared either way, so nothing pending is kept for this
        // failed load.
        val viewTreeObserver = (sizeDeterminer.view as View).viewTreeObserver
        if (viewTreeObserver.isAlive) {
            for (listener in preDrawListeners.values) {
                viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
        preDrawListeners.clear()
        (sizeDeterminer.callbacks as ArrayList<*>).clear()
        animatable?.stop()
        setDrawable(drawable = null)
        view.setImageDrawable(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        setDrawable(drawable = null)
        view.setImageDrawable(placeholder)
    }

    override fun onStart() {
        animatable?.start()
    }

    override fun addSizeCallback(cb: SizeReadyCallback) {
        val context = view.context
        var targetHeight = getTargetHeight()
        var targetWidth = getTargetWidth()
        // Only one missing side is derived. A missing height uses the width, flag 0 and the
        // secondary DecodeOption. A missing width uses the height, flag 1 and the primary option.
        // If the helper is absent or resolves to null, that side stays unknown.
        if (targetHeight == null && targetWidth != null) {
            val newTarget = (imageRequestOptions.constraintHelper as ConstraintHelper?)?.let {
                val size = it.store as TypedHolder?
                val decodeOption = size?.secondary as DecodeOption?
                ConstraintHelper.resolveSize(
                    context,
                    decodeOption,
                    AspectRatioLambda(targetWidth, it, 0),
                )
            }
            if (newTarget != null) {
                targetHeight = newTarget
            }
        } else if (targetWidth == null && targetHeight != null) {
            val newTarget = (imageRequestOptions.constraintHelper as ConstraintHelper?)?.let {
                val size = it.store as TypedHolder?
                val decodeOption = size?.primary as DecodeOption?
                ConstraintHelper.resolveSize(
                    context,
                    decodeOption,
                    AspectRatioLambda(targetHeight, it, 1),
                )
            }
            if (newTarget != null) {
                targetWidth = newTarget
            }
        }

        val size = if (targetHeight != null && targetWidth != null) {
            Size(targetWidth, targetHeight)
        } else {
            null
        }

        // With both sides known, the callback runs at once and no listener is registered.
        if (size != null) {
            cb.onSizeReady(
                size.width,
                size.height,
            )
            return
        }

        val viewTreeObserver = view.viewTreeObserver
        val listener: ViewTreeObserver.OnPreDrawListener = PreDrawSizeListener(
            target = this@ImageViewTarget,
            viewTreeObserver = viewTreeObserver,
            sizeReadyCallback = cb,
        )
        // Recorded by callback, so removeSizeCallback can detach this listener if the callback is
        // removed before the next draw.
        preDrawListeners[cb] = listener
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    override fun removeSizeCallback(cb: SizeReadyCallback) {
        (sizeDeterminer.callbacks as ArrayList<Any?>).remove(cb)
        preDrawListeners.remove(cb)?.let { listener ->
            val viewTreeObserver = view.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
    }

    override fun onResourceReady(resource: Any, animation: TransitionAdapter?) {
        val drawable = resource as Drawable
        // When the transition reports that it handled the drawable, the image is not set here.
        // Only the Animatable is tracked and started.
        if (animation == null || !animation.transition(drawable, this)) {
            setDrawable(drawable)
        } else {
            if (drawable is Animatable) {
                animatable = drawable
                drawable.start()
            } else {
                animatable = null
            }
        }
        // Every ancestor of the view is asked to lay out again for the new image.
        for (parent in ItemFactory.generate(view.parent, ViewFilter.INSTANCE)) {
            (parent as ViewParent).requestLayout()
        }
    }

    override fun setRequest(request: Request2?) {
        view.setTag(R.id.glide_custom_view_target_tag, request)
    }

    override fun onDestroy() = Unit

    override fun toString() = "Target for: $view"
}
