/*
 * Packs three content lambdas into one Function3 keyed by selector: the restore-subscription
 * button content, a draggable scroll block and a single-column notification consent body. Each
 * constructor stores its captured values in first, second, third and enabled. invoke appends the
 * receiver, composer and changed int it receives and forwards everything to the chosen callee.
 */
package paywall.compose;

import androidx.compose.foundation.j3;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.w2_2;
import androidx.compose.runtime.Composer;

import consent.notification.NotificationConsentScreens;
import app.coroutines4.DraggableScrollComponents;
import app.coroutines4.DraggableScrollState;
import app.dimens.AppSpacing;
import app.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import app.windowsize.ComponentItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import paywall.content.PaywallActions;
import paywall.domain.PaywallCardType;

public final class SectionLambda3 implements Function3 {

    /**
     * Selector 1: scroll state as first, scroll config as second and interaction source as third.
     */
    public SectionLambda3(DraggableScrollState draggableScrollState, boolean z, w2_2 scrollConfig, MutableInteractionSource mutableInteractionSource) {
        this.selector = 1;
        this.first = draggableScrollState;
        this.enabled = z;
        this.second = scrollConfig;
        this.third = mutableInteractionSource;
    }

    /**
     * Selector 0: enabled flag, PaywallActions text, card type and click callback, in the order
     * restoreButtonContent takes them.
     */
    public SectionLambda3(boolean z, PaywallActions paywallActions, PaywallCardType paywallCardType, Function1 function1) {
        this.selector = 0;
        this.enabled = z;
        this.first = paywallActions;
        this.second = paywallCardType;
        this.third = function1;
    }

    /**
     * Selector 2: window size, spacing and scroll state; enabled is the last argument here but is
     * still passed fourth to the callee.
     */
    public SectionLambda3(ComponentItem componentItem, AppSpacing appSpacing, j3 scrollState, boolean z) {
        this.selector = 2;
        this.first = componentItem;
        this.second = appSpacing;
        this.third = scrollState;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.selector;
        Object obj4 = this.second;
        boolean z = this.enabled;
        Object obj5 = this.first;
        switch (i) {
            // Each branch casts the fields to the types its own constructor stored, so a
            // mismatched field type throws ClassCastException here.
            case 0:
                PaywallActions paywallActions = (PaywallActions) obj5;
                PaywallCardType paywallCardType = (PaywallCardType) obj4;
                Function1 onClick = (Function1) this.third;
                RowScope $this$PrimaryButton = (RowScope) obj;
                Composer $composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return PaywallRestoreSubscriptionKt.restoreButtonContent(z, paywallActions, paywallCardType, onClick, $this$PrimaryButton, $composer, changed);
            case 1:
                DraggableScrollState scrollState = (DraggableScrollState) obj5;
                w2_2 scrollConfig = (w2_2) obj4;
                MutableInteractionSource interactionSource = (MutableInteractionSource) this.third;
                // In this branch the first invoke argument is a modifier rather than a layout
                // receiver.
                Modifier modifier2 = (Modifier) obj;
                Composer $composer_ = (Composer) obj2;
                int changed_ = (Integer) obj3;
                return DraggableScrollComponents.renderDraggableScroll(scrollState, z, scrollConfig, interactionSource, modifier2, $composer_, changed_);
            // Reached for selector 2 and for any value other than 0 and 1.
            default:
                ComponentItem windowSize = (ComponentItem) obj5;
                AppSpacing space = (AppSpacing) obj4;
                j3 articleScrollState = (j3) this.third;
                o3_2 padding = (o3_2) obj;
                Composer $composer__ = (Composer) obj2;
                int changed__ = (Integer) obj3;
                // The padding receiver comes after the captured values and the enabled flag.
                return NotificationConsentScreens.singleColumnInnerContent(windowSize, space, articleScrollState, z, padding, $composer__, changed__);
        }

    }

    private final int selector;
    private final Object first;
    private final Object second;
    private final boolean enabled;
    private final Object third;
}
