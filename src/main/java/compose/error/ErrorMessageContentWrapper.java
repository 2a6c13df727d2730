/*
 * Restart lambda for three composables: given a Composer and an Integer, it runs the composable
 * selected by mode again with the captured arguments, setting the lowest changed-flag bit before
 * each call. Each constructor fixes the mode and fills third and handler with the types its branch
 * casts back. Mode 0 takes a string and a Function0 for the error message, mode 1 expandable
 * section data and Function2 content, and mode 2 a tab and a Function1 selection callback.
 */
package compose.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.expandable.ExpandableSectionData;
import app.ui.expandable.ExpandableSectionKt;

import tabs.ForYouTabs;
import tabs.Tab;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ErrorMessageContentWrapper implements Function2 {

    public final int mode;

    public final int first;

    public final int second;

    /**
     * String in mode 0, expandable section data in 1, tab in 2.
     */
    public final Object third;

    /**
     * Function0, Function2 or Function1 for modes 0, 1 and 2; a mismatch throws ClassCastException
     * when invoked.
     */
    public final Function handler;

    public final Modifier modifier;

    public final int changed;

    public final int changed2;

    /**
     * The four ints become first, second, changed and changed2 in that order, and the string goes
     * into third.
     */
    public ErrorMessageContentWrapper(int i, int i2, int i3, int i4, String namePlural, Function0 handler, Modifier modifier) {
        this.mode = 0;
        this.first = i;
        this.second = i2;
        this.modifier = modifier;
        this.third = namePlural;
        this.handler = handler;
        this.changed = i3;
        this.changed2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The Integer is unboxed only as a null and type check; its value is unused in
                // every branch.
                int intValue = ((Integer) obj2).intValue();
                String str = (String) this.third;
                Function0 function0 = (Function0) this.handler;
                ErrorMessageKt.ErrorMessageContent(this.first, this.second, this.modifier, str, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Integer) obj2).intValue();
                ExpandableSectionData expandableSectionData = (ExpandableSectionData) this.third;
                Function2 function2 = (Function2) this.handler;
                Modifier Modifier = this.modifier;
                int i = this.first;
                int i2 = this.second;
                int i3 = this.changed2;
                // Here the int pair comes before the section data, while mode 2 passes the tab
                // first.
                ExpandableSectionKt.ExpandableItem(i, i2, expandableSectionData, Modifier, function2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), i3);
                return Unit.INSTANCE;
            default:
                int intValue3 = ((Integer) obj2).intValue();
                Tab tab = (Tab) this.third;
                Function1 function1 = (Function1) this.handler;
                int i4 = this.changed;
                int i5 = this.changed2;
                ForYouTabs.ForYouTabComponent(tab, this.first, this.second, function1, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i4 | 1), i5);
                return Unit.INSTANCE;
        }
    }

    public ErrorMessageContentWrapper(int i, int i2, ExpandableSectionData sectionTitle, Modifier modifier, Function2 content, int i4, int i5) {
        this.mode = 1;
        this.first = i;
        this.second = i2;
        this.third = sectionTitle;
        this.modifier = modifier;
        this.handler = content;
        this.changed = i4;
        this.changed2 = i5;
    }

    public ErrorMessageContentWrapper(Tab tab, int i, int i2, Function1 onTabSelected, Modifier modifier, int i4, int i5) {
        this.mode = 2;
        this.third = tab;
        this.first = i;
        this.second = i2;
        this.handler = onTabSelected;
        this.modifier = modifier;
        this.changed = i4;
        this.changed2 = i5;
    }
}
