/*
 * Names six player lifecycle states alongside an UNKNOWN constant.
 */
package app.dispatch24;

public enum PlayerState {
  UNKNOWN,
  UNSTARTED,
  ENDED,
  PLAYING,
  PAUSED,
  BUFFERING,
  VIDEO_CUED,
}
