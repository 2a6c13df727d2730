/*
 * Adapts an Android Typeface to the FontSource interface by holding it unchanged.
 */
package app.ui.text;

import android.graphics.Typeface;

import font.FontSource;

public final class TypefaceWrapper implements FontSource {

    public final Typeface typeface;

    public TypefaceWrapper(Typeface typeface2) {
        this.typeface = typeface2;
    }
}
