/*
 * Packs the arguments of one of three composable calls into a single Function2, so the call can be
 * passed where a (Composer, Integer) lambda is expected. Each constructor stores its arguments in
 * shared fields and sets kind. invoke switches on kind, casts the fields back and forwards them.
 * Kind 0 goes to ShowListSectionKt.showRail and kind 1 to
 * RegularCollectionItemsKt.collectionLeadContent. Any other value goes to
 * TopStoriesCollectionItemsKt.leadItemContent. Each kind puts its arguments in different slots, so
 * a constructor and its invoke branch must be changed together.
 */
package app.ui.section;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionSubGroup;
import app.collection.teaser.CollectionTeaser;

import ui.collection.containers.RegularCollectionItemsKt;
import ui.collection.containers.TopStoriesCollectionItemsKt;

import app.collections2.EpisodeList;

import app.content.feed.ArticleTeaser;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DispatchLambda implements Function2 {
    /**
     * Only the constructors set this, to 0, 1 or 2. It picks the invoke branch, and 2 falls to the
     * default case.
     */
    public final int kind;

    /**
     * Forwarded as the first int in kinds 1 and 2, and as the third argument of showRail in kind
     * 0.
     */
    public final int count;

    /**
     * Field names fit only some kinds. For example, title holds a Modifier in kind 0, a String in
     * kind 1 and a Set in kind 2.
     */
    public final Object source;

    public final Object content;

    public final Object state;

    /**
     * The only callback field with a fixed type, so no branch has to cast it.
     */
    public final Function1 onSelect;

    public final Object items;

    public final Object selection;

    public final Object title;

    /**
     * changedFlags and changedFlags1 are forwarded as stored; invoke never merges them with the
     * incoming p2.
     */
    public final int changedFlags;

    public final int changedFlags1;

    /**
     * Passed as the seventh showRail argument in kind 0, and right after the two flag words in
     * kinds 1 and 2.
     */
    public final float weight;

    /**
     * Kind 1 constructor: the Set goes into selection and the title String into title, to match
     * the casts in case 1.
     */
    public DispatchLambda(int count, CollectionArticle source, Function3 content, CollectionTeaser state, Function1 onSelect, Function2 items, Set selection, String title, int changedFlags, int changedFlags1, float weight) {
        this.kind = 1;
        this.count = count;
        this.source = source;
        this.content = content;
        this.state = state;
        this.onSelect = onSelect;
        this.items = items;
        this.selection = selection;
        this.title = title;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // If a field holds a type that does not match the cast in the chosen branch, a
        // ClassCastException is thrown here. The field slots must therefore follow the constructor
        // for that kind.
        switch (this.kind) {
            case 0:
                EpisodeList firstList = (EpisodeList) this.source;
                EpisodeList secondList = (EpisodeList) this.content;
                LazyListState listState = (LazyListState) this.state;
                o3_2 contentPadding = (o3_2) this.items;
                ShowListSectionTestTags tags = (ShowListSectionTestTags) this.selection;
                Modifier railModifier = (Modifier) this.title;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return ShowListSectionKt.showRail(firstList, secondList, this.count, this.onSelect, listState, contentPadding, this.weight, tags, railModifier, composer, this.changedFlags, this.changedFlags1);
            case 1:
                CollectionArticle article = (CollectionArticle) this.source;
                Function3 articleContent = (Function3) this.content;
                CollectionTeaser teaser = (CollectionTeaser) this.state;
                Function2 itemContent = (Function2) this.items;
                Set selectedItems = (Set) this.selection;
                String sectionTitle = (String) this.title;
                Composer composer1 = (Composer) p1;
                // In kinds 1 and 2, the incoming changed value is passed through as the last
                // argument, after the Composer.
                int changed1 = ((Integer) p2).intValue();
                return RegularCollectionItemsKt.collectionLeadContent(this.count, article, articleContent, teaser, this.onSelect, itemContent, selectedItems, sectionTitle, this.changedFlags, this.changedFlags1, this.weight, composer1, changed1);
            default:
                CollectionSubGroup subGroup = (CollectionSubGroup) this.source;
                Function3 groupContent = (Function3) this.content;
                ArticleTeaser leadTeaser = (ArticleTeaser) this.state;
                CollectionTeaser groupTeaser = (CollectionTeaser) this.items;
                Function2 groupItemContent = (Function2) this.selection;
                Set groupSelection = (Set) this.title;
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                return TopStoriesCollectionItemsKt.leadItemContent(this.count, subGroup, groupContent, leadTeaser, groupTeaser, this.onSelect, groupItemContent, groupSelection, this.changedFlags, this.changedFlags1, this.weight, composer2, changed2);
        }
    }

    /**
     * Kind 2 constructor: unlike kind 1, items holds the CollectionTeaser and selection holds the
     * Function2. The default branch reads them from those fields.
     */
    public DispatchLambda(int count, CollectionSubGroup source, Function3 content, ArticleTeaser state, CollectionTeaser items, Function1 onSelect, Function2 selection, Set title, int changedFlags, int changedFlags1, float weight) {
        this.kind = 2;
        this.count = count;
        this.source = source;
        this.content = content;
        this.state = state;
        this.items = items;
        this.onSelect = onSelect;
        this.selection = selection;
        this.title = title;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.weight = weight;
    }

    /**
     * Kind 0 constructor: the padding goes into items, the test tags into selection and the rail
     * Modifier into title.
     */
    public DispatchLambda(EpisodeList source, EpisodeList content, int count, Function1 onSelect, LazyListState state, o3_2 items, float weight, ShowListSectionTestTags selection, Modifier title, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.source = source;
        this.content = content;
        this.count = count;
        this.onSelect = onSelect;
        this.state = state;
        this.items = items;
        this.weight = weight;
        this.selection = selection;
        this.title = title;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
