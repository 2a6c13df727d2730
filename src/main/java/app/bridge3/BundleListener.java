/*
 * Callbacks receiving a Bundle at create, resume and state-save points.
 */
package app.bridge3;

import android.os.Bundle;

public interface BundleListener {
    void onCreate(Bundle bundle);

    void onResume(Bundle bundle);

    void onSaveInstanceState(Bundle bundle);
}
