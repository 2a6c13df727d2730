/*
 * Wraps nine different three-argument calls behind one Function3, chosen by kind. Eight branches
 * render composable content: they take a receiver scope, the Composer and an Integer changed mask,
 * and return the callee's result. Branch 4 computes a Float instead. From a pager state, a layout
 * direction and three floats, it returns the second float, the third float or zero, based on
 * scroll direction, snap direction and the current page offset. The constructors differ in
 * argument order, and the UpgradeSuccess one fixes kind at 1.
 */
package app.ui.singletons;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.p0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import androidx.compose.ui.graphics.painter.Painter;
import app.windowsize.WindowSizeClass;
import app.paywall.upgrade.PaywallUpgradeScreenKt;
import app.paywall.upgrade.UpgradeSuccess;
import androidx.compose.foundation.gestures.Orientation;
import app.feed.list.HomeCollectionContentKt;
import app.feed.list.HomeFeatureFlags;
import app.collection.teaser.AdsCollectionTeaser;
import app.ui.scroll.Dimens;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.density.LayoutDirection;
import app.util4.CommonHelpers;
import app.settings.display2.DisplaySettingScreenKt;
import app.feed.FeedScreenKt;
import app.audio.teaser.EpisodeTeaserImageKt;
import paywall.PaywallScreenKt;
import paywall.SuccessState;
import app.paywall4.PaywallEntitlementProduct;
import snapping.SnapMath;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableSwitch3 implements Function3 {
    public final int kind;
    /**
     * Passed to every branch; in branch 4 it is the limit that the fractional page offset is
     * compared against.
     */
    public final float threshold;
    public final Object first;
    public final Object second;

    public ComposableSwitch3(float f, Object obj, Object obj2, int i) {
        this.kind = i;
        this.threshold = f;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores the UpgradeSuccess in second and the window size class in first, the layout case 1
     * reads.
     */
    public ComposableSwitch3(UpgradeSuccess upgradeSuccess, float f, WindowSizeClass windowSizeClass) {
        this.kind = 1;
        this.second = upgradeSuccess;
        this.threshold = f;
        this.first = windowSizeClass;
    }

    /**
     * Same storage as the first constructor, with the float moved to third place.
     */
    public ComposableSwitch3(Object obj, Object obj2, float f, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.threshold = f;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object axis, Object obj3) {
        switch (this.kind) {
            case 0:
                return PaywallEditorDebugContentKt.restoreSubscriptionItem((WindowSizeClass) this.first, (PaywallEntitlementProduct) this.second, this.threshold, (LazyItemScope) obj, (Composer) axis, ((Integer) obj3).intValue());
            case 1:
                return PaywallUpgradeScreenKt.invokeHeadlineItem((UpgradeSuccess) this.second, this.threshold, (WindowSizeClass) this.first, (LazyItemScope) obj, (Composer) axis, ((Integer) obj3).intValue());
            case 2:
                return HomeCollectionContentKt.collectionAdItem((HomeFeatureFlags) this.first, (AdsCollectionTeaser) this.second, this.threshold, (LazyItemScope) obj, (Composer) axis, ((Integer) obj3).intValue());
            case 3:
                // Cases 3 and 7 cast their first argument to other receiver types instead of
                // LazyItemScope.
                return DisplaySettingScreenKt.settingsContent(this.threshold, (Function1) this.first, (MutableIntState) this.second, (o3_2) obj, (Composer) axis, ((Integer) obj3).intValue());
            case 4:
                PagerState pagerState2 = (PagerState) this.first;
                LayoutDirection layoutDirection = (LayoutDirection) this.second;
                // All three arguments are Floats here: obj feeds the direction and snap checks,
                // and axis and obj3 are the two candidate results.
                float fFloatValue = (Float) obj;
                float fFloatValue2 = (Float) axis;
                float fFloatValue3 = (Float) obj3;
                boolean z = CommonHelpers.isScrollingForward(pagerState2, fFloatValue);
                // horizontal right-to-left layouts scroll the other way
                if (pagerState2.getLayoutInfo().orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    z = !z;
                }
                int pageSize = pagerState2.getLayoutInfo().pageSize;
                // Offset measured in pages; a zero page size yields 0 instead of the Infinity or
                // NaN that float division would give.
                float scrollOffset = pageSize == 0 ? 0.0f : CommonHelpers.getScrollOffset(pagerState2) / pageSize;
                // Fractional part, truncated toward zero so it keeps its sign: 2.3 gives 0.3 and
                // -1.25 gives -0.25.
                float fA = scrollOffset - ((float) ((int) scrollOffset));
                // Direction 1 picks obj3, 2 keeps axis, any other non-zero value returns 0, and 0
                // falls through to the offset tests below.
                int snapDirection = SnapMath.snapDirection(pagerState2.density, fFloatValue);
                if (snapDirection != 0) {
                    if (snapDirection == 1) {
                        fFloatValue2 = fFloatValue3;
                    } else if (snapDirection != 2) {
                        fFloatValue2 = 0.0f;
                    }
                } else if (Math.abs(fA) > this.threshold) {
                    if (z) {
                        fFloatValue2 = fFloatValue3;
                    }
                } else if (Math.abs(scrollOffset) >= Math.abs(Math.min(pagerState2.density.toPx_0680j_4(Dimens.minSnapDistance), pagerState2.getPageSizeWithSpacing() / 2.0f) / pagerState2.getPageSizeWithSpacing())) {
                    if (!z) {
                        fFloatValue2 = fFloatValue3;
                    }
                } else if (!(Math.abs(fFloatValue2) < Math.abs(fFloatValue3))) {
                    fFloatValue2 = fFloatValue3;
                }
                // Autoboxed to Float as the Function3 result.
                return fFloatValue2;
            case 5:
                return FeedScreenKt.feedHeaderItem((String) this.first, (String) this.second, this.threshold, (LazyItemScope) obj, (Composer) axis, ((Integer) obj3).intValue());
            case 6:
                return FeedScreenKt.feedCreateAccountItem((Function0) this.first, (Function0) this.second, this.threshold, (LazyItemScope) obj, (Composer) axis, ((Integer) obj3).intValue());
            case 7:
                return EpisodeTeaserImageKt.invokeBoxLambda((String) this.first, (Painter) this.second, this.threshold, (p0) obj, (Composer) axis, ((Integer) obj3).intValue());
            default:
                return PaywallScreenKt.horizontalPagerItem(this.threshold, (PagerState) this.first, (SuccessState) this.second, (LazyItemScope) obj, (Composer) axis, ((Integer) obj3).intValue());
        }
    }
}
