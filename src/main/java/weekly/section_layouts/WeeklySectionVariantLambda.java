/*
 * WeeklySectionVariantLambda is a two-argument callback that calls one of three section
 * composables again: default, high or low prominence, chosen by $r8$classId. It passes the
 * captured list, ints, set, functions and string, then returns Unit.INSTANCE. Before each call it
 * derives the final int from f$8 through RecomposeScopeImplKt.updateChangedFlags.
 */
package weekly.section_layouts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklySectionVariantLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ Set f$2;
    public final /* synthetic */ Function1 f$3;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ Function1 f$5;
    public final /* synthetic */ int f$6;
    public final /* synthetic */ String f$7;
    public final /* synthetic */ int f$8;

    /**
     * The last parameter becomes $r8$classId. Id 0 selects the default-prominence section, 1 the
     * high-prominence one, and any other value the low-prominence one.
     */
    public /* synthetic */ WeeklySectionVariantLambda(List list, int i, Set set, Function1 function1, Function1 function12, Function1 function13, int i2, String str, int i3, int i4) {
        this.$r8$classId = i4;
        this.f$0 = list;
        this.f$1 = i;
        this.f$2 = set;
        this.f$3 = function1;
        this.f$4 = function12;
        this.f$5 = function13;
        this.f$6 = i2;
        this.f$7 = str;
        this.f$8 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // f$8 | 1 sets the lowest bit before updateChangedFlags adjusts the flags; for
                // example, an f$8 of 6 becomes 7 before the call. The Integer argument above is
                // unboxed and its value ignored.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.f$8 | 1);
                WeeklySectionDefaultProminenceKt.WeeklySectionDefaultProminence_micjNjQ(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer, i);
                // Unit.INSTANCE is returned whatever the section function does, so callers never
                // get a value from this callback.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.f$8 | 1);
                WeeklySectionHighProminenceKt.WeeklySectionHighProminence_micjNjQ(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer2, i2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.f$8 | 1);
                WeeklySectionLowProminenceKt.WeeklySectionLowProminence_micjNjQ(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer3, i3);
                return Unit.INSTANCE;
        }
    }
}
