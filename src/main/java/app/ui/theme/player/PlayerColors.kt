/*
 * The audio player's colour groups of ThemeColors that have no colour set of their own yet: each group is one
 * of the holder's properties, with a light set (Default, which the fallback theme uses) and a dark
 * set (Dark, which LiskovTheme takes for a dark or variant theme). No screen reads a colour of
 * these groups yet (the screens read the design system's ColorTokens), so each set records only
 * whether it is the dark one; a colour goes in when a screen comes to read it.
 */
package app.ui.theme.player

/** The colours of the audio player. */
class AudioPlayerColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = AudioPlayerColors(isDark = false)
        val Dark = AudioPlayerColors(isDark = true)
    }
}

/** The colour of the audio progress indicator. */
class AudioProgressIndicatorColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = AudioProgressIndicatorColors(isDark = false)
        val Dark = AudioProgressIndicatorColors(isDark = true)
    }
}

/** The colours of the player's selection buttons. */
class SelectionButtonColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = SelectionButtonColors(isDark = false)
        val Dark = SelectionButtonColors(isDark = true)
    }
}

/** The colours of the player's quick links. */
class QuickLinksColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = QuickLinksColors(isDark = false)
        val Dark = QuickLinksColors(isDark = true)
    }
}

/** The colour of the episode toolbar. */
class EpisodeToolbarColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = EpisodeToolbarColors(isDark = false)
        val Dark = EpisodeToolbarColors(isDark = true)
    }
}

/** The colour of standard episode teasers. */
class StandardEpisodeTeaserColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = StandardEpisodeTeaserColors(isDark = false)
        val Dark = StandardEpisodeTeaserColors(isDark = true)
    }
}
