/*
 * Dispatches on kind to one of five composable entry points, each given $onSelect, $onDismiss, the
 * composer and $$changed as stored. Kinds 0, 1, 2 and anything other than 3 also get the second
 * invoke argument unboxed. Kind 3 only null-checks that argument and calls passcodeDialog without
 * it. Whatever the target returns is returned from invoke.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;

import app.callbacks4.ArticleLambda;
import app.dispatch16.NewslettersLanneRixBottomSheetKt;
import app.torlalia.compose2.ManageNotificationAuthBottomSheetKt;
import app.settings.about.AboutScreenRouteKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Function0 $onSelect;
    public final Function1 $onDismiss;

    /**
     * This constructor always sets kind 3, so its instances can only reach passcodeDialog.
     */
    public ComposeLambda(Function0 function0, Function1 function1, int i) {
        this.kind = 3;
        this.$onSelect = function0;
        this.$onDismiss = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                return FollowTopicBottomSheetKt.invokeFollowTopicBottomSheet(this.$onSelect, this.$onDismiss, composer, this.$$changed, num.intValue());
            case 1:
                return ManageNotificationAuthBottomSheetKt.invokeManageNotificationAuthBottomSheet(this.$onSelect, this.$onDismiss, composer, this.$$changed, num.intValue());
            case 2:
                return ArticleLambda.invokeForYouDownloadsBottomSheet(this.$onSelect, this.$onDismiss, composer, this.$$changed, num.intValue());
            case 3:
                // getClass() throws NullPointerException when the Integer is null, the same
                // failure the unboxing in the other branches gives.
                num.getClass();
                return AboutScreenRouteKt.passcodeDialog(this.$onSelect, this.$onDismiss, composer, this.$$changed);
            default:
                return NewslettersLanneRixBottomSheetKt.bottomSheetContentLambda(this.$onSelect, this.$onDismiss, composer, this.$$changed, num.intValue());
        }
    }

    /**
     * The two remaining constructors differ only in where the Function0 and the changed mask sit;
     * both take kind last.
     */
    public ComposeLambda(Function1 function1, int i, Function0 function0, int i2) {
        this.kind = i2;
        this.$onDismiss = function1;
        this.$$changed = i;
        this.$onSelect = function0;
    }

    public ComposeLambda(Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.$onDismiss = function1;
        this.$onSelect = function0;
        this.$$changed = i;
    }
}
