/*
 * WeeklySectionFractionLambda is a two-argument callback shared by two grid layouts. When
 * $r8$classId is 0 it calls WeeklySectionDefaultProminenceKt.invokeSectionTeaserGrid; any other
 * value calls WeeklySectionHighProminenceKt.SectionTeaserGridSplit. Both receive the same captured
 * list, float, ints, set, three functions and string, then the Composer and two trailing ints.
 * Only the Object slot f$9 is read differently: as a Function1 in the first case and as a
 * CardDensity in the other.
 */
package weekly.section_layouts;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.compose.card.CardDensity;

public final class WeeklySectionFractionLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ Set f$3;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ Function1 f$5;
    public final /* synthetic */ Function1 f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ String f$8;
    public final /* synthetic */ Object f$9;
    public final /* synthetic */ int f$10;
    public final /* synthetic */ int f$11;

    /**
     * The last constructor argument becomes $r8$classId rather than a data field. The caller must
     * pass an obj that matches that id, because invoke casts f$9 without checking, and a mismatch
     * throws ClassCastException only when the callback runs.
     */
    public /* synthetic */ WeeklySectionFractionLambda(List list, float f, int i, Set set, Function1 function1, Function1 function12, Function1 function13, int i2, String str, Object obj, int i3, int i4, int i5) {
        this.$r8$classId = i5;
        this.f$0 = list;
        this.f$1 = f;
        this.f$2 = i;
        this.f$3 = set;
        this.f$4 = function1;
        this.f$5 = function12;
        this.f$6 = function13;
        this.f$7 = i2;
        this.f$8 = str;
        this.f$9 = obj;
        this.f$10 = i3;
        this.f$11 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Function1 function1 = (Function1) this.f$9;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed only as a type check and is not forwarded. In
                // both branches, f$10 and f$11 are passed as the trailing ints instead.
                int invokeSectionTeaserGrid = this.f$10;
                return WeeklySectionDefaultProminenceKt.invokeSectionTeaserGrid(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, function1, composer, invokeSectionTeaserGrid, this.f$11);
            default:
                CardDensity cardDensity = (CardDensity) this.f$9;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int SectionTeaserGridSplit = this.f$10;
                return WeeklySectionHighProminenceKt.SectionTeaserGridSplit(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, cardDensity, composer2, SectionTeaserGridSplit, this.f$11);
        }
    }
}
