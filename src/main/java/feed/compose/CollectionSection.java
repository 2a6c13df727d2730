/*
 * Two constructors fill one set of loosely typed fields. The first fixes caseIndex at 4 and stores
 * FooterTocContainer's arguments. The second takes caseIndex from the caller and stores arguments
 * for MergedPopularInYourCollection, PopularInIndustryCollection, PopularInOrgCollection or
 * UnexpectedReadsCollection. invoke takes a Composer and an int, casts the fields back to the
 * types the chosen composable needs, adjusts the two changed-flag words and returns the Unit
 * singleton. The constructor used and caseIndex must agree, because a mismatched cast only fails
 * when invoke runs.
 */
package feed.compose;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import app.article.footer.FooterTocContainerKt;
import app.collection.teaser.MergedPopularInYourCollectionTeaser;
import app.collection.teaser.PopularInIndustryCollectionTeaser;
import app.collection.teaser.PopularInOrgCollectionTeaser;
import app.feed.UnexpectedReads;
import app.function.AnyFunction;
import app.renderable.RenderableSectionList;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Recomposition callback that re-invokes one of the collection composables, chosen by {@code caseIndex}.
 */
public final class CollectionSection implements Function2 {
    /**
     * 0 selects MergedPopularInYourCollection, 1 PopularInIndustryCollection, 2
     * PopularInOrgCollection and 3 UnexpectedReadsCollection; every other value, including the 4
     * set by the first constructor, goes to FooterTocContainer.
     */
    public final int caseIndex;
    /**
     * Held as Object, and each branch casts it to the type its composable takes, for example
     * UnexpectedReads when caseIndex is 3.
     */
    public final Object data;
    public final Set ids;
    public final String title;
    /**
     * The renderer and action fields hold Function1 values from the first constructor but
     * Function4, Function2 and Function3 from the second; listState is Object because it carries a
     * Function1 in one form and a j3 in the other.
     */
    public final AnyFunction itemRenderer;
    public final AnyFunction headerRenderer;
    public final int count;
    public final AnyFunction itemAction;
    public final Object listState;
    public final int selectedIndex;
    public final Modifier navigator;
    public final Function1 onItemSelected;
    /**
     * The changed-flag words come from the original call and stay fixed for the life of this
     * object, so every restart reuses the same values.
     */
    public final int changedFlags;
    public final int changedFlags1;
    /**
     * Passed on unchanged in every branch, unlike the two changed-flag words.
     */
    public final int extraFlags;

    /**
     * Builds the caseIndex 4 form; the parameter order mirrors FooterTocContainer's own, with
     * navigator and count first.
     */
    public CollectionSection(Modifier navigator, int count, RenderableSectionList data, Set ids, String title, int selectedIndex, Function1 onItemSelected, Function1 itemRenderer, Function1 headerRenderer, Function1 itemAction, Function1 listState, int changedFlags, int changedFlags1, int extraFlags) {
        this.caseIndex = 4;
        this.navigator = navigator;
        this.count = count;
        this.data = data;
        this.ids = ids;
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.onItemSelected = onItemSelected;
        this.itemRenderer = itemRenderer;
        this.headerRenderer = headerRenderer;
        this.itemAction = itemAction;
        this.listState = listState;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.extraFlags = extraFlags;
    }

    /**
     * Builds one of the collection forms. caseIndex must be 0 to 3 for data to reach a matching
     * branch, since any other value routes to the default branch, which casts data to
     * RenderableSectionList and the function fields to Function1.
     */
    public CollectionSection(Object data, Set ids, String title, Function4 itemRenderer, Function2 headerRenderer, int count, Function3 itemAction, j3 listState, int selectedIndex, Modifier navigator, Function1 onItemSelected, int changedFlags, int changedFlags1, int extraFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.data = data;
        this.ids = ids;
        this.title = title;
        this.itemRenderer = itemRenderer;
        this.headerRenderer = headerRenderer;
        this.count = count;
        this.itemAction = itemAction;
        this.listState = listState;
        this.selectedIndex = selectedIndex;
        this.navigator = navigator;
        this.onItemSelected = onItemSelected;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 an int from the caller; the int is unboxed and dropped,
        // because the captured flags are used instead.
        switch (this.caseIndex) {
            case 0:
                {
                    // A data object of the wrong type for this caseIndex throws ClassCastException
                    // here, before the composable runs.
                    MergedPopularInYourCollectionTeaser data = (MergedPopularInYourCollectionTeaser) this.data;
                    Function4 itemRenderer = (Function4) this.itemRenderer;
                    Function2 headerRenderer = (Function2) this.headerRenderer;
                    Function3 itemAction = (Function3) this.itemAction;
                    j3 listState = (j3) this.listState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Bit 0 is set before updateChangedFlags, so a stored value of 6 goes in as 7;
                    // the second word goes through updateChangedFlags without that bit.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    MergedPopularInYourCollectionKt.MergedPopularInYourCollection(data, ids, title, itemRenderer, headerRenderer, count, itemAction, listState, selectedIndex, navigator, onItemSelected, composer, updateChangedFlags, updateChangedFlags1, extraFlags);
                    return Unit.a;
                }
            case 1:
                {
                    PopularInIndustryCollectionTeaser data = (PopularInIndustryCollectionTeaser) this.data;
                    Function4 itemRenderer = (Function4) this.itemRenderer;
                    Function2 headerRenderer = (Function2) this.headerRenderer;
                    Function3 itemAction = (Function3) this.itemAction;
                    j3 listState = (j3) this.listState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    PopularInIndustryCollectionKt.PopularInIndustryCollection(data, ids, title, itemRenderer, headerRenderer, count, itemAction, listState, selectedIndex, navigator, onItemSelected, composer, updateChangedFlags, updateChangedFlags1, extraFlags);
                    return Unit.a;
                }
            case 2:
                {
                    PopularInOrgCollectionTeaser data = (PopularInOrgCollectionTeaser) this.data;
                    Function4 itemRenderer = (Function4) this.itemRenderer;
                    Function2 headerRenderer = (Function2) this.headerRenderer;
                    Function3 itemAction = (Function3) this.itemAction;
                    j3 listState = (j3) this.listState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    PopularInOrgCollectionKt.PopularInOrgCollection(data, ids, title, itemRenderer, headerRenderer, count, itemAction, listState, selectedIndex, navigator, onItemSelected, composer, updateChangedFlags, updateChangedFlags1, extraFlags);
                    return Unit.a;
                }
            case 3:
                {
                    UnexpectedReads data = (UnexpectedReads) this.data;
                    Function4 itemRenderer = (Function4) this.itemRenderer;
                    Function2 headerRenderer = (Function2) this.headerRenderer;
                    Function3 itemAction = (Function3) this.itemAction;
                    j3 listState = (j3) this.listState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    UnexpectedReadsCollectionKt.UnexpectedReadsCollection(data, ids, title, itemRenderer, headerRenderer, count, itemAction, listState, selectedIndex, navigator, onItemSelected, composer, updateChangedFlags, updateChangedFlags1, extraFlags);
                    return Unit.a;
                }
            default:
                {
                    // The default branch is the only one that casts all four function fields to
                    // Function1 and calls a composable whose arguments start with navigator and
                    // count.
                    RenderableSectionList data = (RenderableSectionList) this.data;
                    Function1 itemRenderer = (Function1) this.itemRenderer;
                    Function1 headerRenderer = (Function1) this.headerRenderer;
                    Function1 itemAction = (Function1) this.itemAction;
                    Function1 listState = (Function1) this.listState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    FooterTocContainerKt.FooterTocContainer(navigator, count, data, ids, title, selectedIndex, onItemSelected, itemRenderer, headerRenderer, itemAction, listState, composer, updateChangedFlags, updateChangedFlags1, extraFlags);
                    return Unit.a;
                }
        }
    }
}
