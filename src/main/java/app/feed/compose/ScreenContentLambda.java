/*
 * Packages the arguments of one of four composable calls so the call can be run again later. A
 * constructor stores them in four untyped slots plus elevation, index, changed and defaultMask.
 * invoke(Composer, Integer) casts the slots back and calls the matching function: kind 0
 * showFeedContent, 1 MenuStates, 2 HomeShowList, 3 CollectionCardDiscover. Each kind puts its
 * values in different slots, so the slots a constructor writes must match the casts its branch
 * reads. Fields are final, so every invoke repeats the same call with the same stored arguments.
 */
package app.feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.PodcastsFeedUiState;

import app.explore.navigation.MenuState;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import hl.w0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import menu.MenuKt;

import home.shows.HomeShowListKt;

import collection.link.CollectionLink;

import rm.t;

import obralin.CollectionCardDiscoverKt;

// Composable content lambda; kind selects which screen section is recomposed.
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Only the constructors set it, and they use 0 to 3 only, so the
     * default branch serves kind 3.
     */
    public final int kind;
    /**
     * Change flags handed on to the callee. Branches 1 to 3 OR in 1 first, so 4 becomes 5 and 5
     * stays 5, while branch 0 passes the value as stored.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last argument of every call.
     */
    public final int defaultMask;
    public final float elevation;
    /**
     * Int argument forwarded in every branch; kind 1 reads it as loadKey and kind 2 as idx.
     */
    public final int index;
    /**
     * Untyped slots whose meaning depends on kind; for example third holds a String title in kind
     * 0, a t in kind 1, a String recommender in kind 2 and a Function3 in kind 3.
     */
    public final Object first, second, third, fourth;

    /**
     * Kind 3: teaser goes to first, article to second, onCardAction to third and modifier to
     * fourth, the layout the default branch casts.
     */
    public ScreenContentLambda(float elevation,
                               int index,
                               CollectionTeaser teaser,
                               CollectionArticle article,
                               Function3 onCardAction,
                               t modifier,
                               int changed,
                               int defaultMask) {
        this.kind = 3;
        this.elevation = elevation;
        this.index = index;
        this.first = teaser;
        this.second = article;
        this.third = onCardAction;
        this.fourth = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                // The second argument is cast to Integer and unboxed but its value is never used,
                // so a non-Integer throws ClassCastException. Unlike the other branches, this one
                // returns the callee's result directly and does not adjust changed.
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                return UnifiedPodcastsScreenKt.showFeedContent(
                        (PodcastsFeedUiState) this.first,
                        (w0) this.second,
                        this.elevation,
                        (String) this.third,
                        this.index,
                        this.changed,
                        (Function1) this.fourth,
                        composer,
                        this.defaultMask);
            }

            case 1: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                MenuState menu = (MenuState) this.first;
                Function0 onOpen = (Function0) this.second;

                // onSelect sits in fourth while the t value sits in third, matching the kind 1
                // constructor rather than the order of the call.
                Function1 onSelect = (Function1) this.fourth;

                int loadKey = this.index;
                float elevation2 = this.elevation;

                t menuModifier = (t) this.third;

                int changedValue = this.changed;

                int defaultMask2 = this.defaultMask;

                // ORs 1 into the stored flags before updateChangedFlags rewrites them; with
                // changed 0 the callee receives updateChangedFlags(1).
                int inner = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);

                MenuKt.MenuStates_xo5MM04(menu, onOpen, onSelect, loadKey, elevation2, menuModifier, composer, inner, defaultMask2);
                return Unit.INSTANCE;
            }

            case 2: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // The recommender travels in third and the collection link in first, so swapping
                // these in the kind 2 constructor would make both casts here fail.
                String recommender = (String) this.third;

                CollectionLink collectionLink = (CollectionLink) this.first;

                Function1 callback = (Function1) this.fourth;

                int idx = this.index;

                float columnHeight = this.elevation;

                t containerPadding = (t) this.second;

                int changedValue2 = this.changed;

                int defaultMask2 = this.defaultMask;

                int inner2 = RecomposeScopeImplKt.updateChangedFlags(changedValue2 | 1);

                HomeShowListKt.HomeShowList_9Jf0MMA(recommender, collectionLink, idx, columnHeight, callback, containerPadding, composer, inner2, defaultMask2);
                return Unit.INSTANCE;
            }

            // Reached only for kind 3, the one remaining value any constructor sets.
            default: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                CollectionArticle article = (CollectionArticle) this.second;
                CollectionTeaser teaser = (CollectionTeaser) this.first;

                Function3 callback = (Function3) this.third;

                t containerPadding = (t) this.fourth;

                int idx = this.index;

                float elevation2 = this.elevation;

                int changedValue = this.changed;

                int defaultMask2 = this.defaultMask;

                int inner2 = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);

                // Elevation and index lead the argument list here, mirroring the kind 3
                // constructor's parameter order rather than the slot order.
                CollectionCardDiscoverKt.CollectionCardDiscover_Q1bl1hc(elevation2, idx, teaser, article, callback, containerPadding, composer, inner2, defaultMask2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0: stores the feed state and its w0 in first and second, the title String in third and
     * the Function1 in fourth, as branch 0 casts them.
     */
    public ScreenContentLambda(PodcastsFeedUiState uiState,
                               w0 lazyListState,
                               float topBarElevation,
                               String currentTopTitle,
                               int index,
                               int changed,
                               Function1 onAction,
                               int defaultMask) {
        this.kind = 0;
        this.first = uiState;
        this.second = lazyListState;
        this.elevation = topBarElevation;
        this.third = currentTopTitle;
        this.index = index;
        this.changed = changed;
        this.fourth = onAction;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 1: onSelect goes to fourth and modifier to third.
     */
    public ScreenContentLambda(MenuState menu,
                               Function0 onOpen,
                               Function1 onSelect,
                               int index,
                               float elevation,
                               t modifier,
                               int changed,
                               int defaultMask) {
        this.kind = 1;
        this.first = menu;
        this.second = onOpen;
        this.fourth = onSelect;
        this.index = index;
        this.elevation = elevation;
        this.third = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 2: the string is kept in third and the link in first, and columnHeight reuses the
     * elevation field.
     */
    public ScreenContentLambda(String recommender,
                               CollectionLink collectionLink,
                               int index,
                               float columnHeight,
                               Function1 callback,
                               t modifier,
                               int changed,
                               int defaultMask) {
        this.kind = 2;
        this.third = recommender;
        this.first = collectionLink;
        this.index = index;
        this.elevation = columnHeight;
        this.fourth = callback;
        this.second = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }
}
