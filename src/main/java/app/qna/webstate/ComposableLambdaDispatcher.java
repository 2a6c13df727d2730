/*
 * Packs several unrelated Compose callbacks into one three-argument function. The content object
 * and sizeDp are fixed at construction, and invoke casts its arguments according to variant before
 * it hands them to a render function or measures a child. Variants 0 to 2 pass the size and
 * content, together with a scope, a Composer and a changed-flags int, to another composable.
 * Variant 3 and above take a measure scope, a measurable and constraints, and return a layout
 * result.
 */
package app.qna.webstate;

import androidx.compose.foundation.l2_2;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.calendar2.Orientation;
import app.compose.SliderComponents;
import app.compose.SliderState;
import app.coroutines3.ColorGroupData;
import app.coroutines3.ProgressContent;
import app.util2.CommonUtils;
import app.version.compose.VersionUpdateComposables;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import pn.a1;
import pn.d1_2;
import pn.z1_2;

import rm.t;

import updateprompt.UpdateRequest;

/**
 * Shared three-argument lambda selected by variant:
 * 0 to 2 render composable content with the given size,
 * 3 and any other variant are layout measure blocks.
 */
public final class ComposableLambdaDispatcher implements Function3 {

    public final float sizeDp;
    /**
     * Its runtime type must match the variant: a Function1 for 0, an UpdateRequest for 1,
     * ColorGroupData for 2, a State holding a Number for 3 and a SliderState otherwise; a mismatch
     * throws ClassCastException in invoke.
     */
    public final Object content;
    public final int variant;

    @Override
    public final Object invoke(Object contentObject, Object composerObject, Object truncatedInt) {
        switch (this.variant) {
            case 0:
                {
                    Function1 callback = (Function1) content;
                    t scope = (t) contentObject;
                    Composer composer = (Composer) composerObject;
                    // The third argument must be an Integer here, and unboxing a null would throw
                    // NullPointerException.
                    int changed = (Integer) truncatedInt;
                    return LiskovEmbedComponentKt.percentVisible(callback, sizeDp, scope, composer, changed);
                }
            case 1:
                {
                    UpdateRequest updateRequest = (UpdateRequest) content;
                    o3_2 scope = (o3_2) contentObject;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) truncatedInt;
                    return VersionUpdateComposables.composeVersionUpdateContentPadded(updateRequest, sizeDp, scope, composer, changed);
                }
            case 2:
                {
                    ColorGroupData colorGroupData = (ColorGroupData) content;
                    hl.n_2 itemScope = (hl.n_2) contentObject;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) truncatedInt;
                    return ProgressContent.compose(sizeDp, colorGroupData, itemScope, composer, changed);
                }
            case 3:
                {
                    State state = (State) content;
                    d1_2 measureScope = (d1_2) contentObject;
                    a1 measurable = (a1) composerObject;
                    oo.b_2 constraints = (oo.b_2) truncatedInt;
                    int intrinsicWidth = measurable.E(oo.b_2.h(constraints.a));
                    // The width comes from CommonUtils.lerpInt, given sizeDp rounded to pixels,
                    // the state's value as a float and the result of E, so the state is read again
                    // on every measure pass.
                    int width = CommonUtils.lerpInt(measureScope.roundToPx_0680j_4(sizeDp), ((Number) state.getValue()).floatValue(), intrinsicWidth);
                    z1_2 placeable = measurable.I(constraints.a);
                    return d1_2.J(measureScope, width, placeable.b, new l2_2(placeable, 16));
                }
            default:
                {
                    SliderState sliderState = (SliderState) content;
                    d1_2 measureScope = (d1_2) contentObject;
                    z1_2 placeable = ((a1) composerObject).I(((oo.b_2) truncatedInt).a);
                    float size = sizeDp;
                    // An unspecified size centers the line on the placeable along the slider's axis.
                    int offset = oo.h_2.a(size, Float.NaN) ? sliderState.orientation == Orientation.Vertical ? placeable.a / 2 : placeable.b / 2
                            : measureScope.roundToPx_0680j_4(size);
                    return measureScope.Q(placeable.a, placeable.b, MapsKt.mapOf(TuplesKt.to(SliderComponents.alignmentLine, Integer.valueOf(offset))), new l2_2(placeable, 18));
                }
        }
    }

    public ComposableLambdaDispatcher(float sizeDp, Object content, int variant) {
        this.variant = variant;
        this.sizeDp = sizeDp;
        this.content = content;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so
     * either argument order builds an identical dispatcher.
     */
    public ComposableLambdaDispatcher(Object content, float sizeDp, int variant) {
        this.variant = variant;
        this.content = content;
        this.sizeDp = sizeDp;
    }
}
