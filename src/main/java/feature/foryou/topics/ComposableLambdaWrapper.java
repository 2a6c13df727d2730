/*
 * Calls a composable again with arguments captured earlier, as a Function2 of Composer and
 * Integer. kind picks one of five targets. Each target gets the three captures cast to its types,
 * the ints changedFlags and extra, the modifier, the composer and the stored flags. Kinds 1 and 3
 * set the low bit of changed, pass it through RecomposeScopeImplKt.updateChangedFlags and return
 * Unit. The other kinds forward changed unaltered and return the target's own result.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.ArticleStatus;
import app.event.Chapter;
import ds0.SolviRenStatusDebugScreenKt;
import app.error.DisplayError;
import feed.FeedPlatform;
import app.products.ProductItem;
import app.search.SearchQueryState;
import app.ui.error.ErrorView;
import app.videohome.tabs.TabItem;
import app.videohome.tabs.VideoHomeTabScreenKt;
import player.composables.ChaptersListOptionsModalKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    // Selects which lambda body runs.
    public final int kind;
    /**
     * A plain int forwarded to the target. Its position in the target call differs by kind.
     */
    public final int changedFlags;
    public final int extra;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Modifier modifier;
    /**
     * Change bits recorded from the original call, forwarded either raw or through
     * updateChangedFlags depending on kind.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last argument for every kind.
     */
    public final int defaultFlags;

    /**
     * General constructor that takes kind explicitly. It types arg1 and arg2 as Function1, which
     * suits kind 0 and the default; kinds 1 to 3 have their own constructors.
     */
    public ComposableLambdaWrapper(int changedFlags, int extra, Object arg0, Function1 arg1, Function1 arg2, Modifier modifier, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.extra = extra;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // Kind 4 and any other unmatched value take the default tab-row branch.
        switch (this.kind) {
            case 0:
                {
                    ProductItem item = (ProductItem) this.arg0;
                    Function1 function1 = (Function1) this.arg1;
                    Function1 function2 = (Function1) this.arg2;
                    Composer composer = (Composer) obj;
                    ((Integer) obj1).getClass();
                    return EpisodeTeaserComposables.teaserRow(this.changedFlags, this.extra, item, function1, function2, this.modifier, composer, this.changed, this.defaultFlags);
                }
            case 1:
                {
                    FeedPlatform platform = (FeedPlatform) this.arg0;
                    ArticleStatus status = (ArticleStatus) this.arg1;
                    Function0 function0 = (Function0) this.arg2;
                    Composer composer = (Composer) obj;
                    ((Integer) obj1).intValue();
                    // For example, changed 6 with the low bit set becomes 7, and that value goes
                    // to updateChangedFlags before SolviRenStatusContent receives the result.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SolviRenStatusDebugScreenKt.SolviRenStatusContent(platform, status, this.changedFlags, this.extra, function0, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function0 function0 = (Function0) this.arg0;
                    String message = (String) this.arg1;
                    DisplayError error = (DisplayError) this.arg2;
                    Composer composer = (Composer) obj;
                    ((Integer) obj1).getClass();
                    // In this call the retry action comes first, and the message and error follow
                    // the two ints.
                    return ErrorView.ErrorWithRetry(function0, this.changedFlags, this.extra, message, error, this.modifier, composer, this.changed, this.defaultFlags);
                }
            case 3:
                {
                    Chapter chapter = (Chapter) this.arg0;
                    SearchQueryState queryState = (SearchQueryState) this.arg1;
                    Function0 function0 = (Function0) this.arg2;
                    Composer composer = (Composer) obj;
                    ((Integer) obj1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // The modifier comes before the query state and the action, matching the kind
                    // 3 constructor.
                    ChaptersListOptionsModalKt.ChapterRow(chapter, this.changedFlags, this.extra, this.modifier, queryState, function0, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    TabItem tabItem = (TabItem) this.arg0;
                    Function1 function1 = (Function1) this.arg1;
                    Function1 function2 = (Function1) this.arg2;
                    Composer composer = (Composer) obj;
                    ((Integer) obj1).getClass();
                    return VideoHomeTabScreenKt.tabRowItem(this.changedFlags, this.extra, tabItem, function1, function2, this.modifier, composer, this.changed, this.defaultFlags);
                }
        }
    }

    /**
     * Fixes kind 2 and takes the retry action, message and error in their target order.
     */
    public ComposableLambdaWrapper(Function0 arg0, int changedFlags, int extra, String arg1, DisplayError arg2, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 2;
        this.arg0 = arg0;
        this.changedFlags = changedFlags;
        this.extra = extra;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 3, with the modifier placed before the query state as ChapterRow expects.
     */
    public ComposableLambdaWrapper(Chapter arg0, int changedFlags, int extra, Modifier modifier, SearchQueryState arg1, Function0 arg2, int changed, int defaultFlags) {
        this.kind = 3;
        this.arg0 = arg0;
        this.changedFlags = changedFlags;
        this.extra = extra;
        this.modifier = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 1, with platform and status placed before the two ints as
     * SolviRenStatusContent expects.
     */
    public ComposableLambdaWrapper(FeedPlatform arg0, ArticleStatus arg1, int changedFlags, int extra, Function0 arg2, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 1;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.changedFlags = changedFlags;
        this.extra = extra;
        this.arg2 = arg2;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
