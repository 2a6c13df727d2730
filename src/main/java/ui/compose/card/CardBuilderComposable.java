/*
 * Forwards one set of teaser slots to one of two StandardEpisodeTeaserKt layouts, picked by
 * variant. Variant is the constructor's last argument: 0 calls callSideBySideTeaser and any other
 * value calls callStackedTeaser. Either call's result is returned as is.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import app.layout2.ArticleCardTheme;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class CardBuilderComposable implements Function2 {
    public final int variant;
    public final Function2 title;
    public final Function2 description;
    public final Function2 artwork;
    public final Function2 controls;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final ArticleCardTheme theme;

    public CardBuilderComposable(ArticleCardTheme articleCardTheme, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Modifier modifier2, int i, int i2, int i3) {
        // Variant comes last in the argument list although it is stored first; i and i2 become
        // changed and defaults.
        this.variant = i3;
        this.theme = articleCardTheme;
        this.title = function2;
        this.description = function22;
        this.artwork = function23;
        this.controls = function24;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The second argument is only null-checked next; its int value is not read, and
                // changed and defaults pass through untouched.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return StandardEpisodeTeaserKt.callSideBySideTeaser(this.theme, this.title, this.description, this.artwork, this.controls, this.modifier, composer, this.changed, this.defaults);
            // Any nonzero variant, not just 1, selects the stacked layout.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return StandardEpisodeTeaserKt.callStackedTeaser(this.theme, this.title, this.description, this.artwork, this.controls, this.modifier, composer2, this.changed, this.defaults);
        }
    }
}
