/*
 * Restarts one of two teaser layouts with the captured teaser item, four content slots and
 * modifier. The index picks the layout once at construction time, and invoke forwards the change
 * words unchanged.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.layout.dimens.TeaserItem;
import rm.t;

public final class TeaserSwitchLambda implements Function2 {
    public final TeaserItem teaserItem;
    public final Function2 first;
    public final Function2 second;
    public final Function2 third;
    public final Function2 fourth;
    public final t modifier;
    public final int changed;
    public final int changedFlags;
    /**
     * Zero selects the side-by-side layout; any other value, such as 1 or -1, selects the stacked
     * one.
     */
    public final int index;

    public TeaserSwitchLambda(TeaserItem teaserItem, Function2 first, Function2 second, Function2 third, Function2 fourth, t modifier, int changed, int changedFlags, int index) {
        this.index = index;
        this.teaserItem = teaserItem;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is read only through getClass, so a null there throws before either
        // layout runs.
        if (this.index != 0) {
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            return StandardEpisodeTeaserKt.updateStackedTeaser(teaserItem, first, second, third, fourth, modifier, composer, changed, changedFlags);
        }
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        return StandardEpisodeTeaserKt.updateSideBySideTeaser(teaserItem, first, second, third, fourth, modifier, composer, changed, changedFlags);
    }
}
