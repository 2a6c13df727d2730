/*
 * Mutable image node: it holds the image source, modifier, color filter parameters, optional alpha
 * and content scale, and it can clone itself and print its state.
 */
package app.glance;

import app.wrappers.TaggedHolder;
import glance.layout.ContentScale;

public final class EmittableImage implements Emittable {
    public ImageProvider provider;
    /**
     * Starts as the empty modifier, so getModifier never returns null unless a caller sets null.
     */
    public Modifier2 modifier = EmptyModifier.EMPTY;
    public TaggedHolder colorFilterParams;
    /**
     * A null alpha means no alpha was given.
     */
    public Float alpha;
    /**
     * Content scale is stored as a plain int code, and toString renders it through
     * ContentScale.describe; a new node starts with code 1.
     */
    public int contentScale = 1;

    @Override
    public final void setModifier(Modifier2 modifier) {
        this.modifier = modifier;
    }

    @Override
    public final Modifier2 getModifier() {
        return this.modifier;
    }

    @Override
    public final Emittable copy() {
        EmittableImage emittableImage = new EmittableImage();
        emittableImage.modifier = this.modifier;
        emittableImage.provider = this.provider;
        emittableImage.colorFilterParams = this.colorFilterParams;
        emittableImage.alpha = this.alpha;
        emittableImage.contentScale = this.contentScale;
        return emittableImage;
    }

    @Override
    public final String toString() {
        return "EmittableImage(modifier=" + this.modifier + ", provider=" + this.provider + ", colorFilterParams=" + this.colorFilterParams + ", alpha=" + this.alpha + ", contentScale=" + ContentScale.describe(this.contentScale) + ')';
    }
}
