/*
 * One Function3 class serves four item renderers, selected by a mode that each constructor fixes:
 * 0 collection teaser, 1 mixed-episode carousel, 2 podcast carousel, 3 PDF viewer content. The
 * Object fields teaser, content, container, label and modifier hold different types in each mode.
 * invoke casts them back for the active mode and forwards them, plus its three arguments, to
 * HomeCollectionContentKt or PdfViewerComposeKt. In every branch the forwarded values follow the
 * same order as that mode's constructor parameters.
 */
package app.feed.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.home.collection.HomeType;
import app.collection.teaser.CollectionTeaser;
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser;
import app.collection.teaser.PodcastCarouselCollectionTeaser;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.jobs.PdfViewMode;
import app.layout.PdfViewerComposeKt;
import app.sync2.ViewerState;
import app.ui.scroll.PagerController;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class HomeContentWrapper implements Function3 {
    public final int mode;
    public final Map itemStates;
    /**
     * Collection teaser in modes 0 to 2; PagerController in mode 3.
     */
    public final Object teaser;
    /**
     * HomeType in mode 0, a List in modes 1 and 2, and the first ViewerState in mode 3.
     */
    public final Object content;
    /**
     * HomeContainerAdapter in modes 0 to 2; PdfViewMode in mode 3.
     */
    public final Object container;
    /**
     * The one float every branch forwards, under the same name size.
     */
    public final float size;
    public final int index;
    /**
     * String in modes 0 to 2; the second ViewerState in mode 3.
     */
    public final Object label;
    public final int count;
    public final Function1 onEvent;
    /**
     * IndexedCallbackAdapter in mode 0, Modifier in modes 1 and 2, and State in mode 3.
     */
    public final Object modifier;

    /**
     * Mode 1, mixed-episode carousel: content holds a List and modifier holds a Modifier.
     */
    public HomeContentWrapper(Map itemStates, MixedEpisodeCarouselCollectionTeaser teaser, List content,
            HomeContainerAdapter container, float size, int index, String label, int count, Function1 onEvent,
            Modifier modifier) {
        this.mode = 1;
        this.itemStates = itemStates;
        this.teaser = teaser;
        this.content = content;
        this.container = container;
        this.size = size;
        this.index = index;
        this.label = label;
        this.count = count;
        this.onEvent = onEvent;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // mode is final and set only by the four constructors to 0, 1, 2 or 3. The default branch
        // is therefore reached only by the mode 3 constructor, and an instance never switches
        // branch.
        switch (this.mode) {
            case 0: {
                CollectionTeaser teaser = (CollectionTeaser) this.teaser;
                HomeContainerAdapter container = (HomeContainerAdapter) this.container;
                HomeType content = (HomeType) this.content;
                String label = (String) this.label;
                // In mode 0 the field named modifier carries the callback adapter, not a Modifier.
                IndexedCallbackAdapter callbacks = (IndexedCallbackAdapter) this.modifier;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxing the change mask throws NullPointerException if obj3 is null; the same
                // holds in every branch.
                int changed = (Integer) obj3;
                return HomeCollectionContentKt.collectionTeaserItem(teaser, this.index, container, content, this.size,
                        this.itemStates, label, this.onEvent, callbacks, this.count, lazyItemScope, composer, changed);
            }
            case 1: {
                MixedEpisodeCarouselCollectionTeaser teaser = (MixedEpisodeCarouselCollectionTeaser) this.teaser;
                List content = (List) this.content;
                HomeContainerAdapter container = (HomeContainerAdapter) this.container;
                String label = (String) this.label;
                Modifier modifier = (Modifier) this.modifier;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // itemStates comes first here, while the mode 0 call starts with the teaser.
                return HomeCollectionContentKt.mixedEpisodeCarouselItem(this.itemStates, teaser, content, container,
                        this.size, this.index, label, this.count, this.onEvent, modifier, lazyItemScope, composer,
                        changed);
            }
            case 2: {
                PodcastCarouselCollectionTeaser teaser = (PodcastCarouselCollectionTeaser) this.teaser;
                List content = (List) this.content;
                String label = (String) this.label;
                Modifier modifier = (Modifier) this.modifier;
                HomeContainerAdapter container = (HomeContainerAdapter) this.container;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // onEvent is second here, right after itemStates, unlike the mode 1 call, where it
                // comes after count.
                return HomeCollectionContentKt.podcastCarouselItem(this.itemStates, this.onEvent, teaser, content,
                        this.size, label, this.index, modifier, container, this.count, lazyItemScope, composer,
                        changed);
            }
            default: {
                // The teaser slots are reused for viewer state, so every cast below differs from
                // the other branches.
                PagerController pager = (PagerController) this.teaser;
                PdfViewMode viewMode = (PdfViewMode) this.container;
                ViewerState firstState = (ViewerState) this.content;
                ViewerState secondState = (ViewerState) this.label;
                State state = (State) this.modifier;
                // Unlike the other three branches, the first invoke argument is cast to p0 instead
                // of LazyItemScope.
                androidx.compose.foundation.layout.p0 scope = (androidx.compose.foundation.layout.p0) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // firstState comes from content and secondState from label. Swapping those fields
                // in the constructor would swap the two viewer states.
                return PdfViewerComposeKt.pdfViewerContent(pager, this.index, this.itemStates, viewMode, this.size,
                        firstState, secondState, this.count, state, this.onEvent, scope, composer, changed);
            }
        }
    }

    /**
     * Fixes mode 2. The teaser type, PodcastCarouselCollectionTeaser, and the parameter order keep
     * this constructor distinct from the mode 1 one.
     */
    public HomeContentWrapper(Map itemStates, Function1 onEvent, PodcastCarouselCollectionTeaser teaser, List content,
            float size, String label, int index, Modifier modifier, HomeContainerAdapter container, int count) {
        this.mode = 2;
        this.itemStates = itemStates;
        this.onEvent = onEvent;
        this.teaser = teaser;
        this.content = content;
        this.size = size;
        this.label = label;
        this.index = index;
        this.modifier = modifier;
        this.container = container;
        this.count = count;
    }

    /**
     * Fixes mode 0. A HomeType goes into content, and the IndexedCallbackAdapter goes into
     * modifier.
     */
    public HomeContentWrapper(CollectionTeaser teaser, int index, HomeContainerAdapter container, HomeType content,
            float size, Map itemStates, String label, Function1 onEvent, IndexedCallbackAdapter callbacks, int count) {
        this.mode = 0;
        this.teaser = teaser;
        this.index = index;
        this.container = container;
        this.content = content;
        this.size = size;
        this.itemStates = itemStates;
        this.label = label;
        this.onEvent = onEvent;
        this.modifier = callbacks;
        this.count = count;
    }

    /**
     * Fixes mode 3. Pager goes in teaser, viewMode in container, the two ViewerStates in content
     * and label, and State in modifier.
     */
    public HomeContentWrapper(PagerController pager, int index, Map itemStates, PdfViewMode viewMode, float size,
            ViewerState firstState, ViewerState secondState, int count, State state, Function1 onEvent) {
        this.mode = 3;
        this.teaser = pager;
        this.index = index;
        this.itemStates = itemStates;
        this.container = viewMode;
        this.size = size;
        this.content = firstState;
        this.label = secondState;
        this.count = count;
        this.modifier = state;
        this.onEvent = onEvent;
    }
}
