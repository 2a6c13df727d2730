/*
 * Finds TabLayout views in a view tree and attaches one TabListener per layout, grouped by screen
 * name so that a screen's listeners can be detached together. Registration skips any layout
 * already bound under any screen. Unregistering removes the screen's whole list before detaching.
 */
package app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.error2.TabBinding;
import repro.TabListener;

public final class TabLayoutRegistry {

    /**
     * Maps each screen name to its layout/listener bindings. Because registration checks every
     * list first, a live layout appears in at most one binding.
     */
    public final HashMap<String, List<TabBinding>> listeners = new HashMap<>();

    /**
     * Returns a one-element list when the root itself is a TabLayout, a depth-first list (possibly
     * empty) for a ViewGroup, and null for any other view. The children of a TabLayout are not
     * searched.
     */
    public static ArrayList<TabLayout> findTabLayouts(View view) {
        ArrayList<TabLayout> result = new ArrayList<>();
        if (view instanceof TabLayout) {
            result.add((TabLayout) view);
            return result;
        }

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TabLayout) {
                    result.add((TabLayout) child);
                } else if (child instanceof ViewGroup) {
                    ArrayList<TabLayout> recursive = findTabLayouts(child);
                    if (recursive != null) {
                        result.addAll(recursive);
                    }
                }
            }
            return result;
        }

        // A leaf view gives null rather than an empty list, so callers must check before passing
        // the result on.
        return null;
    }

    /**
     * Detaches listeners and drops their bindings from the map, so a later registration for the
     * same layout attaches a listener again.
     */
    public final void unregisterListeners(String screenName) {
        List<TabBinding> list = listeners.remove(screenName);
        if (list != null && list.size() > 0) {
            for (TabBinding binding : list) {
                // A binding whose layout or listener no longer resolves is dropped without being
                // detached.
                if (binding.first != null && binding.second != null) {
                    TabLayout layout = binding.first.get();
                    TabListener listener = binding.second.get();

                    if (layout != null && listener != null) {
                        layout.P.remove(listener);
                    }
                }
            }
        }
    }

    public final void registerListeners(String screenName, ArrayList<TabLayout> layouts) {
        for (TabLayout layout : layouts) {
            boolean registered = false;
            // Searches every screen's bindings, so a layout already bound under another screen
            // name keeps its first listener and is not bound again.
            for (List<TabBinding> bindings : listeners.values()) {
                for (TabBinding binding : bindings) {
                    TabLayout bound = binding.first.get();
                    if (bound != null && bound.equals(layout)) {
                        registered = true;
                        break;
                    }
                }
                if (registered) {
                    break;
                }
            }
            if (registered) {
                continue;
            }

            // Takes the text after the last dot: "app.ui.HomeScreen" gives "HomeScreen". With no
            // dot, lastIndexOf returns -1, so the substring starts at 0 and the whole name is
            // used.
            String simpleName = screenName.substring(screenName.lastIndexOf(".") + 1);
            TabListener listener = new TabListener(simpleName);
            layout.a(listener);

            // The first registration for a screen creates its list; later calls append to it, so
            // one screen can hold bindings for several layouts.
            List<TabBinding> bindings = listeners.get(screenName);
            if (bindings == null) {
                bindings = new ArrayList<>();
                bindings.add(new TabBinding(layout, listener));
                listeners.put(screenName, bindings);
            } else {
                bindings.add(new TabBinding(layout, listener));
            }
        }
    }
}
