package app.access

import javax.inject.Inject

/**
 * Decides which of a screen's actions a reader may take: the topic follow view model holds one
 * for its follow action, which it lets every reader take.
 */
class ActionAccessResolver @Inject constructor()
