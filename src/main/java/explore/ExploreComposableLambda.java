/*
 * Adapts one of three ExploreFragment composable functions to a two-argument function, chosen by
 * the kind given at construction. invoke unboxes the composer and the changed-flags integer, then
 * forwards them with the fragment: kind 0 to screenContent, 1 to overlayContent and any other
 * value to dialogContent.
 */
package explore;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.explore.ExploreFragment;

import kotlin.jvm.functions.Function2;

// Composable lambdas of an ExploreFragment, selected by kind.
public final class ExploreComposableLambda implements Function2 {
    public final int kind;
    public final ExploreFragment fragment;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) { int kind = this.kind; ExploreFragment fragment = this.fragment; Composer composer = (Composer) composerArg; int changed = ((Integer) changedArg).intValue(); switch(kind) { case 0: return ExploreFragment.screenContent(fragment, composer, changed); case 1: return ExploreFragment.overlayContent(fragment, composer, changed); default: return ExploreFragment.dialogContent(fragment, composer, changed); } }

    public ExploreComposableLambda(ExploreFragment fragment, int kind) { this.kind = kind;
        this.fragment = fragment;
    }

}
