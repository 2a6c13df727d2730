/*
 * A Function2 that calls one of three composable renderers again with captured arguments once
 * given a Composer. The constructor used fixes kind: 0 for the pull-refresh indicator, 1 for the
 * teaser header, 2 for content rendering. first and second hold that kind's arguments as Object
 * and are cast back in invoke.
 */
package app.pullrefresh;

import androidx.compose.runtime.Composer;

import collection.CollectionFactory;

import kotlin.jvm.functions.Function2;

import app.layout.dimens.TeaserItem;

import androidx.compose.ui.Modifier;

import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.StandardEpisodeTeaserState;

import util.factory.BookInfoComponents;

public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    /**
     * Long argument handed to every renderer in the same position the constructor received it.
     */
    public final long timeout;
    public final Object first;
    public final Object second;
    /**
     * Stored changed mask; every branch passes this rather than the invocation's second argument.
     */
    public final int flags;


    /**
     * Kind 2 constructor; unlike the others it takes timeout first.
     */
    public ComposableLambdaWrapper(long timeout, CollectionFactory first, Function2 second, int flags) {
        this.kind = 2;
        this.timeout = timeout;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Each branch unboxes changedArg without using it, so a non-Integer still fails with
        // ClassCastException, and passes the captured flags instead.
        switch (this.kind) {
            case 0: {
                PullRefreshState first = (PullRefreshState) this.first;
                Modifier second = (Modifier) this.second;
                Composer composer = (Composer)composerArg;
                ((Integer) changedArg).intValue();
                return BannerAdComponents.renderIndicator(first, this.timeout, second, composer, this.flags);
            }
            case 1: {
                StandardEpisodeTeaserState first = (StandardEpisodeTeaserState) this.first;
                TeaserItem second = (TeaserItem) this.second;
                Composer composer = (Composer)composerArg;
                ((Integer) changedArg).intValue();
                return StandardEpisodeTeaserKt.updateTeaserHeader(first, second, this.timeout, composer, this.flags);
            }
            default: {
                CollectionFactory first = (CollectionFactory) this.first;
                Function2 second = (Function2) this.second;
                Composer composer = (Composer)composerArg;
                ((Integer) changedArg).intValue();
                return BookInfoComponents.renderContent(this.timeout, first, second, composer, this.flags);
            }
        }
    }

    public ComposableLambdaWrapper(PullRefreshState first, long timeout, Modifier second, int flags) {
        this.kind = 0;
        this.first = first;
        this.timeout = timeout;
        this.second = second;
        this.flags = flags;
    }


    public ComposableLambdaWrapper(StandardEpisodeTeaserState first, TeaserItem second, long timeout, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.timeout = timeout;
        this.flags = flags;
    }
}
