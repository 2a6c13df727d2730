/*
 * Holds the media session that the session service built, so that controllers connecting later
 * get it and the player delegates can reach it; null before the service made it and after it was
 * released.
 */
package app.player.routing

import androidx.media3.session.MediaSession

class MediaSessionManager {
    @Volatile
    var session: MediaSession? = null
}
