/*
 * Declares Spannable but implements nothing, so concrete subclasses supply all its methods.
 */
package text.bidi;

import android.text.Spannable;

public abstract class SpannableTextBase implements Spannable {
}
