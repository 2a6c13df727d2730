/*
 * Bundles eight no-argument click and measurement actions behind one Function0. The variant picks
 * the branch, and the untyped slots root, type and state are cast to what that branch needs. Most
 * branches forward an event or navigation object to a callback or view model and return Unit.
 * Variant 0 instead returns a new AudioListEntry, and variant 3 writes a computed height into a
 * MutableIntState.
 */
package app.navigation.actions;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.a1;

import app.model.article.Article;
import app.model.article.AudioContent;
import app.explore.navigation.MenuNavigationData;
import app.home.HomeEvent;
import app.home.HomeFeatureFlags;
import app.home.InsiderEventClicked;
import app.home.InsiderEventPlayClicked;
import app.broadcast.InsiderEvent;
import app.broadcast.PlaybackMode;
import app.compose.ViewHost;
import app.mvi.BaseMviViewModel;
import app.coroutine4.ControllerState;
import app.coroutine4.PlayAllAudioClicked;
import app.coroutine4.WeeklyViewModel;
import app.geometry.Bounds;
import app.geometry.RectFactory;
import app.menu.MenuItemsProvider;
import app.bugs2.IntSizeConversionsKt;
import app.article.click.ArticleClickSource;
import app.article.state.CoroutineLambda;
import app.coroutines.launcher.CoroutineLauncher;
import app.foryou2.ForYouTopicsViewModel;
import app.feed.events.StandOutStory;
import app.feed.events.TopEpisode;
import coroutine.scope.CloseableCoroutineScope;
import com.priraro.liskov.core.model.menu.MenuItem;
import edition.EditionInfo;
import edition.EditionKey;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import math.Rounding;

public final class MenuAction implements Function0 {
    /**
     * Values 0 to 6 have their own cases; any other value runs the ForYouTopicsViewModel branch.
     */
    public final int variant;
    public final Object root;
    public final Object type;
    public final Object state;
    /**
     * Serves as a list or click position in most branches, as padding in variant 3, and as a
     * switch in variant 4, where 0 means no playlist id.
     */
    public final int position;

    /**
     * Takes position first and variant second. The other constructor takes the same values in
     * another order.
     */
    public MenuAction(int position, int variant, Object root, Object type, Object state) {
        this.variant = variant;
        this.root = root;
        this.type = type;
        this.state = state;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    AudioContent content = (AudioContent) this.root;
                    String title = (String) this.type;
                    List items = (List) this.state;
                    int position = this.position;
                    // The only branch that returns something other than Unit: a new
                    // AudioListEntry, with no callback invoked.
                    return new AudioListEntry(position, title, items, content);
                }
            case 1:
                {
                    Function1 function = (Function1) this.root;
                    String title = (String) this.type;
                    MenuItem item = (MenuItem) this.state;
                    int position = this.position;
                    function.invoke(new MenuNavigationData(title, item, 1, position));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    InsiderEvent insiderEvent = (InsiderEvent) this.root;
                    Function1 callback = (Function1) this.type;
                    HomeFeatureFlags flags = (HomeFeatureFlags) this.state;
                    // Only LIVE or REPLAY events that have media, with playback enabled, produce a
                    // play click. Every other event, including one without media, produces a plain
                    // click by id.
                    boolean contains = CollectionsKt.listOf(new PlaybackMode[]{PlaybackMode.LIVE, PlaybackMode.REPLAY}).contains(insiderEvent.playbackMode);
                    int position = this.position;
                    HomeEvent event;
                    if (contains && insiderEvent.media != null && flags.playbackEnabled) {
                        event = new InsiderEventPlayClicked(insiderEvent, position);
                    } else {
                        String id = insiderEvent.id;
                        event = new InsiderEventClicked(id, position);
                    }
                    callback.invoke(event);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ViewHost host = (ViewHost) this.root;
                    State menuBoundsState = (MutableState) this.type;
                    MutableIntState maxHeight = (MutableIntState) this.state;
                    View view = host.view;
                    Rect displayFrame = new Rect();
                    // The visible frame gives the pixel top and bottom of the usable window area,
                    // and the menu bounds are measured against it.
                    view.getWindowVisibleDisplayFrame(displayFrame);
                    int topInset = displayFrame.top;
                    int bottomInset = displayFrame.bottom;
                    MenuItemsProvider menuBoundsMeasurer = (MenuItemsProvider) menuBoundsState.getValue();
                    Bounds bounds;
                    // A measurer that is absent or not yet measured falls back to Bounds.ZERO
                    // instead of reading its size.
                    if (menuBoundsMeasurer != null && menuBoundsMeasurer.isMeasured()) {
                        bounds = RectFactory.Rect_tz77jQw(menuBoundsMeasurer.toWindowOffset(0L), IntSizeConversionsKt.toSize_ozmzZPI(menuBoundsMeasurer.getSize()));
                    } else {
                        bounds = Bounds.ZERO;
                    }
                    int height = 0;
                    if (bounds != null) {
                        // The padding is taken off both edges of the frame: top 100, bottom 2000
                        // and padding 16 give limits of 116 and 1984.
                        int padding = this.position;
                        int itemTop = topInset + padding;
                        int itemBottom = bottomInset - padding;
                        float boundsTop = bounds.top;
                        // Assigned inside the condition below only once boundsTop is known to lie
                        // above the frame bottom, and read only on that path.
                        float boundsBottom;
                        int available;
                        // Inside the visible frame: keep the larger space above or below the bounds.
                        if (!(boundsTop > bottomInset) && !((boundsBottom = bounds.bottom) < topInset)) {
                            // With the limits above, bounds from 500 to 560 leave 384 above and
                            // 1424 below, so 1424 is used. Bounds lying outside the frame get the
                            // full 1984 - 116 = 1868.
                            available = Rounding.roundToInt(Math.max(boundsTop - itemTop, itemBottom - boundsBottom));
                        } else {
                            available = itemBottom - itemTop;
                        }
                        // The clamp keeps a padding larger than the frame, or bounds beyond an
                        // edge, from ever producing a negative height.
                        height = Math.max(available, 0);
                    }
                    maxHeight.setIntValue(height);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    BaseMviViewModel viewModel = (WeeklyViewModel) this.root;
                    String playlistId = (String) this.type;
                    EditionInfo edition = ((ControllerState) ((State) this.state).getValue()).edition;
                    // A missing edition sends a null key rather than failing.
                    EditionKey editionKey = edition != null ? edition.key : null;
                    // Position 0 sends a null playlist id; any other value sends playlistId.
                    String selectedPlaylist = this.position == 0 ? null : playlistId;
                    viewModel.dispatchAction(new PlayAllAudioClicked(editionKey, selectedPlaylist));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ((Function3) this.root).invoke((Article) this.type, ((StandOutStory) this.state).item.article.key, this.position);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ((Function3) this.root).invoke((Article) this.type, ((TopEpisode) this.state).item.article.key, this.position);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ForYouTopicsViewModel viewModel = (ForYouTopicsViewModel) this.root;
                    Article article = (Article) this.type;
                    ArticleClickSource clickSource = (ArticleClickSource) this.state;
                    CloseableCoroutineScope viewModelScope = a1.k(viewModel);
                    int position = this.position;
                    CoroutineLauncher.launch(viewModelScope, null, null, new CoroutineLambda(viewModel, article, clickSource, position, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Holds the same fields as the first constructor, with the variant last and state typed as
     * State.
     */
    public MenuAction(Object root, int position, Object type, State state, int variant) {
        this.variant = variant;
        this.root = root;
        this.position = position;
        this.type = type;
        this.state = state;
    }
}
