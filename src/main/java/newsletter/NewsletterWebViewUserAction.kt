package newsletter

/** What the user does on the newsletter web screen, sent to its view model. */
sealed class NewsletterWebViewUserAction {
    /** The screen's view has been created (again, when it comes back from the back stack). */
    object OnScreenReady : NewsletterWebViewUserAction()
}
