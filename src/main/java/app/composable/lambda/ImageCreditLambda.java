/*
 * Holds every argument of a stacked image-credit render call and replays it through renderStacked
 * when Compose invokes it with a Composer and an Integer. All seventeen values are captured once
 * in the constructor and forwarded in the same order, so the argument order in the call must track
 * the helper's parameter list.
 */
package app.composable.lambda;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import app.text.TextScale;

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageCreditLambda implements Function2 {
    public final String text;
    public final int number;
    public final String text2;
    public final String text3;
    public final String text4;
    public final float floatValue;
    /**
     * Nullable Float, kept apart from the primitive floatValue; a null here is forwarded as is.
     */
    public final Float optionalFloat;
    public final String text5;
    public final String text6;
    public final ImageCreditType imageCreditType;
    public final boolean flag;
    public final TextScale textScale;
    public final Function1 callback;
    public final Modifier modifier;
    /**
     * Compose spreads per-parameter change bits over several ints when a call has many parameters,
     * so changed and changed1 are both forwarded as captured and in this order.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public ImageCreditLambda(
        String str,
        int i,
        String str2,
        String str3,
        String str4,
        float f,
        Float f2,
        String str5,
        String str6,
        ImageCreditType imageCreditType,
        boolean z,
        TextScale textScale,
        Function1 function1,
        Modifier modifier2,
        int i2,
        int i3,
        int i4
    ) {
        this.text = str;
        this.number = i;
        this.text2 = str2;
        this.text3 = str3;
        this.text4 = str4;
        this.floatValue = f;
        this.optionalFloat = f2;
        this.text5 = str5;
        this.text6 = str6;
        this.imageCreditType = imageCreditType;
        this.flag = z;
        this.textScale = textScale;
        this.callback = function1;
        this.modifier = modifier2;
        this.changed = i2;
        this.changed1 = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer cast and getClass only reject a null or wrong-typed second argument. Unlike
        // the forced branches in the other dispatchers, the masks are not modified here, and
        // renderStacked's result is returned.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return InsiderPodcastHeaderKt.renderStacked(
            this.text, this.number, this.text2, this.text3, this.text4, this.floatValue, this.optionalFloat, this.text5, this.text6, this.imageCreditType, this.flag, this.textScale, this.callback, this.modifier, composer, this.changed, this.changed1, this.defaultFlags
        );
    }
}
