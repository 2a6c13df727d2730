/*
 * WeeklySectionItemsLambda is a two-argument callback that picks one of six layout functions by
 * $r8$classId. Each function gets the same seven captured values, the Composer and the int f$7.
 * Ids 0 to 2 call the default-prominence expanded, medium and compact functions. Ids 3 and 4 call
 * the high-prominence medium and compact functions, and any other id calls the high-prominence
 * expanded one. Every branch unboxes the second call argument and drops its value.
 */
package weekly.section_layouts;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklySectionItemsLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ Set f$1;
    public final /* synthetic */ Function1 f$2;
    public final /* synthetic */ Function1 f$3;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ String f$6;
    public final /* synthetic */ int f$7;

    /**
     * Parameters go in order to f$0 through f$7, except the last, which becomes $r8$classId. For
     * example, passing 4 as the last argument makes invoke call
     * WeeklySectionHighProminenceCompact2.
     */
    public /* synthetic */ WeeklySectionItemsLambda(List list, Set set, Function1 function1, Function1 function12, Function1 function13, int i, String str, int i2, int i3) {
        this.$r8$classId = i3;
        this.f$0 = list;
        this.f$1 = set;
        this.f$2 = function1;
        this.f$3 = function12;
        this.f$4 = function13;
        this.f$5 = i;
        this.f$6 = str;
        this.f$7 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any id outside 0 to 4, including a negative one, reaches the default branch. An
        // unexpected id therefore produces the high-prominence expanded layout instead of an
        // error.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The unboxing above still needs a non-null Integer, even though its value is
                // never used. f$7 fills the final int slot after the Composer, and it is the same
                // in every branch.
                int invokeExpanded = this.f$7;
                return WeeklySectionDefaultProminenceKt.invokeExpanded(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, invokeExpanded);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int invokeMedium = this.f$7;
                return WeeklySectionDefaultProminenceKt.invokeMedium(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer2, invokeMedium);
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int invokeCompact = this.f$7;
                return WeeklySectionDefaultProminenceKt.invokeCompact(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer3, invokeCompact);
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int invokeMedium2 = this.f$7;
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceMedium2(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer4, invokeMedium2);
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int invokeCompact2 = this.f$7;
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceCompact2(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer5, invokeCompact2);
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int invokeExpanded2 = this.f$7;
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceExpanded2(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer6, invokeExpanded2);
        }
    }
}
