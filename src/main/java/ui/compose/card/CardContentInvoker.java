/*
 * Holds every argument of one article card call so that the call can be replayed on recomposition.
 * invoke takes a Composer and an int, sets the force bit on the captured changed flags, and calls
 * either the hero carousel card or the most-read article card with the stored fields. The
 * constructor used fixes which card runs: the two constructors take their arguments in different
 * orders and set variant to 0 or 1. Both constructors assign all twelve fields, so one object
 * layout serves both cards.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleTeaser;
import modifier.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes either the hero carousel card (variant 0) or the most-read article card with the captured arguments.
public final class CardContentInvoker implements Function2 {
    /**
     * Chooses the target in invoke: 0 picks the hero carousel card and any other value takes the
     * default branch. The constructors only ever assign 0 or 1.
     */
    public final int variant;
    public final int index;
    public final ArticleTeaser item;
    public final boolean enabled;
    public final int layoutMode;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final Function0 onAction;
    public final UiModifier modifier;
    public final boolean isSelected;
    /**
     * Changed flags captured from the first call. invoke ORs in the lowest bit before normalizing
     * them, while extraFlags is passed through untouched.
     */
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Index-first constructor that follows the most-read card's parameter order. It always sets
     * variant to 1.
     */
    public CardContentInvoker(int index, ArticleTeaser item, boolean enabled, int layoutMode, Function0 onClick, Function0 onSecondaryClick, Function0 onAction, UiModifier modifier, boolean isSelected, int changedFlags, int extraFlags) {
        this.variant = 1;
        this.index = index;
        this.item = item;
        this.enabled = enabled;
        this.layoutMode = layoutMode;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onAction = onAction;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p, Object p2) {
        switch (this.variant) {
            case 0:
                // The first argument must be a Composer, or the cast throws ClassCastException.
                // The int second argument is unboxed but not used, and a null there throws
                // NullPointerException.
                Composer $composer = (Composer) p;
                ((Integer) p2).intValue();
                // Setting the lowest bit makes the card run again instead of skipping. For
                // example, captured flags 0b110 become 0b111 before updateChangedFlags normalizes
                // them.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The hero card takes item before index and enabled after the callbacks and
                // modifier, so the field order differs from the most-read call below.
                HeroCarouselCardKt.HeroCarouselCard_vHL4Miw(this.item, this.index, this.onClick, this.onSecondaryClick, this.onAction, this.modifier, this.enabled, this.isSelected, this.layoutMode, $composer, $changed, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) p;
                ((Integer) p2).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MostReadArticleCardKt.MostReadArticleCard(this.index, this.item, this.enabled, this.layoutMode, this.onClick, this.onSecondaryClick, this.onAction, this.modifier, this.isSelected, $composer2, $changed2, this.extraFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Item-first constructor that follows the hero carousel card's order and sets variant to 0.
     * The two overloads differ only in parameter order, so swapping the leading item and index
     * arguments selects the other constructor and the other card.
     */
    public CardContentInvoker(ArticleTeaser item, int index, Function0 onClick, Function0 onSecondaryClick, Function0 onAction, UiModifier modifier, boolean enabled, boolean isSelected, int layoutMode, int changedFlags, int extraFlags) {
        this.variant = 0;
        this.item = item;
        this.index = index;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onAction = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.isSelected = isSelected;
        this.layoutMode = layoutMode;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
}
