/*
 * Key listener that swallows the back key: it reports key code 4 as handled and lets every other
 * key through.
 */
package app.survey.ui;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Consumes the back key
        if (keyCode == 4) {
            return true;
        }
        return false;
    }
}
