/*
 * Declares one callback through which an implementer receives an Android View to attach.
 */
package app.pip;

import android.view.View;

public interface PipSourceViewHost {

    void attachPipSourceView(View view);
}
