/*
 * Bundles one Function0 with a variant so a single class can serve as nine kinds of scoped lambda.
 * For eight variants, invoke casts its first argument to the receiver scope (row, lazy item, t0_2
 * or image request), the second to the Composer and the third to the changed word, then forwards
 * them with the stored Function0. Variant 5 instead acts as a measure block. It treats the three
 * arguments as measure scope, measurable and constraints, and reads its height from the Function0.
 */
package app.explore.screen;

import androidx.compose.foundation.k2_2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;

import app.content.MiveViaCoversKt;
import app.density.Constraints;
import app.density.Dp;
import app.density.Insets2;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.paywall.upgrade.PaywallUpgradeScreenKt;
import bookmark.compose.BookmarkContentWithPullRefresh;
import bookmark.compose.BookmarkScreenKt;
import image.ImageRequest;
import measure.Measurable;
import measure.MeasureScope;
import measure.Placeable;
import paywall.compose.PaywallTopBarKt;
import solvetia.SolvetiaTopBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LayoutAdapter implements Function3 {
    public final int variant;
    /**
     * Forwarded or called by every branch. In variant 5 it must return a Dp, otherwise the cast
     * throws.
     */
    public final Function0 kind;

    public LayoutAdapter(Function0 kind, int variant) {
        this.variant = variant;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                return ExploreScreenKt.settingsButtonContent(this.kind, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return PaywallUpgradeScreenKt.invokeTopBarItem(this.kind, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                return BookmarkScreenKt.syncedCardItem(this.kind, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return BookmarkContentWithPullRefresh.bookmarkSyncedCardContent(this.kind, (t0_2) p1, (Composer) p2, (Integer) p3);
            case 4:
                return SolvetiaTopBarKt.navigationTextContent(this.kind, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 5: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                // kind is invoked on each measure pass, so the height follows whatever the lambda
                // returns at that moment.
                float height = ((Dp) this.kind.invoke()).value;
                // An unspecified (NaN) height leaves the height unconstrained.
                int constrainedHeight = Insets2.constrainHeight_K40F9xA(constraints.value,
                        !Dp.equalsImpl(height, Float.NaN) ? measureScope.roundToPx_0680j_4(height) : 0);
                // The child is measured with constraints copied around constrainedHeight. The
                // layout then takes the child's own width and height, so this node is exactly as
                // large as its child.
                Placeable placeable = measurable.measure(Constraints.copyDefault(constraints.value, 0, 0, constrainedHeight, 0, 11));
                return MeasureScope.layoutDefault(measureScope, placeable.width, placeable.height, new k2_2(placeable, 20));
            }
            case 6:
                return MiveViaCoversKt.invokeEditionCoverPortraitRequest(this.kind, (ImageRequest) p1, (Composer) p2, (Integer) p3);
            case 7:
                return MiveViaCoversKt.invokeEditionCoverLandscapeRequest(this.kind, (ImageRequest) p1, (Composer) p2, (Integer) p3);
            default:
                return PaywallTopBarKt.invokeTopAppBarActions(this.kind, (RowScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
