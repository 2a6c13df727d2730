/*
 * Restart lambda for several composables: called with a Composer and an Integer, it calls back the
 * composable chosen by mode with the arguments captured at construction. The same Object fields
 * hold different types for each mode, so a constructor must be paired with the mode whose branch
 * casts them back. The typed constructors fix modes 0, 1 and 4, and the general one takes the mode
 * as its last argument. Modes 1 and 4 set the lowest changed-flag bit themselves, while 0, 2 and 3
 * pass the stored flags to helper methods and return their result.
 */
package compose.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import chapters.ChapterData;

import app.error.DisplayError;

import app.solviren.ui.SolviRenStatusDebugScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.functional.ItemListState;

import foryou.topics.compose.ManageTopicsTabRowKt;

import feature.player.composables.ChaptersListOptionsModalKt;

import summary.Summary;

import topics.TabItems;

import androidx.compose.ui.Modifier;

import user.UserData;

import app.coroutines12.TabContent;
import app.coroutines12.VideoHomeTabScreenKt;

public final class ArticleContentWrapper implements Function2 {

    /**
     * 0 error with retry, 1 chapter row, 2 video home tab, 3 topics tab row; any other value calls
     * the status debug content.
     */
    public final int mode;

    public final int first;

    public final int second;

    /**
     * Function0 callback in modes 0, 1 and 4; tab content in mode 2 and tab items in mode 3.
     */
    public final Object third;

    /**
     * Message string in mode 0, chapter data in 1, a Function1 in 2 and 3, user data in 4.
     */
    public final Object handler;

    /**
     * Display error in mode 0, list state in 1, a second Function1 in 2 and 3, summary in 4.
     */
    public final Object select;

    public final Modifier modifier;

    /**
     * Changed-flag bitmask of the restarted call; changed2 is always passed on unmodified.
     */
    public final int changed;

    public final int changed2;

    /**
     * Takes the mode last and both callbacks as Function1, which fits the tab branches, modes 2
     * and 3.
     */
    public ArticleContentWrapper(int i, int i2, Object obj, Function1 function1, Function1 function12, Modifier Modifier, int i3, int i4, int i5) {
        this.mode = i5;
        this.first = i;
        this.second = i2;
        this.third = obj;
        this.handler = function1;
        this.select = function12;
        this.modifier = Modifier;
        this.changed = i3;
        this.changed2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Integer) obj2).getClass();
                DisplayError displayError = (DisplayError) this.select;
                Modifier modifier2 = modifier;
                String str = (String) this.handler;
                return ErrorView.ErrorWithRetryViewRestarted((Function0) this.third, this.first, this.second, str, displayError, modifier2, (Composer) obj, this.changed, this.changed2);
            case 1:
                int intValue = ((Integer) obj2).intValue();
                int i = this.first;
                ChapterData chapterData = (ChapterData) this.handler;
                int i2 = this.second;
                Modifier modifier3 = modifier;
                int i3 = this.changed2;
                ItemListState itemListState = (ItemListState) this.select;
                Function0 function0 = (Function0) this.third;
                // The Integer above is unboxed but unused; changed | 1 sets the lowest bit before
                // updateChangedFlags, so a stored 4 becomes 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChaptersListOptionsModalKt.ChapterRow(chapterData, i, i2, modifier3, itemListState, function0, (Composer) obj, iUpdateChangedFlags, i3);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                return VideoHomeTabScreenKt.recompose(this.first, this.second, (TabContent) this.third, (Function1) this.handler, (Function1) this.select, modifier, (Composer) obj, this.changed, this.changed2);
            case 3:
                ((Integer) obj2).getClass();
                return ManageTopicsTabRowKt.recompose(this.first, this.second, (TabItems) this.third, (Function1) this.handler, (Function1) this.select, modifier, (Composer) obj, this.changed, this.changed2);
            default:
                int intValue2 = ((Integer) obj2).intValue();
                int i4 = this.first;
                Function0 function02 = (Function0) this.third;
                UserData userData = (UserData) this.handler;
                int i5 = this.second;
                Modifier Modifier = modifier;
                int i6 = this.changed2;
                Summary summary = (Summary) this.select;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SolviRenStatusDebugScreenKt.SolviRenStatusContent(userData, summary, i4, i5, function02, Modifier, (Composer) obj, iUpdateChangedFlags2, i6);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes mode 0; that branch reads the message from handler and the error from select.
     */
    public ArticleContentWrapper(Function0 onRetry, int i, int i2, String message, DisplayError error, Modifier Modifier, int i3, int i4) {
        this.mode = 0;
        this.third = onRetry;
        this.first = i;
        this.second = i2;
        this.handler = message;
        this.select = error;
        this.modifier = Modifier;
        this.changed = i3;
        this.changed2 = i4;
    }

    /**
     * Fixes mode 1; that branch reads chapter data from handler and the click callback from third.
     */
    public ArticleContentWrapper(ChapterData chapterData, int i, int i2, Modifier Modifier, ItemListState itemListState, Function0 onClick, int i3, int i4) {
        this.mode = 1;
        this.handler = chapterData;
        this.first = i;
        this.second = i2;
        this.modifier = Modifier;
        this.select = itemListState;
        this.third = onClick;
        this.changed = i3;
        this.changed2 = i4;
    }

    /**
     * Fixes mode 4, which the switch reaches through its default branch.
     */
    public ArticleContentWrapper(UserData userData, Summary summary, int i, int i2, Function0 onClick, Modifier Modifier, int i3, int i4) {
        this.mode = 4;
        this.handler = userData;
        this.select = summary;
        this.first = i;
        this.second = i2;
        this.third = onClick;
        this.modifier = Modifier;
        this.changed = i3;
        this.changed2 = i4;
    }
}
