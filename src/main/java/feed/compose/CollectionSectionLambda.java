/*
 * Calls one of five collection composables again with the arguments captured from an earlier call.
 * The first constructor serves kinds 0 to 3, whose targets take a teaser-like item, a Function4
 * item handler, a Function2 header handler, a Function3 item content and a j3 footer. The second
 * constructor fixes kind 4 for FooterTocKt.FooterTocContainer, whose callbacks are all Function1
 * and whose item is a RenderableSectionList. invoke switches on kind and casts the shared fields
 * back to the types its target expects, so kind and constructor must agree or a ClassCastException
 * follows.
 */
package feed.compose;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.feed.events.UnexpectedReads;
import app.articledetail.footer.FooterTocKt;
import androidx.compose.ui.Modifier;
import app.renderable.RenderableSectionList;
import app.collection.teaser.MergedPopularInYourCollectionTeaser;
import app.collection.teaser.PopularInIndustryCollectionTeaser;
import app.collection.teaser.PopularInOrgCollectionTeaser;

/** Lambdas for use by Compose layers **/
public final class CollectionSectionLambda implements Function2<Composer, Integer, Unit>
{
    /**
     * Held as Object because its type depends on kind: a MergedPopularInYourCollectionTeaser, a
     * PopularInIndustryCollectionTeaser, a PopularInOrgCollectionTeaser, an UnexpectedReads or a
     * RenderableSectionList.
     */
    public final Object item;
    public final Set<String> ids;
    public final String title;
    /**
     * Receives a Function4 from the first constructor and a Function1 from the second, and each
     * branch casts it to the type its target needs.
     */
    public final Object onItemClick;
    public final Object onHeaderClick;
    public final int sectionIndex;
    public final Object itemContent;
    /**
     * A j3 for kinds 0 to 3 and a Function1 for kind 4, hence the Object type.
     */
    public final Object footer;
    public final int rowCount;
    public final Modifier modifier;
    public final Function1 onDismiss;
    /**
     * Adjusted by updateChangedFlags without the force bit before each repeat.
     */
    public final int changedFlags2;
    /**
     * Forwarded exactly as captured.
     */
    public final int changedFlags3;
    /**
     * Gets bit 0 set and is then adjusted before each repeat.
     */
    public final int changedFlags;
    /**
     * 0 selects the merged popular collection, 1 industry, 2 organisation and 3 unexpected reads;
     * any other value takes the footer table of contents.
     */
    public final int kind;

    /**
     * The caller supplies kind and must keep it within 0 to 3 here. A larger value reaches the
     * default branch, which casts item to RenderableSectionList and fails for teaser items.
     */
    public CollectionSectionLambda(Object item, Set<String> ids,
                                   String title, Function4 function4,
                                   Function2 function2,
                                   int sectionIndex, Function3 function3,
                                   j3 footer, int rowCount, Modifier modifier,
                                   Function1 function1, int changed, int changedFlags2,
                                   int changedFlags3, int kind)
    {
        this.kind = kind;
        this.item = item;
        this.ids = ids;
        this.title = title;
        this.onItemClick = function4;
        this.onHeaderClick = function2;
        this.sectionIndex = sectionIndex;
        this.itemContent = function3;
        this.footer = footer;
        this.rowCount = rowCount;
        this.modifier = modifier;
        this.onDismiss = function1;
        this.changedFlags = changed;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Sets kind to 4 itself, so this form always reaches the default branch. Its parameter order
     * follows FooterTocContainer.
     */
    public CollectionSectionLambda(Modifier modifier,  int sectionIndex, RenderableSectionList item, Set<String> ids,
                                   String title, int rowCount, Function1 onDismiss,
                                   Function1 onItemClick,
                                   Function1 onHeaderClick, Function1 itemContent,
                                   Function1 footer, int changed, int changedFlags2,
                                   int changedFlags3)
    {
        this.kind = 4;
        this.modifier = modifier;
        this.sectionIndex = sectionIndex;
        this.item = item;
        this.ids = ids;
        this.title = title;
        this.rowCount = rowCount;
        this.onDismiss = onDismiss;
        this.onItemClick = onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.itemContent = itemContent;
        this.footer = footer;
        this.changedFlags = changed;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Unit invoke(Composer composer, Integer n) {
        switch (this.kind) {
            case 0: {
                // Bit 0 makes the repeated call run its body; for example, a changedFlags of 6
                // becomes 7 before updateChangedFlags. The second word is adjusted without forcing
                // and the third passes untouched. Every branch follows the same pattern.
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PopularInYourCollectionKt.MergedPopularInYourCollection((MergedPopularInYourCollectionTeaser) this.item,
                                                                        this.ids, this.title, (Function4) this.onItemClick,
                                                                        (Function2) this.onHeaderClick, this.sectionIndex,
                                                                        (Function3) this.itemContent, (j3) this.footer, this.rowCount, this.modifier,
                                                                        this.onDismiss, composer, n2,
                                                                        RecomposeScopeImplKt.updateChangedFlags(
                                                                              this.changedFlags2),
                                                                        this.changedFlags3);
                return Unit.INSTANCE;
            }
            case 1: {
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same argument order as case 0; only the cast applied to item differs.
                PopularInIndustryCollectionKt.PopularInIndustryCollection((PopularInIndustryCollectionTeaser) this.item,
                                                                          this.ids, this.title, (Function4) this.onItemClick,
                                                                          (Function2) this.onHeaderClick, this.sectionIndex,
                                                                          (Function3) this.itemContent, (j3) this.footer, this.rowCount,
                                                                          this.modifier, this.onDismiss, composer, n3,
                                                                          RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2),
                                                                          this.changedFlags3);
                return Unit.INSTANCE;
            }
            case 2: {
                int n4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same again, with item cast to PopularInOrgCollectionTeaser.
                PopularInOrgCollectionKt.PopularInOrgCollection((PopularInOrgCollectionTeaser) this.item,
                                                                this.ids, this.title, (Function4) this.onItemClick,
                                                                (Function2) this.onHeaderClick, this.sectionIndex,
                                                                (Function3) this.itemContent, (j3) this.footer, this.rowCount,
                                                                this.modifier, this.onDismiss, composer, n4,
                                                                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2),
                                                                this.changedFlags3);
                return Unit.INSTANCE;
            }
            case 3: {
                int n5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same argument order, with item cast to UnexpectedReads.
                UnexpectedReadsCollectionKt.UnexpectedReadsCollection((UnexpectedReads) this.item,
                                                                      this.ids, this.title, (Function4) this.onItemClick, (Function2) this.onHeaderClick,
                                                                      this.sectionIndex, (Function3) this.itemContent, (j3) this.footer,
                                                                      this.rowCount, this.modifier, this.onDismiss, composer, n5,
                                                                      RecomposeScopeImplKt.updateChangedFlags(
                                                                            this.changedFlags2),this.changedFlags3);
                return Unit.INSTANCE;
            }
            default: {
                // Reached by kind 4 and by any value outside 0 to 3. All four callback fields are
                // cast to Function1, including footer, which is a j3 in the other branches.
                RenderableSectionList list = (RenderableSectionList) this.item;
                Function1 onItemClick = (Function1) this.onItemClick;
                Function1 onHeaderClick = (Function1) this.onHeaderClick;
                Function1 itemContent = (Function1) this.itemContent;
                Function1 footer = (Function1) this.footer;
                int n6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Unlike the other targets, FooterTocContainer takes the modifier and section
                // index first and the list third.
                FooterTocKt.FooterTocContainer(this.modifier, this.sectionIndex, list, this.ids,
                                               this.title, this.rowCount, this.onDismiss, onItemClick, onHeaderClick,
                                               itemContent, footer,composer, n6,
                                               RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2),
                                               this.changedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
