/*
 * Declares no members of its own beyond implementing PlaybackSession.
 */
package app.sync4;

import playback.PlaybackSession;

public final class SyncListener implements PlaybackSession {

}
