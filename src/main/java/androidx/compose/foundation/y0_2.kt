/*
 * Provides a scale factor that is always 1.
 */
package androidx.compose.foundation

import modifier.ScaleFactorElement

public object y0_2 : ScaleFactorElement {
    public override val scaleFactor: Float
        get() = 1f
}
