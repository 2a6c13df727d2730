/*
 * Captures the arguments of one PodcastSponsorshipComposables.rerunPodcastSponsorshipContent call
 * and repeats that call with the Composer it receives each time it is invoked. The Integer
 * argument is unboxed and otherwise ignored.
 */
package sponsorship.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ads.nativead.compose.NativeCustomFormatAdBannerStyle;

import androidx.compose.ui.Modifier;

public final class SponsorshipAdLambda implements Function2 {
    public final AdSlot state;
    public final boolean isVisible;
    public final Function3 content;
    public final Function2 footer;
    public final NativeCustomFormatAdBannerStyle modifier;
    public final long pageSize;
    public final Modifier theme;
    public final boolean isEnabled;
    public final float minWidth;
    public final float minHeight;
    /**
     * changedFlags and defaultFlags are passed on unchanged on every call, in place of the Integer
     * given to invoke.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * startAdMessage2 is stored in state and adContent in modifier. Every other argument keeps its
     * own name.
     */
    public SponsorshipAdLambda(AdSlot startAdMessage2, boolean isVisible, Function3 content, Function2 footer, NativeCustomFormatAdBannerStyle adContent, long pageSize, Modifier theme, boolean isEnabled, float minWidth, float minHeight, int changedFlags, int defaultFlags) {
        this.state = startAdMessage2;
        this.isVisible = isVisible;
        this.content = content;
        this.footer = footer;
        this.modifier = adContent;
        this.pageSize = pageSize;
        this.theme = theme;
        this.isEnabled = isEnabled;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer throws ClassCastException, and a null second
        // argument throws NullPointerException when it is unboxed below.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        return PodcastSponsorshipComposables.rerunPodcastSponsorshipContent(state, isVisible, content, footer, modifier, pageSize, theme, isEnabled, minWidth, minHeight, composer, changedFlags, defaultFlags);
    }
}
