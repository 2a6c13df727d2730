/*
 * Three-argument composable lambda that keeps up to four captured values in untyped slots. By
 * kind, it forwards them to one of thirteen functions, together with a receiver first argument, a
 * Composer and an Integer changed mask. Each branch casts the slots to its own types and in its
 * own order, so a slot's meaning depends entirely on kind. A slot whose type does not match its
 * branch fails with ClassCastException only when invoke runs. Every branch returns the called
 * function's result.
 */
package app.insider2;

import bridatra.BridaTraScreenKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.e2_2;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.tooling.PreviewActivity;
import brush.BrushHandle;
import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.BuildQueueViewModel;
import composables.PlayerScreenComposables;
import app.compose.state.TextFieldState;
import app.config.types.Failure;
import contentscale.ContentScale;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.article.footer.ArticleTags;
import image.ImageRequest;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import lazylayout.LazyLayoutColumn;
import lazylayout.LazyLayoutItemProvider;
import lazylayout.LazyLayoutRenderer;
import androidx.compose.ui.Modifier;
import navigation.NavigationBarKt;
import androidx.compose.ui.graphics.painter.Painter;
import app.player.ui.AudioPlayerViewModel;
import app.player.ui.PlayerScreenKt;
import app.player.ui.PlayerTrackState;
import feature.insider.ui.ShowHeader;
import app.audio.teaser.EpisodeToolbarColors;
import app.audio.teaser.EpisodeToolbarKt;
import app.audio.teaser.InProgressListenStatus;
import app.audio.teaser.TeaserImageKt;
import textinput.PlayerEvent;
import textinput.TextMeasurer;
import textsize.TextScale;
import app.theme.ThemeModifier;
import app.typography.ButtonSpacing;
import app.coroutines12.VideoHomeTabScreenKt;
import app.coroutines12.VideoHomeViewModel;

public final class MultiSlotLambda implements Function3 {

    /**
     * Values 0 to 11 select a numbered branch; any other value, including the 12 set by the last
     * constructor, takes the default branch.
     */
    public final int kind;
    public final Object callback;
    public final Object state;
    public final Object text;
    public final Object list;

    /**
     * Only kinds 0, 1, 6, 10 and 11 cast the text slot to String, so a non-null contentDescription
     * fits just those kinds. painter goes to list, mutableState to state and onClick to callback.
     */
    public MultiSlotLambda(int kind, Object painter, Object mutableState, Object onClick, String contentDescription) {
        this.kind = kind;
        this.text = contentDescription;
        this.list = painter;
        this.state = mutableState;
        this.callback = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                // Slot order differs by branch. Most pass list, state, text, callback. Kind 2
                // starts with state and ends with list. Kinds 6, 10 and 11 start with text, then
                // list. The default passes list, text, callback, state.
                return CymeDexScreenKt.cymeDexFooterItem((List) this.list, (Function2) this.state, (String) this.text, (Function1) this.callback, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                // Kind 1 is the only branch that also casts the callback slot to String.
                return PlayerScreenKt.PlayerScreenSection((List) this.list, (PlayerTrackState) this.state, (String) this.text, (String) this.callback, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                return ShowHeader.showLogoImage((Modifier) this.state, (ContentScale) this.text, (MutableState) this.callback, (List) this.list, (ImageRequest) p1, (Composer) p2, (Integer) p3);
            case 3:
                return BuildQueueScreenKt.renderRouteContent((Modifier) this.list, (BuildQueueViewModel) this.state, (State) this.text, (State) this.callback, (o3_2) p1, (Composer) p2, (Integer) p3);
            case 4:
                return VideoHomeTabScreenKt.themedTabContent((VideoHomeViewModel) this.list, (AudioPlayerViewModel) this.state, (State) this.text, (State) this.callback, (ThemeModifier) p1, (Composer) p2, (Integer) p3);
            case 5:
                return LazyLayoutRenderer.renderLazyLayout((LazyLayoutItemProvider) this.list, (Modifier) this.state, (LazyLayoutColumn) this.text, (State) this.callback, (SaveableStateHolder) p1, (Composer) p2, (Integer) p3);
            case 6:
                // Kind 6 passes the state slot as an Object[] array.
                return PreviewActivity.G((String) this.text, (String) this.list, (Object[]) this.state, (MutableIntState) this.callback, (o3_2) p1, (Composer) p2, (Integer) p3);
            case 7:
                return PlayerScreenComposables.bindTextField((BrushHandle) this.list, (TextFieldState) this.state, (PlayerEvent) this.text, (TextMeasurer) this.callback, (Modifier) p1, (Composer) p2, (Integer) p3);
            case 8:
                return NavigationBarKt.navigationItemsContent((List) this.list, (Function2) this.state, (Map) this.text, (Function0) this.callback, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return ArticleTags.ArticleTagPills((List) this.list, (TextScale) this.state, (ButtonSpacing) this.text, (Function1) this.callback, (e2_2) p1, (Composer) p2, (Integer) p3);
            case 10:
                return EpisodeToolbarKt.callRemainingWithProgressLambda((String) this.text, (String) this.list, (EpisodeToolbarColors) this.state, (InProgressListenStatus) this.callback, (e2_2) p1, (Composer) p2, (Integer) p3);
            case 11:
                return TeaserImageKt.invokeTeaserAsyncImageRequest((String) this.text, (Modifier) this.list, (Painter) this.state, (ContentScale) this.callback, (ImageRequest) p1, (Composer) p2, (Integer) p3);
            default:
                return BridaTraScreenKt.invokeConfigItem((Failure) this.list, (Modifier) this.text, (Function1) this.callback, (Function2) this.state, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
        }
    }

    /**
     * General constructor; the slots are stored exactly as named, so the caller must choose kind
     * and slot contents to match that branch's casts.
     */
    public MultiSlotLambda(Object list, Object state, Object text, Object callback, int kind) {
        this.kind = kind;
        this.list = list;
        this.state = state;
        this.text = text;
        this.callback = callback;
    }

    /**
     * Fixes kind 2 and stores each argument in the slot branch 2 reads it from, so modifier lands
     * in state and the list in list.
     */
    public MultiSlotLambda(Modifier modifier, ContentScale contentScale, MutableState mutableState, List list) {
        this.kind = 2;
        this.state = modifier;
        this.text = contentScale;
        this.callback = mutableState;
        this.list = list;
    }

    /**
     * Fixes kind 12, which reaches the default branch: failure goes to list, modifier to text,
     * function1 to callback and function2 to state, matching that branch's casts.
     */
    public MultiSlotLambda(Failure failure, Modifier modifier, Function1 function1, Function2 function2) {
        this.kind = 12;
        this.list = failure;
        this.text = modifier;
        this.callback = function1;
        this.state = function2;
    }
}
