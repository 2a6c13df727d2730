/*
 * Captures every argument of a scrollable tab row call so the call can be replayed later as a
 * two-argument function. On invoke it passes a Composer and the stored values, in their declared
 * order, to scrollableTabRowWithSubcomposeRestart and returns that call's result. The three int
 * masks are stored once and forwarded exactly as given.
 */
package tabs;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class ChipLambda implements Function2 {
    /**
     * This value is forwarded as the first argument, and this class never branches on it.
     */
    public final int kind;
    public final Function3 labelContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 iconContent;
    public final j3 interactionSource;
    /**
     * A packed colour stored as a long and passed through unchanged.
     */
    public final long containerColor;
    public final TabRowDefaults tabStyle;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final Modifier modifier;
    /**
     * The masks are passed on raw; unlike the other lambdas in this package, no updateChangedFlags
     * call is made here.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public ChipLambda(int kind, Function3 labelContent, Function2 leadingContent,
                      Function2 trailingContent, Function2 iconContent, j3 interactionSource,
                      long containerColor, TabRowDefaults tabStyle, float horizontalPadding,
                      float verticalPadding, Modifier modifier, int changedFlags,
                      int defaultFlags, int extraFlags) {
        this.kind = kind;
        this.labelContent = labelContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.iconContent = iconContent;
        this.interactionSource = interactionSource;
        this.containerColor = containerColor;
        this.tabStyle = tabStyle;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Integer) p2).getClass();
        // p2 must be an Integer, or the cast throws ClassCastException, and its value is otherwise
        // unused. p1 must be a Composer.
        return LiskovScrollableTabRowKt.scrollableTabRowWithSubcomposeRestart(this.kind,
                this.labelContent, this.leadingContent, this.trailingContent,
                this.iconContent, this.interactionSource, this.containerColor,
                this.tabStyle, this.horizontalPadding, this.verticalPadding,
                this.modifier, (Composer) p1, this.changedFlags, this.defaultFlags,
                this.extraFlags);
    }
}
