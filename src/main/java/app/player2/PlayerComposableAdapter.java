/*
 * Wraps a deferred call to one of four composables as a function of a Composer and an Integer,
 * chosen by variant: a time-bar container, event details, a card image or a debug data row. The
 * single model object is cast to the type that variant expects, and the flags, modifier and masks
 * are forwarded. Variants 0 and 1 set the lowest change bit, normalize the flags and return Unit.
 * The other variants pass the flags unchanged and return what their target returns.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleTeaser;
import app.insider.ui.EventUiModel;
import androidx.compose.ui.text.AnnotatedString;
import auth.debug.AuthDebugScreenKt;
import insider.event.EventDetailsKt;
import androidx.compose.ui.Modifier;
import ui.compose.card.EspressoCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerComposableAdapter implements Function2 {
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;
    /**
     * The runtime type must match the variant: PlayerUiState for 0, EventUiModel for 1,
     * ArticleTeaser for 2, and AnnotatedString otherwise. A mismatch throws ClassCastException in
     * invoke.
     */
    public final Object model;
    public final Modifier modifier;

    public PlayerComposableAdapter(Object obj, boolean z, boolean z2, Modifier modifier2, int i, int i2, int i3) {
        this.variant = i3;
        this.model = obj;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2;
        int i4 = this.defaults;
        int i5 = this.changed;
        boolean z = this.secondFlag;
        boolean z2 = this.firstFlag;
        Modifier modifier2 = this.modifier;
        Object obj3 = this.model;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                i2 = RecomposeScopeImplKt.updateChangedFlags(i5 | 1);
                InsiderVideoPlayerKt.TimeBarContainer((PlayerUiState) obj3, z2, z, modifier2, composer, i2, i4);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                i2 = RecomposeScopeImplKt.updateChangedFlags(i5 | 1);
                // EventDetails takes the modifier before the second flag, unlike the other
                // targets.
                EventDetailsKt.EventDetails((EventUiModel) obj3, z2, modifier2, z, composer, i2, i4);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                return EspressoCardKt.EspressoCardImage2((ArticleTeaser) obj3, z2, z, modifier2, composer, i5, i4);
            default:
                ((Integer) obj2).getClass();
                return AuthDebugScreenKt.invokeAuthDataRow((AnnotatedString) obj3, z2, z, modifier2, composer, i5, i4);
        }
    }

    /**
     * Hard-codes variant 1 and accepts arguments in EventDetails' own order, with the modifier
     * between the two flags.
     */
    public PlayerComposableAdapter(EventUiModel eventUiModel, boolean z, Modifier modifier2, boolean z2, int i, int i2) {
        this.variant = 1;
        this.model = eventUiModel;
        this.firstFlag = z;
        this.modifier = modifier2;
        this.secondFlag = z2;
        this.changed = i;
        this.defaults = i2;
    }
}
