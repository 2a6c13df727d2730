/*
 * No sleep timer set.
 */
package app.sleeptimer

object NoTimer : SleepTimerOption
