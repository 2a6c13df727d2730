/*
 * The analytics names of the events that a game's page sends (through the page's bridge); an event
 * type that is not here is logged and not tracked.
 */
package eltatix

import app.eltatix.PuzzlrBridge

class GameEventMapper {

    /** Each of the bridge's allowed game events under its own name (the link taps and the ready signal are not analytics events). */
    val eventNames: Map<String, String> =
        (PuzzlrBridge.allowedEvents - setOf("puzzlr:ready", "article_tapped", "external_url_tapped")).associateWith { it }
}
