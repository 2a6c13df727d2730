/*
 * Adapts a four-argument function to two image states of a subcomposed image. The mode chooses
 * success or error handling, and the variant is passed to the chosen ImageStateContent function.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import app.graphql.builder.SubcomposeImageErrorState;
import app.graphql.builder.SubcomposeImageScope;
import app.graphql.builder.SubcomposeImageSuccessState;
import kotlin.jvm.functions.Function4;

public final class BoundFunction4 implements Function4 {
    public final int mode;
    public final int variant;

    /**
     * The arguments are stored crosswise: the first goes to variant and the second to mode.
     */
    public BoundFunction4(int i, int i2) {
        this.mode = i2;
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.mode;
        int i2 = this.variant;
        SubcomposeImageScope subcomposeImageScope = (SubcomposeImageScope) obj;
        Composer composer = (Composer) obj3;
        // Only mode 0 selects success content. Every other mode, negative values included, selects
        // error content, so a wrong mode ends in a failed cast of obj2 rather than a clear error.
        switch (i) {
            case 0:
                SubcomposeImageSuccessState subcomposeImageSuccessState = (SubcomposeImageSuccessState) obj2;
                // The fourth argument must be a non-null Integer. A null fails when it is unboxed.
                return ImageStateContent.successContent(i2, subcomposeImageScope, subcomposeImageSuccessState, composer, ((Integer) obj4).intValue());
            default:
                SubcomposeImageErrorState subcomposeImageErrorState = (SubcomposeImageErrorState) obj2;
                return ImageStateContent.errorContent(i2, subcomposeImageScope, subcomposeImageErrorState, composer, ((Integer) obj4).intValue());
        }
    }
}
