/*
 * Lets a composable schedule itself again. Each constructor fixes a variant from 0 to 5 and packs
 * that call's arguments into shared fields, with the three Object slots primary, secondary and
 * tertiary holding whatever types the variant needs. When Compose later calls invoke with a
 * Composer, the slots are cast back and the same composable is called again with the saved text,
 * modifier, long value and flags. The types a constructor stores must match the casts in its
 * invoke branch, because a mismatch only shows up as a ClassCastException at recomposition.
 */
package app.ui.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.ArticleWebviewScreenKt;
import app.article.bodyitem.HostBodyItemKt;
import app.articledetail.ArticleDetailItemViewModel;
import app.audio.teaser.CtaFragment;
import app.audio.teaser.EpisodeCardFlyTitle;
import app.audio.teaser.TeaserImageKt;
import app.content.DownloadOptionsKt;
import androidx.compose.ui.text.TextStyle;
import app.text.scale.TextScale;
import app.typography.SpacingTokenHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import pn.k_2;

// Shared recomposition callback for several composables; variant selects which one is re-invoked.
public final class ComposableCallbackAdapter implements Function2 {
    /**
     * 0 is LiskovFenviRen, 1 ArticleWebviewScreen, 2 invokeDownloadOptionRow, 3 HostLineEntry and
     * 4 EpisodeCardFlyTitle; 5 and any other value reach TeaserImage.
     */
    public final int variant;
    public final Object primary;
    public final String text;
    public final long longValue;
    public final Modifier modifier;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Change flags of the original call, passed back on recomposition; variants 0, 1, 4 and 5
     * first set bit 0 and run them through updateChangedFlags.
     */
    public final int changed;
    /**
     * Defaults bitmask of the original call, passed through unchanged by every variant.
     */
    public final int defaults;

    /**
     * Variant 1: primary is the view model, and secondary and tertiary are the two Function1
     * callbacks, in that order.
     */
    public ComposableCallbackAdapter(ArticleDetailItemViewModel primary, String text, long longValue, Modifier modifier, Function1 secondary, Function1 tertiary, int changed, int defaults) {
        this.variant = 1;
        this.primary = primary;
        this.text = text;
        this.longValue = longValue;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is unboxed but not used; each branch relies on the stored
        // changed value instead.
        switch (this.variant) {
            case 0:
                String str = (String) this.primary;
                Integer num = (Integer) this.secondary;
                Function2 function2 = (Function2) this.tertiary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 forces the restarted call to run even when its inputs look unchanged,
                // matching the i & 1 argument that FenviRenPreviews hands to shouldExecute; for
                // example, changed = 4 becomes 5 before updateChangedFlags.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FenviRenKt.LiskovFenviRen_FHprtrg(this.text, str, this.modifier, num, this.longValue, function2, composer, changedInstance, this.defaults);
                return Unit.INSTANCE;
            case 1:
                ArticleDetailItemViewModel articleDetailItemViewModel = (ArticleDetailItemViewModel) this.primary;
                Function1 function1 = (Function1) this.secondary;
                Function1 function12 = (Function1) this.tertiary;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleWebviewScreenKt.ArticleWebviewScreen(articleDetailItemViewModel, this.text, this.longValue, this.modifier, function1, function12, composer2, changedInstance2, this.defaults);
                return Unit.INSTANCE;
            case 2:
                String str2 = (String) this.primary;
                Function0 function0 = (Function0) this.secondary;
                Function2 function22 = (Function2) this.tertiary;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike variants 0, 1, 4 and 5, this branch passes changed as stored and returns
                // the callee's result instead of Unit.
                return DownloadOptionsKt.invokeDownloadOptionRow(this.text, str2, function0, function22, this.modifier, this.longValue, composer3, this.changed, this.defaults);
            case 3:
                SpacingTokenHolder spacingTokenHolder = (SpacingTokenHolder) this.primary;
                TextStyle textStyle = (TextStyle) this.secondary;
                TextScale textScale = (TextScale) this.tertiary;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same as variant 2: the raw changed flags are passed and the callee's return
                // value is returned.
                return HostBodyItemKt.HostLineEntry(this.text, spacingTokenHolder, textStyle, textScale, this.longValue, this.modifier, composer4, this.changed, this.defaults);
            case 4:
                String str3 = (String) this.primary;
                String str4 = (String) this.secondary;
                String str5 = (String) this.tertiary;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedInstance3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EpisodeCardFlyTitle.EpisodeCardFlyTitle_V_9fs2A(this.text, str3, this.modifier, str4, str5, this.longValue, composer5, changedInstance3, this.defaults);
                return Unit.INSTANCE;
            // Variant 5: the String in primary becomes TeaserImage's sixth argument, and secondary
            // holds the CtaFragment.
            default:
                CtaFragment ctaFragment = (CtaFragment) this.secondary;
                k_2 contentScale = (k_2) this.tertiary;
                String str6 = (String) this.primary;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedInstance4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TeaserImageKt.TeaserImage_fWhpE4E(this.text, ctaFragment, this.modifier, this.longValue, contentScale, str6, composer6, changedInstance4, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 2: primary is the second String, secondary the Function0 and tertiary the Function2.
     */
    public ComposableCallbackAdapter(String text, String primary, Function0 secondary, Function2 tertiary, Modifier modifier, long longValue, int changed, int defaults) {
        this.variant = 2;
        this.text = text;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.modifier = modifier;
        this.longValue = longValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0 restarts LiskovFenviRen; secondary holds the Integer argument.
     */
    public ComposableCallbackAdapter(String text, String primary, Modifier modifier, Integer secondary, long longValue, Function2 tertiary, int changed, int defaults) {
        this.variant = 0;
        this.text = text;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.longValue = longValue;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 4: primary, secondary and tertiary carry the second, fourth and fifth String
     * arguments. This overload differs from the variant 0 one only in its fourth parameter, String
     * versus Integer, so a bare null there is ambiguous and needs a cast.
     */
    public ComposableCallbackAdapter(String text, String primary, Modifier modifier, String secondary, String tertiary, long longValue, int changed, int defaults) {
        this.variant = 4;
        this.text = text;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.longValue = longValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3: primary carries the spacing tokens, secondary the TextStyle and tertiary the
     * TextScale for HostLineEntry.
     */
    public ComposableCallbackAdapter(String text, SpacingTokenHolder primary, TextStyle secondary, TextScale tertiary, long longValue, Modifier modifier, int changed, int defaults) {
        this.variant = 3;
        this.text = text;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.longValue = longValue;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 5: the String parameter comes sixth, matching TeaserImage's order, though it is
     * stored in primary.
     */
    public ComposableCallbackAdapter(String text, CtaFragment secondary, Modifier modifier, long longValue, k_2 tertiary, String primary, int changed, int defaults) {
        this.variant = 5;
        this.text = text;
        this.secondary = secondary;
        this.modifier = modifier;
        this.longValue = longValue;
        this.tertiary = tertiary;
        this.primary = primary;
        this.changed = changed;
        this.defaults = defaults;
    }
}
