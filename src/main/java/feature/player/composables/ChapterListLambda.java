/*
 * Holds a list, a position and a selection callback, and renders either a chapters list or a
 * paywall tab row when invoked with a Composer and an int. The constructor decides which. The
 * (list, int, callback) form sets classId 1 for the tab row, and the (list, callback, int) form
 * sets classId 0 for the chapters list.
 */
package feature.player.composables;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import paywall.compose.PaywallTabRowKt;

public final class ChapterListLambda
        implements Function2 {

    public final int classId;
    public final List items;
    public final int position;
    public final Function1 onSelect;

    public ChapterListLambda(List list, int i, Function1 function1) {
        this.classId = 1;
        this.items = list;
        this.position = i;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // In this branch the stored position fills the final int slot, while the tab row
                // branch passes the int given to invoke.
                return ChaptersListOptionsModalKt.invokeChaptersList(this.items, this.onSelect, composer, this.position);
            default:
                return PaywallTabRowKt.tabRowContent(this.items, this.position, this.onSelect, composer, num.intValue());
        }
    }

    /**
     * Its parameters are the same as the first constructor's in a different order, and that order
     * alone is what gives classId 0.
     */
    public ChapterListLambda(List list, Function1 function1, int i) {
        this.classId = 0;
        this.items = list;
        this.onSelect = function1;
        this.position = i;
    }
}
