/*
 * Exposes virtual child views to accessibility services for one of two hosts, picked by the
 * constructor: a CrashSession provider (mode 0) or a ColorPickerPopUpView (mode 1). Every override
 * switches on mode. Mode 0 hands hit-testing, visible ids, node filling and clicks to the provider
 * and adds a role taken from data. Mode 1 treats each entry of checkCircleColorList as one virtual
 * view, labelled by the matching string in data. The constructor sets mode, target and data
 * together, and the casts in each branch rely on that pairing.
 */
package app.accessibility2

import ai.belmetor.chat.annotation.ColorPickerPopUpView
import android.graphics.Rect
import android.graphics.RectF
import colorpicker.ColorCircle
import com.priraro.lamarr.R
import app.embedded.EmbeddedLambda
import java.io.Serializable
import kotlin.math.min
import nodeinfo.AccessibilityNodeInfoWrapper
import nodeinfo.AccessibilityRole
import app.result.LazyFactory
import app.result.LazyValue
import virtualview.VirtualViewTouchHelper

internal class ColorPickerAccessibilityHelper : VirtualViewTouchHelper {

    // Color names array for the color picker, or the lazily created role for a provider.
    val data: Serializable

    // 0: backed by a [CrashSession] provider, 1: backed by a [ColorPickerPopUpView].
    val mode: Int
    val target: Any

    /**
     * In mode 1 the width is split into equal slices, one per circle, and the result is clamped to
     * the last id. For example, width 500 with 5 circles gives slices of 100, so x=250 maps to 2,
     * and x=500 gives 5, which is clamped to 4.
     */
    override fun getVirtualViewAt(x: Float, y: Float): Int = when (mode) {
        0 -> (target as CrashSession).virtualViewAt(x, y)
        else -> {
            val picker = target as ColorPickerPopUpView
            min(
                (x / (picker.width.toFloat() / picker.checkCircleColorList.size)).toInt(),
                picker.checkCircleColorList.size - 1
            )
        }
    }

    override fun getVisibleVirtualViews(virtualViewIds: ArrayList<Int>) {
        when (mode) {
            // Mode 1 reports ids 0 to size-1. This is the same range that getVirtualViewAt can
            // return.
            0 -> virtualViewIds.addAll((target as CrashSession).visibleVirtualViews())
            else -> repeat((target as ColorPickerPopUpView).checkCircleColorList.size) { virtualViewIds.add(it) }
        }
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoWrapper) {
        when (mode) {
            0 -> (target as CrashSession).apply {
                populateNode(virtualViewId, node)
                // Only in mode 0 does data hold a LazyValue. Its value is cast to
                // AccessibilityRole here.
                node.addRole((data as LazyValue<*>).value as AccessibilityRole)

                with(node.info) {
                    isImportantForAccessibility = true
                    isFocusable = true
                }
            }
            else -> node.apply {
                setClassName("ColorPickerPopUpView")
                @Suppress("UNCHECKED_CAST")
                setContentDescription((data as Array<String>)[virtualViewId])
                setRoleDescription("Button")
                addAction(16)

                // The circle's float bounds are rounded into an integer Rect because
                // setBoundsInParent takes a Rect.
                val circleBounds: RectF =
                    ((target as ColorPickerPopUpView).checkCircleColorList[virtualViewId] as ColorCircle).bounds
                val rect = Rect()
                circleBounds.round(rect)
                setBoundsInParent(rect)
            }
        }
    }

    /**
     * Only action 16 in mode 0 is forwarded to the provider's performClick and reported as
     * handled. Mode 1 reports every action as unhandled.
     */
    override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int): Boolean = when (mode) {
        0 -> if (action == 16) {
            (target as CrashSession).performClick(virtualViewId)
            true
        } else {
            false
        }
        else -> false
    }

    constructor(target: ColorPickerPopUpView) : super(target) {
        this.mode = 1
        this.target = target
        data = target.context.resources.getStringArray(
            R.array.ibg_bug_annotation_colors_names_content_description
        )
    }

    /**
     * The super call receives the provider's hostView() as the host, while mode 1 passes the
     * picker view itself.
     */
    constructor(provider: CrashSession) : super(provider.hostView()) {
        this.mode = 0
        this.target = provider
        this.data = LazyFactory.create(EmbeddedLambda(this, 29))
    }
}
