/*
 * Composable and layout lambdas that close over one float size and one captured object; the
 * variant picks what invoke does with its three arguments. Variants 0 to 2 forward the size, the
 * captured object and the three arguments to a composable helper and return its result. Variant 3
 * is a measure block that lays out content at a width between a size-based minimum and the child's
 * intrinsic width, driven by a State's value. The default variant measures a slider child and
 * reports a thumb offset to the parent. The two constructors differ only in argument order.
 */
package app.embed.webview;

import androidx.compose.foundation.k2_2;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.compose3.VersionUpdateBodyKt;
import app.density.Constraints;
import app.density.Dp;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.lambdas2.SizeTokens;
import app.lambdas2.SliderState;
import app.paywall.upgrade.PaywallUpgradeScreenKt;
import app.paywall.upgrade.UpgradeSuccess;
import app.shared.util.AppUtils;
import androidx.compose.foundation.gestures.Orientation;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import measure.MeasureScope;
import measure.Measurable;
import measure.Placeable;

import androidx.compose.ui.Modifier;

import update.UpdateState;

public final class SizedContentLambda implements Function3 {
    public final int variant;
    public final float size;
    /**
     * Its type depends on the variant: a Function1, an UpdateState, an UpgradeSuccess, a State
     * holding a Number, or a SliderState.
     */
    public final Object captured;

    public SizedContentLambda(float f, Object obj, int i) {
        this.variant = i;
        this.size = f;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // The third argument must be an Integer; its int value becomes the Composer's
                // changed flags.
                return WebEmbedKt.getPercentVisible((Function1) this.captured, this.size, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return VersionUpdateBodyKt.contentWithPadding((UpdateState) this.captured, this.size, (o3_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return PaywallUpgradeScreenKt.invokeBenefitsItem(this.size, (UpgradeSuccess) this.captured, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                MeasureScope scope = (MeasureScope) obj;
                // The intrinsic width is queried for the incoming maximum height, so it reflects
                // the height the child may actually get.
                int intrinsicWidth = ((Measurable) obj2).maxIntrinsicWidth(Constraints.maxHeight(((Constraints) obj3).value));
                int minWidth = scope.roundToPx_0680j_4(this.size);
                // The State's value is read as a float fraction and interpolated between the
                // rounded minimum and the intrinsic width. Reading it during measurement means a
                // change in the state triggers a new measure.
                int width = AppUtils.lerpInt(minWidth, ((Number) ((State) this.captured).getValue()).floatValue(), intrinsicWidth);
                Placeable placeable = ((Measurable) obj2).measure(((Constraints) obj3).value);
                // The chosen width may differ from the placeable's own measured width, because the
                // child is measured with the unchanged constraints.
                return MeasureScope.layoutDefault(scope, width, placeable.height, new k2_2(placeable, 16));
            default:
                MeasureScope sliderScope = (MeasureScope) obj;
                Placeable sliderPlaceable = ((Measurable) obj2).measure(((Constraints) obj3).value);
                float f = this.size;
                // An unspecified size falls back to half of the placeable's cross-axis extent.
                int offset = Dp.areEqual(f, Float.NaN) ? ((SliderState) this.captured).orientation == Orientation.Vertical ? sliderPlaceable.width / 2 : sliderPlaceable.height / 2 : sliderScope.roundToPx_0680j_4(f);
                // The offset is published as a layout value under SizeTokens.thumbOffset so the
                // parent layout can read it, and the layout keeps the placeable's own size.
                return sliderScope.layout(sliderPlaceable.width, sliderPlaceable.height, MapsKt.mapOf(TuplesKt.to(SizeTokens.thumbOffset, Integer.valueOf(offset))), new k2_2(sliderPlaceable, 18));
        }
    }

    /**
     * Same fields as the other constructor with the arguments reversed, so both orders build the
     * same lambda.
     */
    public SizedContentLambda(Object obj, float f, int i) {
        this.variant = i;
        this.captured = obj;
        this.size = f;
    }
}
