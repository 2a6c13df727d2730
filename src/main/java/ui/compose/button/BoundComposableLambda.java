/*
 * Adapts a captured Color2 into a two-argument composable lambda that renders one of two
 * ChapterBodyItemsKt functions with that color.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import graphics.Color2;
import kotlin.jvm.functions.Function2;

public final class BoundComposableLambda implements Function2 {
    public final Color2 binding;
    // Selects which composable this lambda invokes
    public final int classId;

    public BoundComposableLambda(Color2 color2, int i) {
        this.classId = i;
        this.binding = color2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // A classId of 0 selects contentWithColor, and any other value, such as 1 or -3, selects
        // previewWithColor.
        switch (this.classId) {
            case 0:
                return ChapterBodyItemsKt.contentWithColor(this.binding, composer, intValue);
            default:
                return ChapterBodyItemsKt.previewWithColor(this.binding, composer, intValue);
        }
    }
}
