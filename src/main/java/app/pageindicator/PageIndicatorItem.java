/*
 * Holds every argument of one PageIndicatorItemHeroCarousel_rAMkQ_E call, so that Compose can run
 * that call again as a Function2 that takes a Composer and an Integer. Each invoke passes the
 * stored fields on unchanged except the changed mask, which is OR-ed with 1 and then passed
 * through RecomposeScopeImplKt.updateChangedFlags.
 */
package app.pageindicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Recomposition lambda for a page indicator item; forwards its captured arguments.
 */
public final class PageIndicatorItem implements Function2 {
    public final boolean selected;
    public final long activeColor;
    public final long inactiveColor;
    public final float width;
    public final float height;
    public final int index;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * Default-argument bit mask, forwarded unchanged to the composable.
     */
    public final int defaults;

    public PageIndicatorItem(boolean selected, long activeColor, long inactiveColor, float width, float height, int index, boolean enabled, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.selected = selected;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.width = width;
        this.height = height;
        this.index = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        PageIndicatorHeroCarouselKt.PageIndicatorItemHeroCarousel_rAMkQ_E(this.selected, this.activeColor, this.inactiveColor, this.width, this.height, this.index, this.enabled, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        // Returns Unit.INSTANCE because Function2 requires an Object result.
        return Unit.INSTANCE;
    }
}
