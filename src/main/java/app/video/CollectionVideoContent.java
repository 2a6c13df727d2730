/*
 * Captures the arguments of one of two collection video composables so the call can be replayed
 * later as a Function2 taking a Composer and a boxed int. The constructor that is called fixes
 * kind. invoke sets bit 0 of the changed mask and forwards the captured values to
 * CollectionVideo_Q1bl1hc for kind 0, or to CollectionFeaturedVideo_Q1bl1hc for any other kind.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import content.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class CollectionVideoContent implements Function2 {

    public final float spacing;
    // 0 renders a collection video, any other value a featured one
    public final int kind;
    public final ComposableContent content;
    public final Function2 itemContent;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function1 onAction;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 0. This overload is chosen when the caller passes modifier before onAction,
     * because the two constructors differ only in the order of those two parameters.
     */
    public CollectionVideoContent(float spacing, ComposableContent content, Function2 itemContent, Function0 onClick, Modifier modifier, Function1 onAction, int changed, int defaults) {
        this.kind = 0;
        this.spacing = spacing;
        this.content = content;
        this.itemContent = itemContent;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 1, the featured variant. The Function1 comes before the Modifier here, which
     * matches the argument order of CollectionFeaturedVideo_Q1bl1hc.
     */
    public CollectionVideoContent(float spacing, ComposableContent content, Function2 itemContent, Function0 onClick, Function1 onAction, Modifier modifier, int changed, int defaults) {
        this.kind = 1;
        this.spacing = spacing;
        this.content = content;
        this.itemContent = itemContent;
        this.onClick = onClick;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)p1;
                ((Integer)p2).intValue();
                // The int argument is only unboxed, so a null or non-Integer second argument
                // throws before anything is drawn. Bit 0 is OR-ed into changed, so a changed of 6
                // becomes 7 before updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VerticalVideoCollectionKt.CollectionVideo_Q1bl1hc(this.spacing, this.content, this.itemContent, this.onClick, this.modifier, this.onAction, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)p1;
                ((Integer)p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VerticalVideoCollectionKt.CollectionFeaturedVideo_Q1bl1hc(this.spacing, this.content, this.itemContent, this.onClick, this.onAction, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
