package app.navigation.actions

/**
 * A navigation request raised by a screen (open an article, play audio, show the paywall), which
 * the hosting screen carries out.
 */
sealed interface NavigationAction
