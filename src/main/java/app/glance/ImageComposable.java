/*
 * Restart lambda that Compose calls to re-run one of two composables with the arguments captured
 * when it was built. The constructor that is used fixes mode: the image constructor sets 0 and
 * re-enters Image_f4jE5DE, and the list constructor sets 1 and re-enters PaywallProductCards. The
 * fields are shared slots whose types depend on mode, and invoke casts them back to match.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.UiModifier;

import paywall.compose.PaywallProductCardsKt;

public final class ImageComposable implements Function2 {
    public final int mode;
    /**
     * Holds the ImageProvider in mode 0 and the List in mode 1; text and modifier change type with
     * mode in the same way.
     */
    public final Object content;
    public final Object text;
    public final Object modifier;
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;
    public final float alpha;

    public ImageComposable(ImageProvider imageProvider, String str, float f, Modifier2 modifier2, int i, int i2, int i3) {
        this.mode = 0;
        this.content = imageProvider;
        this.text = str;
        this.alpha = f;
        this.modifier = modifier2;
        this.flags = i;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    public ImageComposable(List list, int i, float f, Function1 function1, UiModifier modifier, int i2, int i3) {
        this.mode = 1;
        this.content = list;
        this.flags = i;
        this.alpha = f;
        this.text = function1;
        this.modifier = modifier;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is read only to unbox it and is otherwise unused; the stored changed
        // bits are sent on with bit 1 set, which forces the re-run to recompose instead of
        // skipping.
        switch (this.mode) {
            case 0: {
                ImageProvider imageProvider = (ImageProvider) this.content;
                String str = (String) this.text;
                Modifier2 modifier2 = (Modifier2) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ImageComposables.Image_f4jE5DE(imageProvider, str, this.alpha, modifier2, this.flags, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Any mode other than 0 takes this branch, although only the list constructor sets a
            // different value.
            default: {
                List list = (List) this.content;
                Function1 function1 = (Function1) this.text;
                UiModifier uiModifier = (UiModifier) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaywallProductCardsKt.PaywallProductCards_TN_CM5M(list, this.flags, this.alpha, function1, uiModifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
