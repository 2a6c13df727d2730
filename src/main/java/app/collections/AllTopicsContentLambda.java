/*
 * Adapts one of three AllTopicsFragment content functions to a two-argument function that takes a
 * Composer and an Integer. The number given at construction chooses which of the three is called.
 */
package app.collections;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.for_you.topics.all_topics.AllTopicsFragment;

import kotlin.jvm.functions.Function2;

public final class AllTopicsContentLambda implements Function2 {

    public final AllTopicsFragment fragment;
    /**
     * Selects the target: 0 gives snackbar content, 1 gives route content, and any other value
     * gives theme content.
     */
    public final int switching_field;

    public AllTopicsContentLambda(AllTopicsFragment allTopicsFragment, int i) {
        this.switching_field = i;
        this.fragment = allTopicsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        AllTopicsFragment allTopicsFragment = this.fragment;
        switch (i) {
            case 0:
                return AllTopicsFragment.snackbarContent(allTopicsFragment, composer, intValue);
            case 1:
                return AllTopicsFragment.routeContent(allTopicsFragment, composer, intValue);
            // Every value other than 0 and 1 lands here, so an out-of-range number still renders
            // theme content rather than failing.
            default:
                return AllTopicsFragment.themeContent(allTopicsFragment, composer, intValue);
        }
    }
}
