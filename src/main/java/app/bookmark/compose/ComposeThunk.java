/*
 * Function2 taking a Composer and a boxed changed value that re-invokes one of six composables,
 * selected by variant. Variant 0 is BookmarkEpisodeCard, 1 ShowSection, 2 BuildQueueAppBar, 3
 * BrowseEditionsContent and 4 renderTopEpisodeCard, and any other value is
 * PodcastDetailHeader_AocweDQ. Each constructor packs its composable's arguments into the shared
 * untyped slots, primary through quaternary and extra, plus the boolean, int and mask fields.
 * invoke casts them back in the same slot order before calling.
 */
package app.bookmark.compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.SelectionListener;
import app.editions.browse.BrowseEditionsScreenKt;
import app.model.article.Article;
import androidx.compose.ui.Modifier;
import app.modifier.scope.ModifierScope;
import app.podcasts.ui2.PodcastDetailScreen;
import feed.compose.TopEpisodeComponents;
import insider.model.SectionModel;
import insider.show.SectionContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeThunk implements Function2 {
    public final Object extra;
    public final boolean enabled;
    public final int number;
    /**
     * Every constructor stores its parameter named defaultFlags here and its parameter t in the
     * field defaultFlags.
     */
    public final int changed;
    public final int defaultFlags;
    public final int variant;
    /**
     * Untyped argument slots whose types depend on variant; invoke's casts must match the
     * constructor that filled them.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Shared by variants 0 and 4, chosen by t2. Both read primary as an Article, and read number,
     * enabled, extra and the two mask fields the same way; changed2 lands in number.
     */
    public ComposeThunk(Article article, boolean flag, int changed2, ModifierScope modifierScope, ModifierScope modifierScope2, ModifierScope modifierScope3, Modifier extra2, int defaultFlags, int t, int t2) {
        this.variant = t2;
        this.primary = article;
        this.enabled = flag;
        this.number = changed2;
        this.secondary = modifierScope;
        this.tertiary = modifierScope2;
        this.quaternary = modifierScope3;
        this.extra = extra2;
        this.changed = defaultFlags;
        this.defaultFlags = t;
    }

    /**
     * Fixes variant 3: the padding, callback, paging items and first string fill primary through
     * quaternary, and the second string goes to extra.
     */
    public ComposeThunk(int changed2, o3_2 innerPadding, Function1 function1, wu.a_2 lazyPagingItems, String str, boolean flag, String str2, int defaultFlags, int t) {
        this.variant = 3;
        this.number = changed2;
        this.primary = innerPadding;
        this.secondary = function1;
        this.tertiary = lazyPagingItems;
        this.quaternary = str;
        this.enabled = flag;
        this.extra = str2;
        this.changed = defaultFlags;
        this.defaultFlags = t;
    }

    /**
     * Fixes variant 1: the Function1 goes to secondary while the Function3 and Function2 fill
     * tertiary and quaternary, matching the casts in case 1.
     */
    public ComposeThunk(SectionModel sectionModel, int changed2, boolean flag, Function3 function3, Function2 function2, Function1 function1, Modifier modifier2, int defaultFlags, int t) {
        this.variant = 1;
        this.primary = sectionModel;
        this.number = changed2;
        this.enabled = flag;
        this.tertiary = function3;
        this.quaternary = function2;
        this.secondary = function1;
        this.extra = modifier2;
        this.changed = defaultFlags;
        this.defaultFlags = t;
    }

    /**
     * Fixes variant 5, the default branch: the four strings fill primary through quaternary in the
     * order invoke passes them as title, subtitle, currentTrackInfo and artworkUrl.
     */
    public ComposeThunk(int changed2, String str, String str2, String str3, String str4, Modifier modifier2, boolean flag, int defaultFlags, int t) {
        this.variant = 5;
        this.number = changed2;
        this.primary = str;
        this.secondary = str2;
        this.tertiary = str3;
        this.quaternary = str4;
        this.extra = modifier2;
        this.enabled = flag;
        this.changed = defaultFlags;
        this.defaultFlags = t;
    }

    /**
     * Fixes variant 2: the listener, string, Function3 and Function0 fill primary through
     * quaternary.
     */
    public ComposeThunk(SelectionListener selectionListener, int changed2, String str, boolean flag, Function3 function3, Function0 function0, Modifier modifier2, int defaultFlags, int t) {
        this.variant = 2;
        this.primary = selectionListener;
        this.number = changed2;
        this.secondary = str;
        this.tertiary = function3;
        this.quaternary = function0;
        this.enabled = flag;
        this.extra = modifier2;
        this.changed = defaultFlags;
        this.defaultFlags = t;
    }

    @Override
    public final Object invoke(Object call, Object ownerJ) {
        // Values other than 0 to 4 all reach the default branch.
        switch (this.variant) {
            case 0: {
                Article article = (Article) this.primary;
                Function1 function1 = (Function1) this.secondary;
                Function1 function12 = (Function1) this.tertiary;
                Function1 function13 = (Function1) this.quaternary;
                Modifier modifier2 = (Modifier) this.extra;
                Composer composer = (Composer) call;
                ((Integer) ownerJ).intValue();
                // Sets bit 0 of the stored changed mask before updateChangedFlags, as Compose
                // restart calls do; for example, a stored 6 becomes 7 before the update.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BookmarkEpisodeCardKt.BookmarkEpisodeCard(article, this.enabled, this.number, function1, function12, function13, modifier2, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                SectionModel sectionModel = (SectionModel) this.primary;
                Function3 function3 = (Function3) this.tertiary;
                Function2 function2 = (Function2) this.quaternary;
                Function1 function1 = (Function1) this.secondary;
                Modifier modifier2 = (Modifier) this.extra;
                Composer composer = (Composer) call;
                ((Integer) ownerJ).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SectionContent.ShowSection(sectionModel, this.number, this.enabled, function3, function2, function1, modifier2, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                SelectionListener selectionListener = (SelectionListener) this.primary;
                String string = (String) this.secondary;
                Function3 function3 = (Function3) this.tertiary;
                Function0 function0 = (Function0) this.quaternary;
                Modifier modifier2 = (Modifier) this.extra;
                Composer composer = (Composer) call;
                ((Integer) ownerJ).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BuildQueueScreenKt.BuildQueueAppBar(selectionListener, this.number, string, this.enabled, function3, function0, modifier2, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                o3_2 innerPadding = (o3_2) this.primary;
                Function1 function1 = (Function1) this.secondary;
                wu.a_2 lazyPagingItems = (wu.a_2) this.tertiary;
                String string = (String) this.quaternary;
                String string2 = (String) this.extra;
                Composer composer = (Composer) call;
                ((Integer) ownerJ).getClass();
                // Variants 3 and 4 pass the updated changed mask like the other branches and return
                // whatever the composable returns, rather than Unit.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                return BrowseEditionsScreenKt.BrowseEditionsContent(this.number, innerPadding, function1, lazyPagingItems, string, this.enabled, string2, composer, updatedFlags, this.defaultFlags);
            }
            case 4: {
                Article article = (Article) this.primary;
                Function0 function0 = (Function0) this.secondary;
                Function0 function02 = (Function0) this.tertiary;
                Function0 function03 = (Function0) this.quaternary;
                Modifier modifier2 = (Modifier) this.extra;
                Composer composer = (Composer) call;
                ((Integer) ownerJ).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                return TopEpisodeComponents.renderTopEpisodeCard(article, this.enabled, this.number, function0, function02, function03, modifier2, composer, updatedFlags, this.defaultFlags);
            }
            default: {
                String title = (String) this.primary;
                String subtitle = (String) this.secondary;
                String currentTrackInfo = (String) this.tertiary;
                String artworkUrl = (String) this.quaternary;
                Modifier modifier2 = (Modifier) this.extra;
                Composer composer = (Composer) call;
                ((Integer) ownerJ).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // number is passed first here, ahead of the strings, unlike the other branches
                // where it follows the primary object.
                PodcastDetailScreen.PodcastDetailHeader_AocweDQ(this.number, title, subtitle, currentTrackInfo, artworkUrl, modifier2, this.enabled, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
