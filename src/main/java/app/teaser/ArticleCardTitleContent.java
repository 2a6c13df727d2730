/*
 * Captures nine arguments at construction and replays them on every call as a two-argument
 * composable function, delegating the drawing to TeaserImageComponents.updateTeaserAsyncImage with
 * the supplied Composer. The captured values never change, so each invocation renders with the
 * same title, image, layout and masks.
 */
package app.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import images.AsyncImageModel;

import androidx.compose.ui.Modifier;

/**
 * Function2 that forwards its captured arguments to TeaserImageComponents.updateTeaserAsyncImage.
 */
public final class ArticleCardTitleContent implements Function2 {
    public final String title;
    public final int kicker;
    public final float fontScale;
    public final Painter style;
    public final String subtitle;
    public final AsyncImageModel image;
    public final Modifier layout;
    public final int flags;
    public final int extraFlags;

    public ArticleCardTitleContent(String title, int kicker, float fontScale, Painter style, String subtitle, AsyncImageModel image, Modifier layout, int flags, int extraFlags) {
        this.title = title;
        this.kicker = kicker;
        this.fontScale = fontScale;
        this.style = style;
        this.subtitle = subtitle;
        this.image = image;
        this.layout = layout;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        return TeaserImageComponents.updateTeaserAsyncImage(this.title, this.kicker, this.fontScale, this.style, this.subtitle, this.image, this.layout, composer, this.flags, this.extraFlags);
    }
}
