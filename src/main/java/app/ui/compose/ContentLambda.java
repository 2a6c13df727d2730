/*
 * Holds the arguments of one text-rendering call so that a Compose content slot can run it later.
 * The constructor captures the arguments, and invoke forwards them, with the composer it receives,
 * to TextAnnotationHelperKt.appendTextRecursively.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import font.FontFamilies;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import article.ArticleType;

import text.AnnotatedBuilder;

public final class ContentLambda implements Function2 {
    public final ArticleType config;
    public final AnnotatedBuilder data;
    public final long colorValue;
    public final List itemsSecond;
    public final FontFamilies normal;
    public final Function1 onAction;
    public final List itemsFirst;
    /**
     * Passed unchanged as the last argument of appendTextRecursively on each invocation.
     */
    public final int changedFlags;

    public ContentLambda(AnnotatedBuilder data, ArticleType config2, FontFamilies normal2, long colorValue, List itemsFirst, Function1 onAction, List itemsSecond, int changedFlags) {
        this.data = data;
        this.config = config2;
        this.normal = normal2;
        this.colorValue = colorValue;
        this.itemsFirst = itemsFirst;
        this.onAction = onAction;
        this.itemsSecond = itemsSecond;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        return TextAnnotationHelperKt.appendTextRecursively(this.data, this.config, this.normal, this.colorValue, this.itemsFirst, this.onAction, this.itemsSecond, (Composer) composer, this.changedFlags);
    }
}
