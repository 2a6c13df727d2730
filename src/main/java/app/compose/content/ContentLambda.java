/*
 * Three-argument function that passes the stored color and alpha to ContentRenderer.render, along
 * with its arguments cast to Modifier and Composer and an unboxed Integer, and returns the render
 * result.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class ContentLambda implements Function3 {
    public final long color;
    public final float alpha;

    public ContentLambda(long color, float alpha) {
        this.color = color;
        this.alpha = alpha;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        return ContentRenderer.render(this.color, this.alpha, (Modifier) scope, (Composer) composer, ((Integer) changed).intValue());
    }
}
