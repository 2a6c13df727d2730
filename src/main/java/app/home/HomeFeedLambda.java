/*
 * Function3 that replays either a mixed episode carousel teaser item or a hero carousel item with
 * captured arguments. The two constructors, declared after invoke, set variant and store values in
 * shared fields whose meaning changes with it. invoke casts the fields back before adding the
 * LazyItemScope, Composer and changed int it receives.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.lazylist.LazyItemScope;
import androidx.compose.ui.Modifier;

import app.collection.teaser.HeroCarouselCollectionTeaser;
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeFeedLambda implements Function3 {
    // 0 mixed episode carousel teaser, 1 hero carousel
    public final int variant;
    public final List items;
    /**
     * Holds a Map in variant 0 and a HeroCarouselCollectionTeaser in variant 1.
     */
    public final Object source;
    public final int columns;
    public final float height;
    public final String title;
    /**
     * Holds a MixedEpisodeCarouselCollectionTeaser in variant 0 and a Set in variant 1.
     */
    public final Object extra;
    /**
     * Holds a String in variant 0 and a Function3 in variant 1.
     */
    public final Object content;
    public final Function1 onItemClick;
    /**
     * Holds a HomeFeatureFlags in variant 0 and a Function2 in variant 1.
     */
    public final Object config;
    public final int position;
    public final Modifier modifier;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any variant other than 0 takes the hero carousel branch.
        switch (this.variant) {
            case 0:
                return HomeCollectionContentKt.podcastEpisodeCarouselTeaserItem((Map) this.source, (MixedEpisodeCarouselCollectionTeaser) this.extra, this.title, this.onItemClick, this.items, (HomeFeatureFlags) this.config, this.height, this.columns, (String) this.content, this.position, this.modifier, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return HomeCollectionContentKt.heroCarouselItem(this.items, (HeroCarouselCollectionTeaser) this.source, this.columns, this.height, this.title, (Set) this.extra, this.position, (Function3) this.content, this.onItemClick, (Function2) this.config, this.modifier, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Fixes variant 1; the first int goes to columns, the second to position.
     */
    public HomeFeedLambda(List list, HeroCarouselCollectionTeaser heroCarouselCollectionTeaser, int i, float f, String str, Set set, int i2, Function3 function3, Function1 function1, Function2 function2, Modifier modifier2) {
        this.variant = 1;
        this.items = list;
        this.source = heroCarouselCollectionTeaser;
        this.columns = i;
        this.height = f;
        this.title = str;
        this.extra = set;
        this.position = i2;
        this.content = function3;
        this.onItemClick = function1;
        this.config = function2;
        this.modifier = modifier2;
    }

    /**
     * Fixes variant 0; of the two ints, i goes to columns and i2 to position, and str2 is kept in
     * content.
     */
    public HomeFeedLambda(Map map, MixedEpisodeCarouselCollectionTeaser mixedEpisodeCarouselCollectionTeaser, String str, Function1 function1, List list, HomeFeatureFlags homeFeatureFlags, float f, int i, String str2, int i2, Modifier modifier2) {
        this.variant = 0;
        this.source = map;
        this.extra = mixedEpisodeCarouselCollectionTeaser;
        this.title = str;
        this.onItemClick = function1;
        this.items = list;
        this.config = homeFeatureFlags;
        this.height = f;
        this.columns = i;
        this.content = str2;
        this.position = i2;
        this.modifier = modifier2;
    }
}
