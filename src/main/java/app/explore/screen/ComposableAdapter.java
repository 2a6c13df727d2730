/*
 * Packs the arguments of one of twelve composable calls into a single Function2, chosen by the
 * variant field that each constructor sets. Constructors store a leading object in kind, two more
 * objects in changed and changed1, and three ints. invoke switches on variant, casts those fields
 * to the types that branch's callee needs, casts its own first argument to the Composer and
 * forwards. What each field holds depends on the variant, so a constructor and the branch it feeds
 * must agree on which field holds which type. Most branches return Unit; variants 3, 4 and 8
 * return whatever their callee returns.
 */
package app.explore.screen;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.composables.MenuGroupListKt;
import app.content.feed.Teaser;
import app.factories2.LazyColumnComposables;
import app.glance.ImageComposables;
import app.glance.ImageProvider;
import app.insider.ui.ChapterUiModel;
import app.jobs.PdfViewMode;
import app.layout.PdfViewerComposeKt;
import app.player.ui.PlayerViewModel;
import app.quicklinks2.QuickLinkItem;
import app.result.Tag2;
import app.theme.ThemeModifier;
import androidx.compose.foundation.pager.PagerState;
import explore.ExploreViewModel;
import faq.FaqComposables;
import gifting.GiftingBottomSheets;
import gifting.StoryGiftingViewModel;
import glance.TextKt;
import glance.TextStyle;
import insider.event.ChapterPreviewSection;
import androidx.compose.ui.Modifier;
import quicklinks.QuickLinksGridKt;
import ui.compose.card.VideoTeaserCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class ComposableAdapter implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 10 pick a case, and any other value falls to the
     * default LazyColumn call.
     */
    public final int variant;
    /**
     * Always the first argument of the chosen callee, such as a view model, a list, a teaser, a
     * pager state or a Bundle, depending on variant.
     */
    public final Object kind;
    public final int kind1;
    /**
     * Read as a lambda by branches 1, 2, 6, 7, 8 and 9. Other branches read it as a view model, a
     * PdfViewMode, a glance modifier or a content description.
     */
    public final Object changed;
    /**
     * Usually holds the Compose Modifier. Variant 3 stores a ThemeModifier here, variant 4 and the
     * default store a lambda, variant 5 stores a TextStyle and variant 10 stores a glance
     * modifier.
     */
    public final Object changed1;
    /**
     * Flag word. Most branches set bit 0 and pass it through updateChangedFlags, but variants 3, 4
     * and 8 forward it raw, and variant 4 places it between the mode and the callback.
     */
    public final int kind2;
    /**
     * Forwarded unchanged as the last argument of every callee.
     */
    public final int selector;

    /**
     * Fixes variant to 8, the quick-link slot branch, so kind must be a QuickLinkItem and changed
     * the click callback, or the casts in invoke throw.
     */
    public ComposableAdapter(QuickLinkItem kind, int kind1, Function1 changed, Modifier changed1, int kind2, int selector) {
        this.variant = 8;
        this.kind = kind;
        this.kind1 = kind1;
        this.changed = changed;
        this.changed1 = changed1;
        this.kind2 = kind2;
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                ExploreViewModel exploreViewModel = (ExploreViewModel) this.kind;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.changed;
                Modifier modifier = (Modifier) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // kind1 sits third here, after both view models and before the modifier. The
                // callee's result is not used, so the branch returns Unit itself.
                ExploreScreenKt.ExploreRoute_ZiMABEQ(exploreViewModel, playerViewModel, this.kind1, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) this.kind;
                Modifier modifier = (Modifier) this.changed1;
                Function5 itemContent = (Function5) this.changed;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Cases 1 and 2 both take a list and a modifier but pass kind1 and the modifier in
                // opposite order, matching their callees.
                MenuGroupListKt.MenuItemColumns(list, modifier, this.kind1, itemContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) this.kind;
                Modifier modifier = (Modifier) this.changed1;
                Function4 groupContent = (Function4) this.changed;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MenuGroupListKt.MenuGroupColumns(list, this.kind1, modifier, groupContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 onResult = (Function1) this.kind;
                StoryGiftingViewModel storyGiftingViewModel = (StoryGiftingViewModel) this.changed;
                ThemeModifier themeModifier = (ThemeModifier) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Returns the callee's result directly and passes kind2 without setting bit 0 or
                // calling updateChangedFlags, unlike the branches that build flags here.
                return GiftingBottomSheets.showNeedToCrossEntitleSheet(onResult, storyGiftingViewModel, this.kind1, themeModifier, composer, this.kind2, this.selector);
            }
            case 4: {
                PagerState pagerState = (PagerState) this.kind;
                PdfViewMode pdfViewMode = (PdfViewMode) this.changed;
                Function1 onSettled = (Function1) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // kind1 goes second, and kind2 sits between the mode and onSettled. It is
                // forwarded in that position without any flag processing.
                return PdfViewerComposeKt.PagerSettleEffect(pagerState, this.kind1, pdfViewMode, this.kind2, onSettled, composer, this.selector);
            }
            case 5: {
                String text = (String) this.kind;
                // This case, case 10 and the default cast to app.glance.Modifier, not
                // modifier.Modifier. Storing the other type fails the cast.
                app.glance.Modifier modifier = (app.glance.Modifier) this.changed;
                TextStyle textStyle = (TextStyle) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                TextKt.Text(text, modifier, textStyle, this.kind1, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            case 6: {
                ChapterUiModel chapterUiModel = (ChapterUiModel) this.kind;
                Modifier modifier = (Modifier) this.changed1;
                Function0 onClick = (Function0) this.changed;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ChapterPreviewSection.ShowChapterPreview_uVTuf4s(chapterUiModel, this.kind1, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            case 7: {
                Teaser teaser = (Teaser) this.kind;
                Function0 onClick = (Function0) this.changed;
                Modifier modifier = (Modifier) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                VideoTeaserCardKt.VideoTeaserCard(teaser, onClick, this.kind1, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            case 8: {
                QuickLinkItem quickLinkItem = (QuickLinkItem) this.kind;
                Function1 onClick = (Function1) this.changed;
                Modifier modifier = (Modifier) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Like case 3, this returns the callee's value and hands kind2 over raw.
                return QuickLinksGridKt.invokeQuickLinkSlot(quickLinkItem, this.kind1, onClick, modifier, composer, this.kind2, this.selector);
            }
            case 9: {
                List list = (List) this.kind;
                Modifier modifier = (Modifier) this.changed1;
                Function2 itemContent = (Function2) this.changed;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FaqComposables.FaqSection_uVTuf4s(list, this.kind1, modifier, itemContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            case 10: {
                ImageProvider imageProvider = (ImageProvider) this.kind;
                String contentDescription = (String) this.changed;
                app.glance.Modifier modifier = (app.glance.Modifier) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The fifth argument is fixed to null for every image drawn through this branch.
                ImageComposables.Image_GCr5PR4(imageProvider, contentDescription, modifier, this.kind1, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
            default: {
                Bundle bundle = (Bundle) this.kind;
                app.glance.Modifier modifier = (app.glance.Modifier) this.changed;
                Function1 content = (Function1) this.changed1;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Reached for any variant outside 0 to 10. kind must be a Bundle and changed1 the
                // content lambda, or the casts throw ClassCastException.
                LazyColumnComposables.LazyColumn_ca5uSD8(bundle, modifier, this.kind1, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.kind2 | 1), this.selector);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the variant explicitly, with the modifier in changed1 and a Tag2 in changed. The
     * branch picked by variant then reinterprets those fields by its own casts.
     */
    public ComposableAdapter(Object kind, int kind1, Modifier changed1, Tag2 changed, int kind2, int selector, int variant) {
        this.variant = variant;
        this.kind = kind;
        this.kind1 = kind1;
        this.changed1 = changed1;
        this.changed = changed;
        this.kind2 = kind2;
        this.selector = selector;
    }

    /**
     * Generic order: two objects, then kind1, then the third object. The caller chooses the
     * variant and must match that branch's casts.
     */
    public ComposableAdapter(Object kind, Object changed, int kind1, Object changed1, int kind2, int selector, int variant) {
        this.variant = variant;
        this.kind = kind;
        this.changed = changed;
        this.kind1 = kind1;
        this.changed1 = changed1;
        this.kind2 = kind2;
        this.selector = selector;
    }

    /**
     * Generic order with all three objects first, for example text, glance modifier and TextStyle
     * for variant 5.
     */
    public ComposableAdapter(Object kind, Object changed, Object changed1, int kind1, int kind2, int selector, int variant) {
        this.variant = variant;
        this.kind = kind;
        this.changed = changed;
        this.changed1 = changed1;
        this.kind1 = kind1;
        this.kind2 = kind2;
        this.selector = selector;
    }

    /**
     * Fixes variant to 1, the menu item columns branch. The parameter order mirrors
     * MenuItemColumns, followed by the two trailing ints.
     */
    public ComposableAdapter(List kind, Modifier changed1, int kind1, Function5 changed, int kind2, int selector) {
        this.variant = 1;
        this.kind = kind;
        this.changed1 = changed1;
        this.kind1 = kind1;
        this.changed = changed;
        this.kind2 = kind2;
        this.selector = selector;
    }

    /**
     * Fixes variant to 4 and mirrors PagerSettleEffect's argument order, with kind2 between the
     * mode and the callback.
     */
    public ComposableAdapter(PagerState kind, int kind1, PdfViewMode changed, int kind2, Function1 changed1, int selector) {
        this.variant = 4;
        this.kind = kind;
        this.kind1 = kind1;
        this.changed = changed;
        this.kind2 = kind2;
        this.changed1 = changed1;
        this.selector = selector;
    }
}
