/*
 * Reports tab selections as TAB_SELECT tracking events through the shared ServiceLocator, tagged
 * with this tracker's label; reselecting an already selected tab sends nothing.
 */
package app.core5;

import app.di3.ServiceLocator;

import tabs.Tab;
import tabs.TabListener;

public final class TabTracker implements TabListener {
    public final String label;

    public TabTracker(String str) {
        this.label = str;
    }

    @Override // tabs.TabListener
    public final void onTabReselected(Tab tab) {}

    @Override // tabs.TabListener
    public final void onTabSelected(Tab tab) {
        // Position is shown 1-based, so a tab at position 0 under label "Home" is reported as
        // "Home - <tab class simple name> #1".
        ServiceLocator.getInstance().trackEvent("TAB_SELECT", this.label + " - " + tab.getClass().getSimpleName() + " #" + (tab.position + 1), Tab.class.getName());
    }
}
