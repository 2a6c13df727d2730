/*
 * Holds every argument of a featured video item so the composable can be run later through the
 * two-argument Function2 shape. invoke treats its first argument as the Composer, ignores the
 * second, and forwards the stored values in one fixed order to
 * FeaturedVideoComponents.featuredVideo. It returns that call's result unchanged.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;

import app.broadcast.VideoLayoutOptions;
import app.chapter.ChapterEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerLambda implements Function2 {
    public final Function2 content;
    public final ChapterEvent event;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function1 onSelect;
    public final rm.t modifier;
    public final float weight;
    public final float scale;
    public final float spacing;
    public final boolean showBadge;
    public final VideoLayoutOptions layout;
    public final int changedFlags;
    public final int changedFlags2;
    public final int staticChangedFlags;

    /**
     * Parameter order is not field order: scale comes first and content sits after onChange,
     * matching the order used in invoke.
     */
    public VideoPlayerLambda(float scale, ChapterEvent event, boolean enabled, Function0 onClick, Function1 onChange, Function2 content, Function1 onSelect, rm.t modifier, float weight, float spacing, boolean showBadge, VideoLayoutOptions layout, int changedFlags, int changedFlags2, int staticChangedFlags) {
        this.scale = scale;
        this.event = event;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.content = content;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.weight = weight;
        this.spacing = spacing;
        this.showBadge = showBadge;
        this.layout = layout;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.staticChangedFlags = staticChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed flags go through exactly as stored, with no updateChangedFlags call and no
        // forced bit 0, unlike FeaturedInsiderEventContainerLambda.
        return FeaturedVideoComponents.featuredVideo(this.scale, this.event, this.enabled, this.onClick, this.onChange, this.content, this.onSelect, this.modifier, this.weight, this.spacing, this.showBadge, this.layout, (Composer) obj, this.changedFlags, this.changedFlags2, this.staticChangedFlags);
    }
}
