/*
 * Packs five captured values and a variant tag into one Function2, so a composable call can be
 * built now and run later with a Composer and an int flags argument. Each constructor sets the
 * variant from its parameter list and stores its values in the shared first, second, third, action
 * and modifier slots. invoke switches on the variant, casts the slots back to the types that
 * variant's target expects, and forwards obj as the Composer and obj2 unboxed as an int. Each slot
 * holds a different type per variant, so a constructor and its case in invoke must be changed
 * together.
 */
package app.navigationbar.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import app.layout.ArticleEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch19.HomeNavViewModel;

import signin.tokenexchange.ArticleFragment;

import ui.compose.card.ArticleCardModifier;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.StandardEpisodeTeaserState;

import app.article.footer.ArticleTags;

import modifier.LayoutModifier;

import app.textmenu.AggregateMetrics;

import contextmenu.ContextMenuProvider;

import app.signin.compose.AuthTokenExchangeErrorDialogKt;

import app.typography.ButtonSpacing;

import textscale.TextScale;

import tooltip.TooltipHandler;

import tooltip.TooltipKt;

public final class ComposeFunction2 implements Function2 {
    // Selects which composable invoke() renders with the captured values.
    public final int variant;
    /**
     * What these slots hold depends on the variant: second is a Function0 in variants 1 and 3, a
     * Map in 0, a ButtonSpacing in 2, a Function2 in 4 and a TooltipHandler in 5.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object action;
    public final Object modifier;

    /**
     * Sets variant 5, which invoke reaches through default. function0 goes to action and
     * function02 to third, because the tooltip target reads action before third.
     */
    public ComposeFunction2(ArticleEvent articleEvent, TooltipHandler tooltipHandler, Function0 function0, Function0 function02, String str) {
        this.variant = 5;
        this.first = articleEvent;
        this.second = tooltipHandler;
        this.action = function0;
        this.third = function02;
        this.modifier = str;
    }

    /**
     * obj must be a Composer and obj2 a boxed Integer, or the casts throw ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return LiskovNavigationBarKt.navigationBarContent((List) this.first, (Map) this.second, (HomeNavViewModel) this.third, (Function0) this.action, (LayoutModifier) this.modifier, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return StandardEpisodeTeaserKt.episodeToolbarContent((StandardEpisodeTeaserState) this.first, (Function0) this.action, (Function0) this.second, (Function0) this.third, (ArticleCardModifier) this.modifier, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ArticleTags.ArticleTagLinksContent((LayoutModifier) this.modifier, (ButtonSpacing) this.second, (TextScale) this.third, (List) this.first, (Function1) this.action, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return AuthTokenExchangeErrorDialogKt.dialogContent((LayoutModifier) this.modifier, (ArticleFragment) this.first, (Function0) this.action, (Function0) this.second, (Function0) this.third, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return AggregateMetrics.metricsContent((LayoutModifier) this.modifier, (MutableState) this.first, (Function2) this.second, (ContextMenuProvider) this.third, (Function0) this.action, (Composer) obj, ((Integer) obj2).intValue());
            // Catches every variant outside 0–4. Only the constructor that sets 5 fills the slots
            // with the types this call casts to.
            default:
                return TooltipKt.A11yTooltipSurfaceContent((ArticleEvent) this.first, (TooltipHandler) this.second, (Function0) this.action, (Function0) this.third, (String) this.modifier, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Sets variant 1. The first Function0 goes to action and the next two to second and third,
     * which is the order case 1 passes them back in.
     */
    public ComposeFunction2(StandardEpisodeTeaserState standardEpisodeTeaserState, Function0 function0, Function0 function02, Function0 function03, ArticleCardModifier articleCardModifier) {
        this.variant = 1;
        this.first = standardEpisodeTeaserState;
        this.action = function0;
        this.second = function02;
        this.third = function03;
        this.modifier = articleCardModifier;
    }

    public ComposeFunction2(LayoutModifier layoutModifier, MutableState mutableState, Function2 function2, ContextMenuProvider contextMenuProvider, Function0 function0) {
        this.variant = 4;
        this.modifier = layoutModifier;
        this.first = mutableState;
        this.second = function2;
        this.third = contextMenuProvider;
        this.action = function0;
    }

    public ComposeFunction2(LayoutModifier layoutModifier, ArticleFragment articleFragment, Function0 function0, Function0 function02, Function0 function03) {
        this.variant = 3;
        this.modifier = layoutModifier;
        this.first = articleFragment;
        this.action = function0;
        this.second = function02;
        this.third = function03;
    }

    /**
     * Sets variant 2. The list is stored in first although it is the fourth parameter, and case 2
     * passes it fourth again.
     */
    public ComposeFunction2(LayoutModifier layoutModifier, ButtonSpacing buttonSpacing, TextScale textScale, List list, Function1 function1) {
        this.variant = 2;
        this.modifier = layoutModifier;
        this.second = buttonSpacing;
        this.third = textScale;
        this.first = list;
        this.action = function1;
    }

    public ComposeFunction2(List list, Map map, HomeNavViewModel homeNavViewModel, Function0 function0, LayoutModifier layoutModifier) {
        this.variant = 0;
        this.first = list;
        this.second = map;
        this.third = homeNavViewModel;
        this.action = function0;
        this.modifier = layoutModifier;
    }
}
