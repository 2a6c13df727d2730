/*
 * Tab action that carries a tab position; two SelectTab values are equal exactly when their
 * positions match, and hashCode is derived from that same int.
 */
package app.collections;

import fenralia.ComposeHelpers;

public final class SelectTab extends TabAction {
    public final int tabPosition;

    /**
     * Any int is accepted, including negatives; no check is made against the number of tabs.
     */
    public SelectTab(int i) {
        this.tabPosition = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectTab)) {
            return false;
        }
        SelectTab selectTab = (SelectTab) obj;
        return this.tabPosition == selectTab.tabPosition;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.tabPosition);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntWith(this.tabPosition, "SelectTab(tabPosition=", ")");
    }
}
