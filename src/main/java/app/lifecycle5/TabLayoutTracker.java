/*
 * Finds TabLayouts in a view tree and attaches one TabTracker per layout, named from the last
 * dot-separated part of a string key. The registry records each layout and listener pair under its
 * key, so that removeListeners can later detach them. addListeners checks every key before
 * attaching, so a layout gets no second tracker while a registered pair still resolves to it.
 */
package app.lifecycle5;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import app.apm.ListenerPair;
import app.core5.TabTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TabLayoutTracker {

    public final HashMap<String, List<ListenerPair>> registry = new HashMap<>();

    public TabLayoutTracker() {
    }


    /**
     * Returns only the root when the root is itself a TabLayout, without searching inside it. It
     * returns null when the root is neither a TabLayout nor a ViewGroup, and an empty list for a
     * ViewGroup that contains none.
     */
    public static ArrayList<TabLayout> findTabLayouts(View screen) {
        ArrayList<TabLayout> out = new ArrayList<>();
        if (screen instanceof TabLayout) {
            out.add((TabLayout) screen);
            return out;
        } else if (screen instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) screen;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TabLayout) {
                    TabLayout t = (TabLayout) child;
                    out.add(t);
                } else if (child instanceof ViewGroup) {
                    ArrayList<TabLayout> nested = findTabLayouts(child);
                    if (nested != null) out.addAll(nested);
                }
            }
            return out;
        }

        return null;
    }


    public final void removeListeners(String key) {
        List<ListenerPair> pairs = registry.remove(key);
        if (pairs == null) return;
        if (pairs.size() > 0) {
            for (ListenerPair pair : pairs) {
                if (pair.first == null || pair.second == null) continue;
                TabLayout layout = (TabLayout) pair.first.get();
                TabTracker listener = (TabTracker) pair.second.get();
                // Pairs whose layout or listener is gone are skipped, so only live listeners are
                // detached.
                if (layout == null || listener == null) continue;
                layout.P.remove(listener);

            }
        }
    }

    public final void addListeners(String key, ArrayList<TabLayout> tabs) {
        for (TabLayout tab : tabs) {
            boolean pending = false;

            for (List<ListenerPair> pairs : registry.values()) {
                for (ListenerPair pair : pairs) {
                    TabLayout layout = (TabLayout) pair.first.get();
                    if (layout == null) continue;
                    if (layout.equals(tab)) {

                        pending = true;
                        break;
                    }
                }
            }

            if (pending) continue;
            // Keeps the text after the last dot, so "a.b.HomeActivity" gives "HomeActivity"; a key
            // with no dot gives lastIndexOf -1 and start 0, so the whole key is used.
            String name = key.substring(key.lastIndexOf(".") + 1);
            TabTracker listener = new TabTracker(name);
            tab.a(listener);
            List<ListenerPair> pairs = registry.get(key);
            if (pairs == null) {
                pairs = new ArrayList<>();
                pairs.add(new ListenerPair(tab, listener));
                registry.put(key, pairs);

            } else {
                pairs.add(new ListenerPair(tab, listener));

            }

        }
    }
}
