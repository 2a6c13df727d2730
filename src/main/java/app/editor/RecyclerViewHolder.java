/*
 * Immutable holder for one MessageRecyclerView reference, set once in the constructor.
 */
package app.editor;

import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView;

public final class RecyclerViewHolder {
    public final MessageRecyclerView recyclerView;

    public RecyclerViewHolder(MessageRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
