/*
 * WeeklySectionFractionItemsLambda is a two-argument callback holding fourteen captured values.
 * When it is called with a Composer and an Integer, it passes all of them unchanged to
 * WeeklySectionHighProminenceKt.SectionTeaserGridStacked and returns that call's result. There is
 * no branch id here, so every call goes to the same function.
 */
package weekly.section_layouts;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.compose.card.CarouselVariant;

public final class WeeklySectionFractionItemsLambda implements Function2 {
    public final /* synthetic */ List f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ boolean f$10;
    public final /* synthetic */ int f$11;
    public final /* synthetic */ int f$12;
    public final /* synthetic */ int f$13;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ Set f$3;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ Function1 f$5;
    public final /* synthetic */ Function1 f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ String f$8;
    public final /* synthetic */ CarouselVariant f$9;

    /**
     * Arguments are stored in f$0 through f$13 in parameter order, even though the field
     * declarations list f$10 to f$13 before f$2.
     */
    public /* synthetic */ WeeklySectionFractionItemsLambda(List list, float f, int i, Set set, Function1 function1, Function1 function12, Function1 function13, int i2, String str, CarouselVariant carouselVariant, boolean z, int i3, int i4, int i5) {
        this.f$0 = list;
        this.f$1 = f;
        this.f$2 = i;
        this.f$3 = set;
        this.f$4 = function1;
        this.f$5 = function12;
        this.f$6 = function13;
        this.f$7 = i2;
        this.f$8 = str;
        this.f$9 = carouselVariant;
        this.f$10 = z;
        this.f$11 = i3;
        this.f$12 = i4;
        this.f$13 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but its value is dropped, and a null or non-Integer
        // argument still fails there. f$11 then fills the int slot right after the Composer,
        // followed by f$12 and f$13, so the ints keep their constructor order.
        int SectionTeaserGridStacked = this.f$11;
        return WeeklySectionHighProminenceKt.SectionTeaserGridStacked(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, composer, SectionTeaserGridStacked, this.f$12, this.f$13);
    }
}
