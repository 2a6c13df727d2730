package access

/**
 * Decides whether the reader may take a gated action (follow a topic, save an article, listen)
 * or must first sign in or subscribe. The view models that hold it (the For You topics tab's,
 * the topic page's follow view model) ask it nothing yet, so it has no members.
 */
class ActionAccessResolver
