/*
 * Carries a selected audio language as an action, printed as AudioChanged.
 */
package app.playback6

data class AudioLanguageChanged(
    val audioLang: String,
) : ActionRunnable() {

    override fun toString(): String = "AudioChanged(audioLang=$audioLang)"
}
