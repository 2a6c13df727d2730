/*
 * Registers change listeners on the SharedPreferences files named by a remote flag. It acts only
 * when flag Ob is on; it then parses flag Tb into a map whose keys are file names, registers one
 * listener per name, and appends a snapshot of the whole map. The instance lock guards both
 * registration and the snapshot list.
 */
package app.background2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.jl_2;
import com.google.android.gms.internal.ads.kw_2;
import com.google.android.gms.internal.ads.ol_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import app.config.AppComponent;
import app.runtime.AppServices;

public final class PreferenceWatcher {
    public final Context context;
    /**
     * SharedPreferences keeps only weak references to change listeners, so this map keeps them
     * alive. It also records which names are already registered.
     */
    public final HashMap listeners = new HashMap();
    public final ArrayList snapshots = new ArrayList();

    public PreferenceWatcher(Context context2) {
        this.context = context2;
    }

    public final void registerListeners() {
        jl_2 flag = ol_2.Ob;
        AppComponent appComponent = AppComponent.instance;
        if (((Boolean) appComponent.flags.a(flag)).booleanValue()) {
            HashMap prefNames = AppServices.instance.utils.parseMap((String) appComponent.flags.a(ol_2.Tb));
            for (String str : (Set<String>) prefNames.keySet()) {
                synchronized (this) {
                    SharedPreferences sharedPreferences = null;
                    // A name already present is skipped, so repeated calls never register it
                    // twice. "__default__" selects the app's default preferences.
                    if (!this.listeners.containsKey(str)) {
                        if (Objects.equals(str, "__default__")) {
                            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                        } else {
                            sharedPreferences = this.context.getSharedPreferences(str, 0);
                        }
                        kw_2 listener = new kw_2(this, str);
                        this.listeners.put(str, listener);
                        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
                    }
                }
            }
            // A snapshot is added on every call, even when no new name was registered.
            PreferenceSnapshot snapshot = new PreferenceSnapshot(prefNames);
            synchronized (this) {
                this.snapshots.add(snapshot);
            }
        }
    }
}
