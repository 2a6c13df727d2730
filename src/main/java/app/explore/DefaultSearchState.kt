/*
 * Exposes a DefaultMenuGroupsState as a Compose Painter. Its intrinsic size comes from the size
 * state, and each draw hands the stored alpha and color filter to drawState.drawContent, flipping
 * horizontally when mirrored is set and the layout is right-to-left. The constructor links
 * drawState.onUpdate back to this painter. Reading the never-equal invalidation state inside
 * onDraw ties redraws to that state.
 */
package app.explore

import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import app.ui.media.MultiCaseLambda

public class DefaultSearchState(entryPoint: AuthTokenExchangeEntryPoint) : Painter() {
    public var composition: Composition? = null
    public val size: MutableState<Size>
    public val mirrored: MutableState<Boolean>
    public val drawState: DefaultMenuGroupsState
    private val invalidation: MutableState<Unit>
    private var alpha4: Float
    private var colorFilter4: ColorFilter? = null

    public override val intrinsicSize: Size
        get() = size.value

    init {
        size = mutableStateOf<Size>(Size.Zero);
        mirrored = mutableStateOf<Boolean>(false);
        val component = DefaultMenuGroupsState(entryPoint);
        component.onUpdate = MultiCaseLambda(this, 28);
        this.drawState = component;
        // neverEqualPolicy makes every write of Unit count as a change, so invalidation still
        // fires although the value never differs.
        this.invalidation = mutableStateOf(Unit, neverEqualPolicy());
        this.alpha4 = 1.0f
    }

    protected override fun applyAlpha(alpha: Float): Boolean {
        alpha4 = alpha;
        // Returning true means the framework does not apply alpha itself; the stored value is
        // passed to drawContent instead.
        return true
    }

    protected override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilter4 = colorFilter;
        return true
    }

    protected override fun DrawScope.onDraw() {
        // A filter set on the painter wins; the drawState strokeState value is used only when that
        // filter is null.
        val filter: ColorFilter? = colorFilter4 ?: drawState.strokeState.value;
        if (mirrored.value && layoutDirection == LayoutDirection.Rtl) {
            // Mirror horizontally around the center for right-to-left layouts.
            val pivot: Offset = center;
            scale(-1.0f, 1.0f, pivot) {
                drawState.drawContent(this@onDraw, alpha4, filter)
            }
        } else {
            drawState.drawContent(this, alpha4, filter)
        };
        // Read so that this draw is invalidated whenever the state is bumped.
        invalidation.value
    }
}
