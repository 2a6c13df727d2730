/*
 * Packs the arguments of one of two composable calls into a single three-argument function, so it
 * can be passed where a Function3 content block is expected. Each constructor fixes kind and fills
 * the shared fields. invoke later casts those fields back according to kind and forwards them to
 * the matching screen function, together with the call-site value, the Composer and the
 * changed-flags integer.
 */
package app.animation;

import account.model.AppVariant;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import app.color.ColorState;
import fs0.SubscriptionTypeDebugScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ComposedLambda implements Function3 {
    /**
     * Selects the branch in invoke. The constructor taking a ColorState sets 0 and the one taking
     * a List sets 1; no other value is ever assigned.
     */
    public final int kind;
    public final float size;
    public final Function0 onClick;
    /**
     * Typed Object because the two kinds store different types in first, second and third. Only
     * the kind fixed at construction decides the casts in invoke, so any new constructor must set
     * kind to match what it stores.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;

    public ComposedLambda(float size, Function0 onClick, List first, AppVariant second, Function1 third, boolean enabled) {
        this.kind = 1;
        this.size = size;
        this.onClick = onClick;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value, Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0:
                {
                    Function0 first = (Function0) this.first;
                    Function0 second = (Function0) this.second;
                    ColorState third = (ColorState) this.third;
                    Modifier contentModifier = (Modifier) value;
                    Composer composer = (Composer) composerValue;
                    int intValue = ((Integer) changedValue).intValue();
                    return BlackInsideCircularOverlayKt.blackInsideCircularOverlay(this.enabled, this.onClick, first, second, this.size, third, contentModifier, composer, intValue);
                }
            // Any kind other than 0 lands here, which in practice is only 1, where first holds a
            // List and third a Function1.
            default:
                {
                    List first = (List) this.first;
                    AppVariant second = (AppVariant) this.second;
                    Function1 third = (Function1) this.third;
                    o3_2 columnScopeModifier = (o3_2) value;
                    Composer composer = (Composer) composerValue;
                    int intValue = ((Integer) changedValue).intValue();
                    return SubscriptionTypeDebugScreenKt.content(this.size, this.onClick, first, second, third, this.enabled, columnScopeModifier, composer, intValue);
                }
        }
    }

    public ComposedLambda(boolean enabled, Function0 onClick, Function0 first, Function0 second, float size, ColorState third) {
        this.kind = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.first = first;
        this.second = second;
        this.size = size;
        this.third = third;
    }
}
