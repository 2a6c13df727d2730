package font;

import androidx.compose.runtime.State;

/**
 * A font result exposed as Compose State, plus a flag that says whether it may be cached.
 */
public interface FontState extends State {
    // Whether this result may be kept in and served from the cache.
    abstract boolean isValid();
}
