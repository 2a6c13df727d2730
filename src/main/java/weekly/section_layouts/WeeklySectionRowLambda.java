/*
 * WeeklySectionRowLambda is a two-argument callback holding ten captured values. When called with
 * a Composer and an Integer, it passes them with the Composer to
 * WeeklySectionLowProminenceKt.showSectionTeaserGrid and returns that call's result.
 */
package weekly.section_layouts;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklySectionRowLambda implements Function2 {
    public final /* synthetic */ List f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ Set f$3;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ Function1 f$5;
    public final /* synthetic */ Function1 f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ String f$8;
    public final /* synthetic */ int f$9;

    /**
     * This callback has no id field, unlike its sibling classes. Every parameter is stored, in
     * order, in f$0 through f$9.
     */
    public /* synthetic */ WeeklySectionRowLambda(List list, float f, int i, Set set, Function1 function1, Function1 function12, Function1 function13, int i2, String str, int i3) {
        this.f$0 = list;
        this.f$1 = f;
        this.f$2 = i;
        this.f$3 = set;
        this.f$4 = function1;
        this.f$5 = function12;
        this.f$6 = function13;
        this.f$7 = i2;
        this.f$8 = str;
        this.f$9 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed only to check its type, and its value is dropped. f$9 is
        // passed as the final int instead.
        int showSectionTeaserGrid = this.f$9;
        return WeeklySectionLowProminenceKt.showSectionTeaserGrid(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, composer, showSectionTeaserGrid);
    }
}
