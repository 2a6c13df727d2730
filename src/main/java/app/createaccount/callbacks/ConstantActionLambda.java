/*
 * Turns a callback into a no-argument action that always reports the same value, so a UI element
 * can be given a ready-made handler per value. Each variant picks one fixed value: a close,
 * primary or secondary action, a continue-listening event, a paywall debug command, an environment
 * switch, Boolean.FALSE, an entitlement pricing choice, a version-update choice, or a start or
 * stop value. The callback's result is discarded, and invoke always returns Unit.
 */
package app.createaccount.callbacks;

import app.continuelistening.ContinueListeningClicked;
import app.continuelistening.ContinueListeningDismissed;
import app.continuelistening.ContinueListeningShown;
import app.continuelistening.ContinueListeningRetry;
import app.continuelistening.FeaturedEpisodeClickedEvent;
import app.continuelistening.ContinueListeningSwiped;
import app.continuelistening.ContinueListeningLoaded;
import app.paywall.debug.PaywallDebugRefresh;
import app.paywall.debug.PaywallDebugReset;
import app.paywall.debug.PaywallDebugSave;
import app.paywall.debug.PaywallDebugDismiss;
import app.paywall.debug.PaywallDebugApply;
import app.paywall.debug.PaywallDebugOpen;
import app.paywall.debug.PaywallDebugClear;
import app.paywall.debug.PaywallDebugLoad;
import app.paywall.debug.PaywallDebugNavigate;
import app.environment.EnvironmentSwitch;
import entitlements.EntitlementPricing;
import versionupdate.VersionUpdateDismissed;
import versionupdate.VersionUpdateLater;
import app.lambdas.LambdaStart;
import app.lambdas.LambdaStop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes a fixed value, chosen by {@code variant}, to the captured callback. */
public final class ConstantActionLambda implements Function0 {
    /**
     * Fixed at construction; any value outside 0 to 28 falls to the default branch and sends
     * LambdaStop.
     */
    public final int variant;
    /**
     * Receives a different kind of value per variant, so the callback must accept whatever its
     * chosen variant sends. The raw Function1 type means a mismatch surfaces only inside the
     * callback.
     */
    public final Function1 onAction;

    public ConstantActionLambda(Function1 onAction, int variant) {
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A null onAction throws NullPointerException on the first invocation, not at
        // construction.
        switch (this.variant) {
            case 0:
                // Sends the CloseAction singleton. Because CloseAction equality accepts any
                // instance of its type, receivers can compare the value against INSTANCE.
                this.onAction.invoke(CloseAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke(ContinueListeningClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke(ContinueListeningDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.onAction.invoke(ContinueListeningShown.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(ContinueListeningShown.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke(ContinueListeningRetry.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onAction.invoke(FeaturedEpisodeClickedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.onAction.invoke(ContinueListeningSwiped.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onAction.invoke(ContinueListeningLoaded.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                // PrimaryAction and SecondaryAction come from this package, unlike the imported
                // event types around them.
                this.onAction.invoke(PrimaryAction.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.onAction.invoke(SecondaryAction.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Variants 11 to 19 each send one paywall debug command.
                this.onAction.invoke(PaywallDebugRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onAction.invoke(PaywallDebugReset.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.onAction.invoke(PaywallDebugSave.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.onAction.invoke(PaywallDebugDismiss.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onAction.invoke(PaywallDebugApply.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onAction.invoke(PaywallDebugOpen.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onAction.invoke(PaywallDebugClear.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.onAction.invoke(PaywallDebugLoad.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.onAction.invoke(PaywallDebugNavigate.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.onAction.invoke(EnvironmentSwitch.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                // Sends a boxed Boolean rather than an action object, so this variant's callback
                // must accept a Boolean.
                this.onAction.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                // Variants 22 to 25 send entitlement pricing constants, so one callback can serve
                // a set of pricing choices by pairing each choice with its own variant.
                this.onAction.invoke(EntitlementPricing.NONE);
                return Unit.INSTANCE;
            case 23:
                this.onAction.invoke(EntitlementPricing.FREE_TRIAL);
                return Unit.INSTANCE;
            case 24:
                this.onAction.invoke(EntitlementPricing.DISCOUNT_1);
                return Unit.INSTANCE;
            case 25:
                this.onAction.invoke(EntitlementPricing.DISCOUNT_2);
                return Unit.INSTANCE;
            case 26:
                this.onAction.invoke(VersionUpdateDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.onAction.invoke(VersionUpdateLater.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                // Variant 28 sends LambdaStart; its counterpart LambdaStop is reached through the
                // default branch rather than a numbered case.
                this.onAction.invoke(LambdaStart.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onAction.invoke(LambdaStop.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
