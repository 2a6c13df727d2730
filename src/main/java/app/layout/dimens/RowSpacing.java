/*
 * Thin subclass that forwards its int argument unchanged to the r_2 constructor.
 */
package app.layout.dimens;

import androidx.compose.foundation.layout.r_2;

public final class RowSpacing extends r_2 {
    public RowSpacing(int i) {
        super(i);
    }
}
