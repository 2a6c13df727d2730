/*
 * Wraps a single Typeface so it can be passed where an l0 is expected; the reference is fixed at
 * construction.
 */
package app.text;

import android.graphics.Typeface;

import app.background.l0;

public final class TypefaceHolder implements l0 {
    public final Typeface typeface;

    public TypefaceHolder(Typeface typeface) {
        this.typeface = typeface;
    }
}
