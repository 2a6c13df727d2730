/*
 * Wraps a String and a changed bitmask in a Function2 that, given a Composer and an Integer, draws
 * one of ten text-bearing targets picked by kind. Cases 1, 2 and 4 OR in the low flag bit and run
 * updateChangedFlags themselves. The other cases hand the raw flags to a helper and return its
 * result.
 */
package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import catalog.BackIconPreviewContent;
import catalog.ComponentCardKt;
import catalog.RoundedIconContentB;

import ui.compose.button.FollowButtonKt;

import feed.compose.MergedPopularInYourCollectionKt;

import quicklinks.QuickLinksGridKt;

import app.dialog.LiskovAlertDialogKt;

import app.composables.MenuGroupListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final String text;

    /**
     * Fixes kind at 5, the follow button branch, which is the only branch that also receives p2's
     * value.
     */
    public LabelLambda(int changed, String str) {
        this.kind = 5;
        this.changed = changed;
        this.text = str;
    }

    public LabelLambda(String str, int changed, int kind) {
        this.kind = kind;
        this.text = str;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        // Unboxing throws NullPointerException for a null p2. The value is read only by case 5.
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                // This helper returns its own result instead of Unit, with flags passed
                // unmodified.
                return VersionUpdateBodyKt.versionUpdateBodyWithFlags(composer, this.changed, this.text);
            case 1:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuGroupListKt.MenuGroupHeader(this.text, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentCardKt.ComponentCardTitle(this.text, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                return BackIconPreviewContent.previewContent(composer, this.changed, this.text);
            case 4:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoundedIconContentB.WeltatecErrorScreen(this.text, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 5:
                return FollowButtonKt.followButtonContent(this.changed, this.text, composer, intValue);
            case 6:
                return MergedPopularInYourCollectionKt.invokePiyTagBadge(composer, this.changed, this.text);
            case 7:
                return QuickLinksGridKt.invokeQuickLinkCardArtwork(composer, this.changed, this.text);
            case 8:
                return LiskovAlertDialogKt.callDialogText(composer, this.changed, this.text);
            // Covers kind 9 and every value outside 0 to 8.
            default:
                return LiskovAlertDialogKt.callDialogTitle(composer, this.changed, this.text);
        }
    }
}
