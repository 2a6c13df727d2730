/*
 * The colour groups of ThemeColors that have no colour set of their own yet: each group is one
 * of the holder's properties, with a light set (Default, which the fallback theme uses) and a dark
 * set (Dark, which LiskovTheme takes for a dark or variant theme). No screen reads a colour of
 * these groups yet (the screens read the design system's ColorTokens), so each set records only
 * whether it is the dark one; a colour goes in when a screen comes to read it.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's general colours. */
class AppColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = AppColors(isDark = false)
        val Dark = AppColors(isDark = true)
    }
}

/** The colours icons are tinted with. */
class IconColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = IconColors(isDark = false)
        val Dark = IconColors(isDark = true)
    }
}

/** The colours of video teasers and cards. */
class VideoColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = VideoColors(isDark = false)
        val Dark = VideoColors(isDark = true)
    }
}

/** The colours of alert banners. */
class BannerAlertColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = BannerAlertColors(isDark = false)
        val Dark = BannerAlertColors(isDark = true)
    }
}

/** The colours of information banners. */
class BannerInfoColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = BannerInfoColors(isDark = false)
        val Dark = BannerInfoColors(isDark = true)
    }
}

/** The colours of secondary buttons. */
class SecondaryButtonColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = SecondaryButtonColors(isDark = false)
        val Dark = SecondaryButtonColors(isDark = true)
    }
}

/** The colours of the London primary text button. */
class LondonPrimaryTextButtonColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = LondonPrimaryTextButtonColors(isDark = false)
        val Dark = LondonPrimaryTextButtonColors(isDark = true)
    }
}

/**
 * The colours of the base text button: its label, and a container that stays transparent except
 * while the button is pressed.
 */
class BaseTextButtonColors private constructor(val isDark: Boolean) : app.theme.ButtonColors {
    override fun content(): Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    override fun contentDisabled(): Color = tone(isDark, 0x61000000, 0x61FFFFFF)
    override fun container(): Color = Color.Transparent
    override fun containerPressed(): Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
    override fun containerDisabled(): Color = Color.Transparent

    companion object {
        val Default = BaseTextButtonColors(isDark = false)
        val Dark = BaseTextButtonColors(isDark = true)
    }
}

/** The colours of the AI summary banner. */
class AiBannerColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = AiBannerColors(isDark = false)
        val Dark = AiBannerColors(isDark = true)
    }
}

/** The colours of tooltips; a variant theme takes Override. */
class TooltipColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = TooltipColors(isDark = false)
        val Dark = TooltipColors(isDark = true)
        /** The set LiskovTheme takes for a theme variant: the dark one. */
        val Override = TooltipColors(isDark = true)
    }
}

/** The colours of the hero carousel's cards. */
class HeroCarouselCardColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = HeroCarouselCardColors(isDark = false)
        val Dark = HeroCarouselCardColors(isDark = true)
    }
}

/** The colours of the bottom navigation bar. */
class NavigationBarColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = NavigationBarColors(isDark = false)
        val Dark = NavigationBarColors(isDark = true)
    }
}

/** The colours of tag pills. */
class TagPillColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = TagPillColors(isDark = false)
        val Dark = TagPillColors(isDark = true)
    }
}

/** The colours of the For You tabs. */
class ForYouTabsColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = ForYouTabsColors(isDark = false)
        val Dark = ForYouTabsColors(isDark = true)
    }
}

/** The colours of chapter lists. */
class ChapterColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = ChapterColors(isDark = false)
        val Dark = ChapterColors(isDark = true)
    }
}
