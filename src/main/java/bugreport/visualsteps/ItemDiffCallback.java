/*
 * Compares two lists of ImageEntry for DiffCallbackBase: items match when their id fields are
 * equal, contents match when the new entry equals the old one, and sizes come straight from the
 * lists. Both lists are held by reference, so changing them mid-diff changes the answers.
 */
package bugreport.visualsteps;

import app.dispatch8.DiffCallbackBase;
import images.ImageEntry;

import java.util.ArrayList;
import java.util.List;

public final class ItemDiffCallback extends DiffCallbackBase {
    public final List newItems;
    public final List oldItems;

    public ItemDiffCallback(ArrayList oldItems, ArrayList newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return ((ImageEntry) this.newItems.get(newItemPosition)).equals(this.oldItems.get(oldItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((ImageEntry) this.oldItems.get(oldItemPosition)).id == ((ImageEntry) this.newItems.get(newItemPosition)).id;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
