/*
 * Maps a delay, a screen id and an attempts map to a Pair.
 */
package app.source;

import java.util.Map;

import kotlin.Pair;

public interface PairProvider {
    Pair load(long nextDelayMs, String nextScreenId, Map attemptsMap);
}
