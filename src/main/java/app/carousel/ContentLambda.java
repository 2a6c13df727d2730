/*
 * Packs the captured arguments of one of two item-rendering calls into a single four-argument
 * function. Each constructor fixes branch and stores its inputs into shared untyped slots. invoke
 * casts the slots back to the types that constructor stored. It then forwards them to either
 * CollectionsListBuilder.heroCarouselPage or SearchStatesKt.searchResultItems, together with the
 * scope, index, Composer and trailing int it receives.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.explore.search.SearchStatesKt;

import app.collection.teaser.HeroCarouselCollectionTeaser;

import host.ComposerHost;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import lazylist.ListItemScope;

import pager.PageScope;

public final class ContentLambda implements Function4 {
    // 0: hero carousel page, otherwise: search result items
    public final int branch;
    /**
     * The slots source, content, onAction and state hold different types per branch, so invoke
     * must cast each to what the matching constructor stored; any other type would fail with
     * ClassCastException.
     */
    public final Object source;
    public final int position;
    public final Object content;
    public final Set tags;
    public final String label;
    public final Function1 onClick;
    public final Object onAction;
    public final Object state;
    public final int total;

    /**
     * Hero carousel form: the Function3, Function2 and MutableState go into content, onAction and
     * state.
     */
    public ContentLambda(HeroCarouselCollectionTeaser heroCarouselCollectionTeaser, Set set, String str, int i, int i2, Function3 function3, Function1 function1, Function2 function2, MutableState mutableState) {
        this.branch = 0;
        this.source = heroCarouselCollectionTeaser;
        this.tags = set;
        this.label = str;
        this.position = i;
        this.total = i2;
        this.content = function3;
        this.onClick = function1;
        this.onAction = function2;
        this.state = mutableState;
    }

    /**
     * Search form: the ComposerHost goes into content, and the second and third Function1 go into
     * onAction and state, while the first stays in onClick.
     */
    public ContentLambda(List list, int i, ComposerHost composerHost, Set set, String str, Function1 function1, Function1 function12, Function1 function13, int i2) {
        this.branch = 1;
        this.source = list;
        this.position = i;
        this.content = composerHost;
        this.tags = set;
        this.label = str;
        this.onClick = function1;
        this.onAction = function12;
        this.state = function13;
        this.total = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.branch) {
            case 0:
                {
                    HeroCarouselCollectionTeaser heroCarouselCollectionTeaser = (HeroCarouselCollectionTeaser) this.source;
                    Function3 function3 = (Function3) this.content;
                    Function2 function2 = (Function2) this.onAction;
                    MutableState mutableState = (MutableState) this.state;
                    PageScope pageScope = (PageScope) obj;
                    // Unboxing the second and fourth arguments throws NullPointerException if
                    // either is null.
                    int intValue = (Integer) obj2;
                    Composer composer = (Composer) obj3;
                    int intValue2 = (Integer) obj4;
                    return CollectionsListBuilder.heroCarouselPage(heroCarouselCollectionTeaser, tags, label, position, total, function3, onClick, function2, mutableState, pageScope, intValue, composer, intValue2);
                }
            default:
                {
                    List list = (List) this.source;
                    ComposerHost composerHost = (ComposerHost) this.content;
                    Function1 function1 = (Function1) this.onAction;
                    Function1 function12 = (Function1) this.state;
                    ListItemScope itemScope = (ListItemScope) obj;
                    int intValue = (Integer) obj2;
                    Composer composer = (Composer) obj3;
                    int intValue2 = (Integer) obj4;
                    // The argument order differs from branch 0: total follows the callbacks here
                    // instead of sitting beside position.
                    return SearchStatesKt.searchResultItems(list, position, composerHost, tags, label, onClick, function1, function12, total, itemScope, intValue, composer, intValue2);
                }
        }
    }

}
