/*
 * Defers one of two PlayPauseButtons composables: decorationBody for kind 0 and decorationLayout
 * for kind 1. Each call passes the stored color, width and content, plus the Composer and int
 * supplied at invoke. The two constructors take the same values in different orders, and that
 * order alone decides the kind.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DecoratedContentLambda implements Function2 {
    public final int kind;
    public final long color;
    public final Float width;
    public final Function2 content;

    public DecoratedContentLambda(Float width, Function2 content, long color) {
        this.kind = 0;
        this.width = width;
        this.content = content;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                return PlayPauseButtons.decorationBody(this.color, this.width, this.content, composer, changed);
            default:
                Composer composer2 = (Composer) composerObject;
                int changed2 = ((Integer) changedObject).intValue();
                return PlayPauseButtons.decorationLayout(this.color, this.width, this.content, composer2, changed2);
        }
    }

    /**
     * Taking color first is what selects kind 1.
     */
    public DecoratedContentLambda(long color, Float width, Function2 content) {
        this.kind = 1;
        this.color = color;
        this.width = width;
        this.content = content;
    }
}
