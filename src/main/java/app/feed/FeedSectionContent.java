/*
 * Captures the arguments of one feedCollectionsListContent call and replays it when invoked with a
 * Composer. It returns whatever that call returns instead of Unit, and every field is final, so
 * each replay uses the captured values.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FeedSectionContent implements Function2 {
    public final List items;
    public final String title;
    public final String subtitle;
    public final Set keys;
    public final String sectionKey;
    public final int count;
    public final Function4 itemContent;
    public final Function2 headerContent;
    public final Function3 footerContent;
    public final Function0 onEmpty;
    public final JobTitleUiState modelState;
    public final Modifier modifier;
    public final LazyListState feedState;
    public final boolean isEnabled;
    public final Function0 retry;
    public final Function0 refresh;
    public final Function2 onClick;
    public final int startIndex;
    public final int endIndex;
    public final int flags;
    public FeedSectionContent(List list, String str, String str2, Set set, String str3, int i, Function4 function4, Function2 function2, Function3 function3, Function0 function0, JobTitleUiState jobTitleUiState, Modifier modifier2, LazyListState lazyListState, boolean z, Function0 function02, Function0 function03, Function2 function22, int i2, int i3, int i4) {
        this.items = list;
        this.title = str;
        this.subtitle = str2;
        this.keys = set;
        this.sectionKey = str3;
        this.count = i;
        this.itemContent = function4;
        this.headerContent = function2;
        this.footerContent = function3;
        this.onEmpty = function0;
        this.modelState = jobTitleUiState;
        this.modifier = modifier2;
        this.feedState = lazyListState;
        this.isEnabled = z;
        this.retry = function02;
        this.refresh = function03;
        this.onClick = function22;
        // The last three ints are forwarded exactly as stored, with no updateChangedFlags call and
        // no forced bit, unlike FeedScreenContent.
        this.startIndex = i2;
        this.endIndex = i3;
        this.flags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only unboxed and then discarded; a non-Integer there throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order matches the constructor, except that the Composer is inserted just before
        // the three trailing ints.
        return FeedScreenKt.feedCollectionsListContent(this.items, this.title, this.subtitle, this.keys, this.sectionKey, this.count, this.itemContent, this.headerContent, this.footerContent, this.onEmpty, this.modelState, this.modifier, this.feedState, this.isEnabled, this.retry, this.refresh, this.onClick, composer, this.startIndex, this.endIndex, this.flags);
    }
}
