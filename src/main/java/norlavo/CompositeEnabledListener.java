/*
 * Forwards each enabled-state change to every listener in its public list, in list order.
 */
package norlavo;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeEnabledListener implements EnabledListener {

    /**
     * Raw list: every element must be an EnabledListener, or onEnabledChanged throws
     * ClassCastException partway through.
     */
    public final ArrayList listeners = new ArrayList();

    @Override
    public final void onEnabledChanged(boolean z) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((EnabledListener) it.next()).onEnabledChanged(z);
        }
    }
}
