/*
 * Replays one of two composable calls using arguments captured at construction. invoke takes the
 * Composer as its first argument and ignores the second. The constructor that is used fixes kind:
 * the form taking a LazyListState gives kind 0, the bookmark screen route, and the String form
 * gives kind 1, the toggle setting. The fields are shared by both kinds with different types, and
 * invoke casts them back to match.
 */
package bookmark.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bookmark.BookmarksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.ui.Modifier;

import app.player.ui.AudioPlayerViewModel;

import app.settings.compose2.ToggleSettingKt;

public final class ComposableInvoker implements Function2 {

    /**
     * The bookmark constructor sets 0 and the toggle constructor sets 1; no other value can occur.
     */
    public final int kind;
    /**
     * For kind 0, first, second and third are a LazyListState, a BookmarksViewModel and an
     * AudioPlayerViewModel; for kind 1 they are a String, a String and a Function2.
     */
    public final Object first;
    public final Modifier modifier;
    public final int number;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;

    public ComposableInvoker(int i, Modifier modifier2, boolean z, boolean z2, LazyListState lazyListState, BookmarksViewModel bookmarksViewModel, AudioPlayerViewModel audioPlayerViewModel, int i2, int i3) {
        this.kind = 0;
        this.number = i;
        this.modifier = modifier2;
        this.flag = z;
        this.secondFlag = z2;
        this.first = lazyListState;
        this.second = bookmarksViewModel;
        this.third = audioPlayerViewModel;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The captured changed flags are ORed with 1 and passed through updateChangedFlags
                // before the call, while the defaults mask is passed on as captured.
                BookmarkScreenRouteKt.BookmarkScreenRoute_AocweDQ(this.number, this.modifier, this.flag, this.secondFlag, (LazyListState) this.first, (BookmarksViewModel) this.second, (AudioPlayerViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Only kind 1 reaches here, because no constructor sets any other value.
            default:
                ToggleSettingKt.ToggleSetting((String) this.first, this.modifier, this.number, (String) this.second, this.flag, (Function2) this.third, this.secondFlag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public ComposableInvoker(String str, Modifier modifier2, int i, String str2, boolean z, Function2 function2, boolean z2, int i2, int i3) {
        this.kind = 1;
        this.first = str;
        this.modifier = modifier2;
        this.number = i;
        this.second = str2;
        this.flag = z;
        this.third = function2;
        this.secondFlag = z2;
        this.changed = i2;
        this.defaults = i3;
    }
}
