package share

/** The article that the share control offers: its headline and web address. */
data class ShareableArticle(val title: String, val url: String)

/** A share the user asked for, waiting to be handed to the system's share sheet. */
data class ShareRequest(val article: ShareableArticle)

/** Whether the share menu is open, and how to close it. */
class ShareMenuState(val isOpen: Boolean, val onDismiss: () -> Unit)

/** The pending share, if any, and what to call once it has been handed on. */
class ShareState(val request: ShareRequest?, val onConsumed: () -> Unit)
