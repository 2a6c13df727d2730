/*
 * Abstraction that yields a packed color long, given an Android Context.
 */
package ui.colors;

import android.content.Context;

public interface ColorProvider {
    long getColor(Context context);
}
