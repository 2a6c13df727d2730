/*
 * Builds screen state by writing the current value and holder from optional providers into the
 * content object and returning that same object, so every build call changes and reuses one
 * instance.
 */
package app.collection;

import holder.HolderProvider;

import provider.ValueProvider;

import state.ScreenState;
import state.StateBuilder;

public final class CollectionUiState extends StateBuilder {
    public CollectionContent content;

    @Override
    public final ScreenState build() {
        ScreenState content = this.content;
        ValueProvider valueProvider = this.valueProvider;
        // A null provider sets the field to null.
        content.value = valueProvider != null ? valueProvider.get() : null;
        HolderProvider holderProvider = this.holderProvider;
        content.holder = holderProvider != null ? holderProvider.getHolder() : null;
        return content;
    }

    public CollectionUiState(ScreenState state) {
        super(state);
    }
}
