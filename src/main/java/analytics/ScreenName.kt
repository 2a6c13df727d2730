package analytics

/** The screens that tell the screen manager they are shown (screen.setScreen): page and domain. */
enum class ScreenName(val pageName: String, val domain: String) {
    INSIDER("insider_onboarding", "insider"),
}
