/*
 * Three hooks, each handed a Bundle, for save, restore and create events.
 */
package ai.belmetor.core;

import android.os.Bundle;

/**
 * Callbacks that receive a {@link Bundle}.
 */
public interface BundleListener {
    void onSave(Bundle bundle);

    void onRestore(Bundle bundle);

    void onCreate(Bundle bundle);

}
