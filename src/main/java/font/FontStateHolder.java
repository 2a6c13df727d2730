/*
 * Fixed-value FontState. The cached flag, set at construction, alone decides whether
 * FontRepository may keep it, and the value is returned as given, null included.
 */
package font;

public final class FontStateHolder implements FontState {
    public final boolean cached;
    public final Object value;

    public FontStateHolder(Object obj, boolean z) {
        this.value = obj;
        this.cached = z;
    }

    @Override // font.FontState
    public final boolean isValid() {
        return this.cached;
    }

    @Override // androidx.compose.runtime.State
    public final Object getValue() {
        return this.value;
    }
}
