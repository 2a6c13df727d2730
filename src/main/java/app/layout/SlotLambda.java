/*
 * Packs the captured state for one of four unrelated composable slot bodies into a single callback
 * that takes a scope, a Composer and an Integer. Each of the four constructors sets kind to a
 * value from 0 to 3. Each stores its values in shared fields whose type depends on kind. invoke
 * casts those fields back to the stored types and passes them on, with the scope, Composer and
 * flags. The targets are the PDF viewer scaffold, an insider section, a browse-editions scaffold
 * and a podcast header item.
 */
package app.layout;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.p0;
import androidx.compose.runtime.Composer;

import app.content.ComposableContent;
import app.editions3.BrowseEditionsScreenKt;
import app.insider.ui.InsiderSectionUiModel;
import app.jobs.DownloadState;
import app.podcast.detail.PodcastDetailComponents;
import feature.insider.ui.ShowSectionKt;
import podcast.PodcastDetailHeaderColor;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SlotLambda implements Function3 {
    public final int kind;
    /**
     * Holds a DownloadState, InsiderSectionUiModel, ComposableContent or PodcastDetailHeaderColor
     * for kinds 0 to 3 respectively.
     */
    public final Object viewModel;
    /**
     * Holds the Map for kind 0, a Function1 for kind 1 and a String for kinds 2 and 3.
     */
    public final Object pageStates;
    public final int index;
    /**
     * Holds a String for kinds 0, 2 and 3, and a Function3 for kind 1.
     */
    public final Object documentId;
    public final boolean enabled;
    /**
     * Holds a Function1 for kinds 0 and 2, a Function2 for kind 1 and a String for kind 3.
     */
    public final Object extra;

    /**
     * Kind 0 stores the onEvent callback in extra. invoke reads it back from there as the
     * Function1.
     */
    public SlotLambda(DownloadState viewModel, Map pageStates, String documentId, Function1 onEvent, boolean enabled, int index) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.pageStates = pageStates;
        this.documentId = documentId;
        this.extra = onEvent;
        this.enabled = enabled;
        this.index = index;
    }

    /**
     * Kind 1 stores function1 in pageStates, function3 in documentId and function2 in extra. Case
     * 1 reads them back from those same fields.
     */
    public SlotLambda(InsiderSectionUiModel insiderSectionUiModel, int i, Function1 function1, boolean z, Function3 function3, Function2 function2) {
        this.kind = 1;
        this.viewModel = insiderSectionUiModel;
        this.index = i;
        this.pageStates = function1;
        this.enabled = z;
        this.documentId = function3;
        this.extra = function2;
    }

    /**
     * Kind 2 stores its first String in pageStates and its second in documentId. invoke passes
     * them before and after enabled, matching this parameter order.
     */
    public SlotLambda(int i, Function1 function1, ComposableContent composableContent, String str, boolean z, String str2) {
        this.kind = 2;
        this.extra = function1;
        this.viewModel = composableContent;
        this.pageStates = str;
        this.enabled = z;
        this.index = i;
        this.documentId = str2;
    }

    /**
     * Kind 3 keeps its three Strings in pageStates, documentId and extra, in parameter order, and
     * invoke passes them in that same order after index.
     */
    public SlotLambda(PodcastDetailHeaderColor podcastDetailHeaderColor, int i, String str, String str2, String str3, boolean z) {
        this.kind = 3;
        this.viewModel = podcastDetailHeaderColor;
        this.index = i;
        this.pageStates = str;
        this.documentId = str2;
        this.extra = str3;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case must cast the fields to exactly the types its constructor stored. If a
        // constructor changes and its case does not, the call throws ClassCastException. Any kind
        // outside 0 to 2 takes the podcast branch.
        switch (this.kind) {
            case 0:
                DownloadState downloadstate = (DownloadState) this.viewModel;
                Map states = (Map) this.pageStates;
                String string = (String) this.documentId;
                Function1 function1 = (Function1) this.extra;
                // The caller supplies the scope type this case expects. The scope type differs per
                // kind, so passing the wrong kind of scope throws on this cast.
                o3_2 scope = (o3_2) obj;
                Composer composer = (Composer) obj2;
                // Here the incoming Integer is passed on as the changed flags. The other
                // captured-call classes in this package drop it instead.
                int intValue = ((Integer) obj3).intValue();
                return PdfViewerComposeKt.PdfViewerScaffoldContent(downloadstate, states, string, function1, this.enabled, this.index, scope, composer, intValue);
            case 1:
                InsiderSectionUiModel insider = (InsiderSectionUiModel) this.viewModel;
                Function1 function1a = (Function1) this.pageStates;
                Function3 function3 = (Function3) this.documentId;
                Function2 function2 = (Function2) this.extra;
                p0 layoutScope = (p0) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return ShowSectionKt.showSectionContent(insider, this.index, function1a, this.enabled, function3, function2, layoutScope, composer2, intValue2);
            case 2:
                Function1 function1b = (Function1) this.extra;
                ComposableContent composablecontent = (ComposableContent) this.viewModel;
                String string2 = (String) this.pageStates;
                String string3 = (String) this.documentId;
                o3_2 scope2 = (o3_2) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return BrowseEditionsScreenKt.browseEditionsScaffoldContent(this.index, function1b, composablecontent, string2, this.enabled, string3, scope2, composer3, intValue3);
            default:
                PodcastDetailHeaderColor podcast_detail_header_color = (PodcastDetailHeaderColor) this.viewModel;
                String string4 = (String) this.pageStates;
                String string5 = (String) this.documentId;
                String string6 = (String) this.extra;
                // The podcast branch expects a scope of type hl.n_2 as its first argument.
                hl.n_2 lazyitemscope = (hl.n_2) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                return PodcastDetailComponents.PodcastHeaderItem(podcast_detail_header_color, this.index, string4, string5, string6, this.enabled, lazyitemscope, composer4, intValue4);
        }
    }
}
