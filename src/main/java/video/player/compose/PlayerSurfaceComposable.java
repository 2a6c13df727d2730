/*
 * Lets PlayerSurface run again on its own during recomposition. It holds every argument of one
 * earlier call, and invoke passes them back to PlayerSurface with the composer it is given. Only
 * the change flags are recomputed; the default mask and every other value go through unchanged, in
 * the same order.
 */
package video.player.compose;

import android.util.SizeF;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import scaling.ContentScale;

public final class PlayerSurfaceComposable implements Function2 {
    public final Function3 $content;
    public final boolean $hasTrailer;
    /**
     * Bit masks telling PlayerSurface which arguments changed; two ints are needed because the
     * arguments outnumber what one mask holds.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Marks which arguments were left to their default values; it is passed on unchanged.
     */
    public final int $$default;
    public final Modifier $config;
    public final ContentScale $imageSource;
    public final boolean $isPlaying;
    public final boolean $muted;
    public final Function0 $onClick;
    public final Function1 $onEnded;
    public final Function3 $overlay;
    public final Function1 $player;
    public final boolean $showBuffering;
    public final String $slug;
    public final SizeF $videoSize;

    public PlayerSurfaceComposable(Function1 player, Function1 onEnded, Function3 overlay, ContentScale imageSource, Modifier config, boolean showBuffering, boolean isPlaying, boolean muted, Function0 onClick, SizeF videoSize, String slug, boolean hasTrailer, Function3 content, int changed, int changed1, int defaultFlags) {
        this.$player = player;
        this.$onEnded = onEnded;
        this.$overlay = overlay;
        this.$imageSource = imageSource;
        this.$config = config;
        this.$showBuffering = showBuffering;
        this.$isPlaying = isPlaying;
        this.$muted = muted;
        this.$onClick = onClick;
        this.$videoSize = videoSize;
        this.$slug = slug;
        this.$hasTrailer = hasTrailer;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        Function1 player = this.$player;
        Function1 onEnded = this.$onEnded;
        Function3 overlay = this.$overlay;
        ContentScale imageSource = this.$imageSource;
        Modifier config = this.$config;
        boolean showBuffering = this.$showBuffering;
        boolean isPlaying = this.$isPlaying;
        boolean muted = this.$muted;
        Function0 onClick = this.$onClick;
        SizeF videoSize = this.$videoSize;
        String slug = this.$slug;
        boolean hasTrailer = this.$hasTrailer;
        Function3 content = this.$content;
        // Bit 1 is ORed into the first mask so this call counts as forced, which makes
        // PlayerSurface run again even when nothing else changed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The arguments must stay in the same order as the PlayerSurface parameters; a mismatch
        // would swap values of the same type without any error.
        LiskovVideoPlayerKt.PlayerSurface(player, onEnded, overlay, imageSource, config, showBuffering, isPlaying, muted, onClick, videoSize, slug, hasTrailer, content, composer, changedFlags, changedFlags1, this.$$default);
        return Unit.INSTANCE;
    }
}
