/*
 * Returns a fresh no-op StubVideoController for every id, ignoring it.
 */
package app.player

class StubControllerFactory : ItemLookup {
    override fun find(id: String): PlayerScreen {
        return StubVideoController();
    }
}
