/*
 * Lists playback speeds from 0.25x to 2x in 0.25 steps, plus UNKNOWN.
 */
package app.dispatch24;

public enum PlaybackRate {
  UNKNOWN,
  RATE_0_25,
  RATE_0_5,
  RATE_0_75,
  RATE_1,
  RATE_1_25,
  RATE_1_5,
  RATE_1_75,
  RATE_2,
}
