/*
 * Presents a FontLoader as a FontState. The value comes from the loader, and the state counts as
 * valid only once the loader's loaded flag is true, so FontRepository.loadFont will not cache it
 * while loading is unfinished.
 */
package font;

import androidx.compose.runtime.State;

public final class FontStateAdapter implements FontState, State {
    public final FontLoader state;

    public FontStateAdapter(FontLoader fontLoader) {
        this.state = fontLoader;
    }

    @Override // androidx.compose.runtime.State
    public final Object getValue() {
        return this.state.getValue();
    }

    @Override // font.FontState
    public final boolean isValid() {
        return this.state.loaded;
    }
}
