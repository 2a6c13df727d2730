/*
 * Calls one of seven bottom-sheet or content composables chosen by kind, replaying the stored
 * callbacks, an int, the modifier, the change mask and the default mask. Every kind except 2
 * passes arguments as ($analytics, $onDismiss, $commands, $modifier). Kind 2 calls
 * DownloadPreferencesSettingScreen with ($commands, $onDismiss, $analytics, $modifier). Every
 * branch refreshes $type OR 1 through updateChangedFlags and passes $$default unchanged.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.browse.DownloadPreferencesSettingScreenKt;
import app.callbacks4.ArticleLambda;
import app.dispatch16.NewslettersLanneRixBottomSheetKt;
import app.torlalia.compose2.ManageNotificationAuthBottomSheetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetLambda implements Function2 {
    public final int kind;
    public final int $commands;
    public final Function0 $onDismiss;
    public final Function1 $analytics;
    public final rm.t $modifier;
    /**
     * Despite its name, this holds the change mask and is read only as the updateChangedFlags
     * input.
     */
    public final int $type;
    public final int $$default;

    /**
     * This constructor fixes kind 2. Its parameter order (int, Function0, Function1, modifier,
     * changed, default) mirrors the DownloadPreferencesSettingScreen call.
     */
    public BottomSheetLambda(int i, Function0 function0, Function1 function1, rm.t modifier, int i2, int i3) {
        this.kind = 2;
        this.$commands = i;
        this.$onDismiss = function0;
        this.$analytics = function1;
        this.$modifier = modifier;
        this.$type = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds below 0 or above 5 take the default branch. In every branch a stored $type of 0
        // reaches the callee as updateChangedFlags(1).
        switch (i) {
            case 0:
                FollowTopicBottomSheetKt.FollowTopicBottomSheet_ZiMABEQ(this.$analytics, this.$onDismiss, this.$commands, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1), this.$$default);
                return Unit.a;
            case 1:
                ManageNotificationAuthBottomSheetKt.ManageNotificationAuthBottomSheet_ZiMABEQ(this.$analytics, this.$onDismiss, this.$commands, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1), this.$$default);
                return Unit.a;
            case 2:
                // The argument order differs from the other branches: $commands goes first and
                // $analytics third.
                DownloadPreferencesSettingScreenKt.DownloadPreferencesSettingScreen(this.$commands, this.$onDismiss, this.$analytics, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1), this.$$default);
                return Unit.a;
            case 3:
                ArticleLambda.ForYouDownloadsGetStartedBottomSheet_ZiMABEQ(this.$analytics, this.$onDismiss, this.$commands, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1), this.$$default);
                return Unit.a;
            case 4:
                ArticleLambda.ForYouDownloadsGetStartedContent_ZiMABEQ(this.$analytics, this.$onDismiss, this.$commands, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1), this.$$default);
                return Unit.a;
            case 5:
                NewslettersLanneRixBottomSheetKt.NewslettersLanneRixBottomSheet_ZiMABEQ(this.$analytics, this.$onDismiss, this.$commands, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1), this.$$default);
                return Unit.a;
            default:
                NewslettersLanneRixBottomSheetKt.NewslettersLanneRixContent_ZiMABEQ(this.$analytics, this.$onDismiss, this.$commands, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1), this.$$default);
                return Unit.a;
        }
    }

    /**
     * The general constructor takes the Function1 first and kind last; passing 2 here gives the
     * same call as the constructor above.
     */
    public BottomSheetLambda(Function1 function1, Function0 function0, int i, rm.t modifier, int i2, int i3, int i4) {
        this.kind = i4;
        this.$analytics = function1;
        this.$onDismiss = function0;
        this.$commands = i;
        this.$modifier = modifier;
        this.$type = i2;
        this.$$default = i3;
    }
}
