/*
 * Wraps one of two composables in a Function2 of (Composer, Integer): product cards when built
 * from a list, or an image when built from an image source. The fields are shared between the two
 * forms and hold different types in each, so invoke casts them per branch.
 */
package paywall.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.ui.image.ImageComponents;
import app.ui.image.ImageSource;
import app.ui.image.ImageStyle;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallProductLambda implements Function2 {

    /**
     * Selector 0: items is the product list, callbackOrText the click callback, and uiState the
     * modifier.
     */
    public PaywallProductLambda(List list, int i, float f, Function1 function1, Modifier modifier2, int i2, int i3) {
        this.selector = 0;
        this.items = list;
        this.count = i;
        this.spacing = f;
        this.callbackOrText = function1;
        this.uiState = modifier2;
        this.flags = i2;
        this.extraFlags = i3;
    }

    /**
     * Selector 1: items holds the ImageSource, callbackOrText the description string and uiState
     * the ImageStyle; count is passed through as the fifth image argument.
     */
    public PaywallProductLambda(ImageSource imageSource, String str, float f, ImageStyle imageStyle, int i, int i2, int i3) {
        this.selector = 1;
        this.items = imageSource;
        this.callbackOrText = str;
        this.spacing = f;
        this.uiState = imageStyle;
        this.count = i;
        this.flags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        Object obj3 = this.items;
        Object obj4 = this.callbackOrText;
        float f = this.spacing;
        int i2 = this.count;
        Object obj5 = this.uiState;
        int i3 = this.extraFlags;
        switch (i) {
            case 0:
                List list = (List) obj3;
                Function1 function1 = (Function1) obj4;
                Modifier modifier2 = (Modifier) obj5;
                Composer $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of flags is set before updateChangedFlags, and extraFlags goes through
                // unchanged. Example: built as (list, 3, 8f, cb, m, 0, 0), the call becomes
                // PaywallProductCards_TN_CM5M(list, 3, 8f, cb, m, composer, updateChangedFlags(1),
                // 0).
                int i4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PaywallProductCardsKt.PaywallProductCards_TN_CM5M(list, i2, f, function1, modifier2, $composer, i4, i3);
                return Unit.INSTANCE;
            // Any selector other than 0 lands here, but only the image constructor sets one.
            default:
                ImageSource imageSource = (ImageSource) obj3;
                String str = (String) obj4;
                ImageStyle imageStyle = (ImageStyle) obj5;
                Composer $composer_ = (Composer) obj;
                ((Integer) obj2).intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                // Null is passed for the sixth image parameter on every call.
                ImageComponents.Image_f4jE5DE(imageSource, str, f, imageStyle, i2, null, $composer_, i5, i3);
                return Unit.INSTANCE;
        }
    }

    private final int selector;
    private final Object items;
    private final int count;
    private final float spacing;
    private final Object callbackOrText;
    private final Object uiState;
    private final int flags;
    private final int extraFlags;
}
