/*
 * Lets the main video player composable restart itself during recomposition. It stores all the
 * arguments of one earlier call, along with two change masks and a defaults mask. invoke passes
 * them back, in the same order, with the composer it is given. Only the change masks are
 * recomputed; every other value, including the defaults mask, is passed on unchanged, so a
 * repeated call sees the same inputs as the first one.
 */
package video.player.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.ItemLookup;
import app.typography.Tier1Base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import androidx.compose.ui.Modifier;

import scaling.ContentScale;

import tracks.VideoTrack;

public final class VideoPlayerComposable implements Function2 {
    public final Modifier $device;
    public final ItemLookup $handle;
    public final ContentScale $imageModel;
    public final Function5 $onControlsVisibilityChanged;
    public final VideoTrack $state;
    /**
     * Two change masks are kept because there are too many arguments to fit in one int.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Bit mask of the arguments that were left to their defaults; it is handed back unchanged.
     */
    public final int $$default;
    public final Tier1Base $childrenMapping;
    public final Function5 $onFullscreenMount;
    public final String $Size;
    public final Function5 $onError;
    public final boolean $showControls;
    public final Function2 $overlay;
    public final Function0 $scrollState;
    public final boolean $muted;
    public final boolean $isPlaying;
    public final boolean $fullscreen;
    public final boolean $isGameMode;
    public final boolean $isTrailerMode;
    public final float $fullUrl;
    public final float $selver;

    /**
     * The constructor's parameter order is not the field declaration order; for example
     * onPlayerReady is stored in $onError, and size is stored in $Size.
     */
    public VideoPlayerComposable(ItemLookup handle, String size, Function5 onPlayerReady, VideoTrack state, boolean showControls, Modifier device, Function2 overlay, Function5 onControlsVisibilityChanged, Function5 onFullscreenMount, Function0 scrollState, boolean muted, boolean isPlaying, boolean fullscreen, boolean isGameMode, boolean isTrailerMode, Tier1Base childrenMapping, ContentScale imageModel, float fullUrl, float selver, int changed, int changed1, int defaultFlags) {
        this.$handle = handle;
        this.$Size = size;
        this.$onError = onPlayerReady;
        this.$state = state;
        this.$showControls = showControls;
        this.$device = device;
        this.$overlay = overlay;
        this.$onControlsVisibilityChanged = onControlsVisibilityChanged;
        this.$onFullscreenMount = onFullscreenMount;
        this.$scrollState = scrollState;
        this.$muted = muted;
        this.$isPlaying = isPlaying;
        this.$fullscreen = fullscreen;
        this.$isGameMode = isGameMode;
        this.$isTrailerMode = isTrailerMode;
        this.$childrenMapping = childrenMapping;
        this.$imageModel = imageModel;
        this.$fullUrl = fullUrl;
        this.$selver = selver;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        ItemLookup handle = this.$handle;
        String size = this.$Size;
        Function5 onError = this.$onError;
        VideoTrack state = this.$state;
        boolean showControls = this.$showControls;
        Modifier device = this.$device;
        Function2 overlay = this.$overlay;
        Function5 onControlsVisibilityChanged = this.$onControlsVisibilityChanged;
        Function5 onFullscreenMount = this.$onFullscreenMount;
        Function0 scrollState = this.$scrollState;
        boolean muted = this.$muted;
        boolean isPlaying = this.$isPlaying;
        boolean fullscreen = this.$fullscreen;
        boolean isGameMode = this.$isGameMode;
        boolean isTrailerMode = this.$isTrailerMode;
        Tier1Base childrenMapping = this.$childrenMapping;
        ContentScale imageModel = this.$imageModel;
        float fullUrl = this.$fullUrl;
        float selver = this.$selver;
        // Setting bit 1 on the first mask makes the restarted call run as forced, while the second
        // mask is only refreshed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Arguments follow the composable's parameter order exactly; several share a type
        // (booleans, floats, Function5 callbacks), so swapping two of them would compile and still
        // pass the wrong values.
        LiskovVideoPlayerKt.LiskovVideoPlayer_WHGJ5mE(handle, size, onError, state, showControls, device, overlay, onControlsVisibilityChanged, onFullscreenMount, scrollState, muted, isPlaying, fullscreen, isGameMode, isTrailerMode, childrenMapping, imageModel, fullUrl, selver, composer, changedFlags, changedFlags1, this.$$default);
        return Unit.INSTANCE;
    }
}
