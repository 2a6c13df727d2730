/*
 * One method turns a session, an event name and a parameter string into a Map.
 */
package app.analytics2;

import java.util.Map;

import sh0.PlaybackSession;

public interface EventMapper {

    Map mapEvent(PlaybackSession session, String event, String params);
}
