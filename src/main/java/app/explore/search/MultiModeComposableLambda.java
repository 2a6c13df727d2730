/*
 * Re-invokes one of three composables whose captured arguments share five fields, with the Object
 * fields reinterpreted per kind. Each constructor fixes kind: the ArticleEvent one sets 0, the
 * NavigationBarItem one 1 and the Article one 2, so the field types always match the casts invoke
 * makes for that kind.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;

import action.Action;

import app.content.feed.ArticleEvent;
import app.dispatch19.NavigationBarItem;
import app.dispatch21.WidgetColors;
import app.navigationbar.compose.LiskovNavigationBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import widget.compose.TwibWidgetDataLoadedKt;
import widget.model.Article;

public final class MultiModeComposableLambda implements Function2 {
    /**
     * Set only by the constructors; kind 2 is handled by the default branch.
     */
    private final int kind;
    /**
     * Holds an ArticleEvent, NavigationBarItem or Article depending on kind.
     */
    public final Object $item;
    public final boolean $flag;
    /**
     * Function0 for kind 0, Modifier for 1, WidgetColors for 2.
     */
    public final Object $secondary;
    /**
     * Forwarded before the composer for kinds 0 and 1, but as the final argument for kind 2.
     */
    public final int $number;
    /**
     * Function1 for kind 0, String for 1, Action for 2.
     */
    public final Object $tertiary;

    public MultiModeComposableLambda(final ArticleEvent $item, final boolean $flag, final Function0 $secondary, final int $number, final Function1 $tertiary) {
        this.kind = 0;
        this.$item = $item;
        this.$flag = $flag;
        this.$secondary = $secondary;
        this.$number = $number;
        this.$tertiary = $tertiary;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final ArticleEvent item = (ArticleEvent) this.$item;
                final Function0 secondary = (Function0) this.$secondary;
                final Function1 tertiary = (Function1) this.$tertiary;
                final Composer composer = (Composer) o;
                // Kinds 0 and 1 forward the Integer given to invoke as their last argument, and a
                // null one throws on unboxing.
                final int intValue = (Integer) o2;
                return ArticleCardWithSnippetKt.ArticleCardWithSnippetBody$lambda$1(item, this.$flag, secondary, this.$number, tertiary, composer, intValue);
            }
            case 1: {
                final NavigationBarItem item = (NavigationBarItem) this.$item;
                final Modifier secondary = (Modifier) this.$secondary;
                final String tertiary = (String) this.$tertiary;
                final Composer composer = (Composer) o;
                final int intValue = (Integer) o2;
                return LiskovNavigationBarKt.navigationRowIconContent$lambda$1(this.$flag, this.$number, item, secondary, tertiary, composer, intValue);
            }
            default: {
                final Article item = (Article) this.$item;
                final WidgetColors secondary = (WidgetColors) this.$secondary;
                final Action tertiary = (Action) this.$tertiary;
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                return TwibWidgetDataLoadedKt.RecomposeWidgetArticleCard$lambda$2(item, secondary, this.$flag, tertiary, composer, this.$number);
            }
        }
    }

    public MultiModeComposableLambda(final Article $item, final WidgetColors $secondary, final boolean $flag, final Action $tertiary, final int $number) {
        this.kind = 2;
        this.$item = $item;
        this.$secondary = $secondary;
        this.$flag = $flag;
        this.$tertiary = $tertiary;
        this.$number = $number;
    }

    public MultiModeComposableLambda(final boolean $flag, final int $number, final NavigationBarItem $item, final Modifier $secondary, final String $tertiary) {
        this.kind = 1;
        this.$flag = $flag;
        this.$number = $number;
        this.$item = $item;
        this.$secondary = $secondary;
        this.$tertiary = $tertiary;
    }
}
