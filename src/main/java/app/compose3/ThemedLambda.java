/*
 * Stores a Function3 content lambda, a Modifier and Compose's changed and default flags in a
 * Function2. Called with a Composer and an Integer, it hands them to one of three helpers chosen
 * by kind and returns that helper's result.
 */
package app.compose3;

import androidx.compose.runtime.Composer;

import app.compose.ui.ContentContainerKt;

import ui.collection.containers.PodcastEpisodeCarouselTeaserItems;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class ThemedLambda implements Function2 {
    public final int kind;
    public final Function3 content;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Fixes kind at 2, which reaches the default carousel branch. The other constructor takes kind
     * explicitly.
     */
    public ThemedLambda(Modifier modifier2, Function3 function3, int changed, int defaults) {
        this.kind = 2;
        this.content = function3;
        this.modifier = modifier2;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ThemedLambda(Modifier modifier2, Function3 function3, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier2;
        this.content = function3;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // p2 is only null-checked above. Its flag value is ignored, and the stored changed field
        // is passed instead.
        Function3 function3 = this.content;
        switch (kind) {
            case 0:
                return VersionUpdateBodyKt.bulletPointRowWithFlags(function3, this.modifier, composer, this.changed, this.defaults);
            case 1:
                return ContentContainerKt.containerContent(function3, this.modifier, composer, this.changed, this.defaults);
            default:
                return PodcastEpisodeCarouselTeaserItems.carouselContent(function3, this.modifier, composer, this.changed, this.defaults);
        }
    }
}
