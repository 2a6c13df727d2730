/*
 * Whether an article's narration audio has been fetched yet.
 */
package items

enum class AudioState {
    NOT_LOADED,
    LOADED;

    fun isLoaded(): Boolean = this == LOADED
}
