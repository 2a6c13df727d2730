/*
 * Function2 that passes a stored width, height and inner content, plus the composer and unboxed
 * changed flags, to ButtonVariants.sizedIcon and returns its result.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SizedIconLambda implements Function2 {
    public final float width;
    public final float height;
    public final Function2 content;

    public SizedIconLambda(float width, float height, Function2 content) {
        this.width = width;
        this.height = height;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be a non-null Integer.
        int changed = (Integer) changedArg;
        return ButtonVariants.sizedIcon(width, height, content, composer, changed);
    }
}
