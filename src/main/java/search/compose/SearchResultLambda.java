/*
 * Captures the arguments of either a search-result row or a podcast detail item so the
 * recomposition scope can call it again. Two constructors fix kind 0 or 1 and share the typed and
 * generic fields, with item, state and extraAction holding different types per kind; invoke casts
 * them back to match. Kind 0 rebuilds both changed words before calling SearchResult_c0X3R2Q,
 * while kind 1 passes them to podcastDetailItem as stored.
 */
package search.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ItemSelection;
import app.podcast.ui.EpisodeUiModel;
import app.task2.DownloadState2;

import feature.podcasts.compose.PodcastDetailScreenKt;

import functions.AnyFunction;

import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by two composables; kind selects the one to re-invoke.
public final class SearchResultLambda implements Function2 {
    public final int kind;
    /**
     * item is an ItemSelection for kind 0 and an EpisodeUiModel for kind 1; state likewise holds a
     * Set or a DownloadState2.
     */
    public final Object item;
    public final boolean enabled;
    public final float dimension;
    public final int position;
    public final Modifier modifier;
    public final Object state;
    public final String text;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;
    /**
     * Typed as AnyFunction so it can hold the Function1 of kind 0 and the Function2 of kind 1;
     * invoke casts it back.
     */
    public final AnyFunction extraAction;
    public final int primaryValue;
    public final int secondaryValue;
    /**
     * changed, changedExtra and defaults are the three trailing flag words of the original call,
     * in that order.
     */
    public final int changed;
    public final int changedExtra;
    public final int defaults;

    public SearchResultLambda(ItemSelection itemSelection, boolean z, float f, int i, Modifier modifier2, Set set, String str, Function1 function1, Function1 function12, Function1 function13, int i2, int i3, int i4, int i5, int i6) {
        this.kind = 0;
        this.item = itemSelection;
        this.enabled = z;
        this.dimension = f;
        this.position = i;
        this.modifier = modifier2;
        this.state = set;
        this.text = str;
        this.primaryAction = function1;
        this.secondaryAction = function12;
        this.extraAction = function13;
        this.primaryValue = i2;
        this.secondaryValue = i3;
        this.changed = i4;
        this.changedExtra = i5;
        this.defaults = i6;
    }

    /**
     * The kind 1 parameter order differs from kind 0 (text, position and item come first), and
     * each argument still lands in the field that invoke reads back for podcastDetailItem.
     */
    public SearchResultLambda(String str, int i, EpisodeUiModel episodeUiModel, int i2, int i3, Function1 function1, Function1 function12, Modifier modifier2, boolean z, DownloadState2 downloadState2, float f, Function2 function2, int i4, int i5, int i6) {
        this.kind = 1;
        this.text = str;
        this.position = i;
        this.item = episodeUiModel;
        this.primaryValue = i2;
        this.secondaryValue = i3;
        this.primaryAction = function1;
        this.secondaryAction = function12;
        this.modifier = modifier2;
        this.enabled = z;
        this.state = downloadState2;
        this.dimension = f;
        this.extraAction = function2;
        this.changed = i4;
        this.changedExtra = i5;
        this.defaults = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ItemSelection itemSelection = (ItemSelection) this.item;
                boolean z = this.enabled;
                float f = this.dimension;
                int i = this.position;
                Modifier modifier2 = this.modifier;
                Set set = (Set) this.state;
                String str = this.text;
                Function1 function1 = this.primaryAction;
                Function1 function12 = this.secondaryAction;
                // For kind 0 the extra action must be a Function1, as the first constructor stores
                // it.
                Function1 function13 = (Function1) this.extraAction;
                int i2 = this.primaryValue;
                int i3 = this.secondaryValue;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only the first flag word gets its lowest bit set before updateChangedFlags;
                // changedExtra goes through updateChangedFlags without it and defaults is passed
                // as stored.
                SearchResultView.SearchResult_c0X3R2Q(itemSelection, z, f, i, modifier2, set, str, function1, function12, function13, i2, i3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedExtra), this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                return PodcastDetailScreenKt.podcastDetailItem(this.text, this.position, (EpisodeUiModel) this.item, this.primaryValue, this.secondaryValue, this.primaryAction, this.secondaryAction, this.modifier, this.enabled, (DownloadState2) this.state, this.dimension, (Function2) this.extraAction, (Composer) obj, this.changed, this.changedExtra, this.defaults);
        }
    }
}
