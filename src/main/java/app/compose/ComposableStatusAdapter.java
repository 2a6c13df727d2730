/*
 * Binds stored arguments to one of three composable calls and runs that call when invoked with a
 * Composer and an Integer. The meaning of first and second depends on variant: a callback and a
 * list in case 0, a Modifier and a String in case 1, or an Ad and a Modifier in the default case.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.teaser.Ad;

import feature.topic.compose.TopicContentKt;

import insider.event.InsiderBrirarixStatusKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposableStatusAdapter implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final float value;
    /**
     * These are the recomposition change flags passed to the target; only variant 1 sets bit 1 and
     * runs them through updateChangedFlags first.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant comes from the caller, so first and second must already have the types that its case
     * casts them to.
     */
    public ComposableStatusAdapter(Object first, Object second, float value, boolean flag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.value = value;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function1 function1 = (Function1) this.first;
                List list = (List) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is cast but not forwarded; the stored changed and defaults
                // values go to the target instead.
                return DropdownMenuKt.renderDropdownMenuComponent(function1, list, this.value, this.flag, composer, this.changed, this.defaults);
            case 1:
                Modifier modifier = (Modifier) this.first;
                String str = (String) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                InsiderBrirarixStatusKt.InsiderBrirarixStatus(modifier, str, this.value, this.flag, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                // Variant 1 returns Unit, whereas the other cases return whatever their target
                // returns.
                return Unit.INSTANCE;
            default:
                Ad ad = (Ad) this.first;
                Modifier modifier2 = (Modifier) this.second;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                return TopicContentKt.invokeTaggedAdContent(ad, this.value, modifier2, this.flag, composer3, this.changed, this.defaults);
        }
    }

    /**
     * Fixes variant at 2 and puts the Ad in first and the Modifier in second, which matches the
     * default case.
     */
    public ComposableStatusAdapter(Ad ad, float value, Modifier modifier, boolean flag, int changed, int defaults) {
        this.variant = 2;
        this.first = ad;
        this.value = value;
        this.second = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
