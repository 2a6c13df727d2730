/*
 * Turns a one-argument callback into a no-argument action that sends a fixed value chosen by
 * variant. Most of these values are singleton event objects such as PromptDismissed or
 * PlayClicked, some are BrowserScreen constants, and cases 0 and 22 send Boolean.FALSE. The
 * callback's result is discarded and Unit is returned.
 */
package app.compose;

import app.banner.BannerClicked;
import app.banner.BannerClosed;
import app.banner.BannerShown;
import app.browser.BrowserScreen;
import app.form.CancelClicked;
import app.form.ClearClicked;
import app.form.RetryClicked;
import app.form.SubmitClicked;
import app.menu.MenuOpened;
import app.navigation.BackPressed;
import app.player.PauseClicked;
import app.player.PlayClicked;
import app.player.StopClicked;
import app.prompt.PromptDismissed;
import app.sheet.SheetClosed;
import app.sheet.SheetOpened;
import app.toolbar.SaveClicked;
import app.toolbar.ShareClicked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantInvoker implements Function0 {
    /**
     * Selects the value that is sent; 0 to 28 each have their own case, and any other number falls
     * to the default, which sends BannerShown.
     */
    public final int variant;
    /**
     * The callback must accept every value type its variant sends, whether a Boolean, an event
     * object or a BrowserScreen.
     */
    public final Function1 $callback;

    /**
     * Nothing checks the variant here, so an out-of-range number behaves like the default case
     * without any error.
     */
    public ConstantInvoker(Function1 function1, int i) {
        this.variant = i;
        this.$callback = function1;
    }

    @Override
    public final Object invoke() {
        // Each case calls the callback exactly once and then returns Unit.INSTANCE, so no case
        // falls through to the next.
        switch (this.variant) {
            case 0:
                // Sends FALSE, the same value as case 22, so either number gives the same
                // behaviour.
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Event singletons are passed as their INSTANCE, so every call with the same
                // variant sends the identical object.
                this.$callback.invoke(PromptDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.$callback.invoke(SheetOpened.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.$callback.invoke(SheetClosed.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.$callback.invoke(BackPressed.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.$callback.invoke(PlayClicked.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.$callback.invoke(PauseClicked.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.$callback.invoke(StopClicked.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                // Cases 8 and 9 both send SubmitClicked; changing one leaves the other as it is.
                this.$callback.invoke(SubmitClicked.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.$callback.invoke(SubmitClicked.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.$callback.invoke(CancelClicked.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.$callback.invoke(ClearClicked.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.$callback.invoke(RetryClicked.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                // Cases 13 to 21 send BrowserScreen values. 16, 18 and 20 all return to
                // WELTATEC_CATEGORIES.
                this.$callback.invoke(BrowserScreen.COMPONENT_GROUPS);
                return Unit.INSTANCE;
            case 14:
                this.$callback.invoke(BrowserScreen.COLOR_GROUPS);
                return Unit.INSTANCE;
            case 15:
                this.$callback.invoke(BrowserScreen.TYPOGRAPHY_GROUPS);
                return Unit.INSTANCE;
            case 16:
                this.$callback.invoke(BrowserScreen.WELTATEC_CATEGORIES);
                return Unit.INSTANCE;
            case 17:
                // Cases 15 and 17 send the two typography screens, 14 and 19 the colour screens,
                // and 13 and 21 the component screens.
                this.$callback.invoke(BrowserScreen.TYPOGRAPHY_IN_A_GROUP);
                return Unit.INSTANCE;
            case 18:
                this.$callback.invoke(BrowserScreen.WELTATEC_CATEGORIES);
                return Unit.INSTANCE;
            case 19:
                this.$callback.invoke(BrowserScreen.COLORS_IN_A_GROUP);
                return Unit.INSTANCE;
            case 20:
                this.$callback.invoke(BrowserScreen.WELTATEC_CATEGORIES);
                return Unit.INSTANCE;
            case 21:
                this.$callback.invoke(BrowserScreen.COMPONENTS_IN_A_GROUP);
                return Unit.INSTANCE;
            case 22:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                // Cases 23 and 24 both send MenuOpened.
                this.$callback.invoke(MenuOpened.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.$callback.invoke(MenuOpened.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.$callback.invoke(ShareClicked.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.$callback.invoke(SaveClicked.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                // Cases 27 and 28 and the default together cover the three banner events: clicked,
                // closed and shown.
                this.$callback.invoke(BannerClicked.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.$callback.invoke(BannerClosed.INSTANCE);
                return Unit.INSTANCE;
            // Reached for 29 and above and for negative numbers, and all of these send
            // BannerShown.
            default:
                this.$callback.invoke(BannerShown.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
