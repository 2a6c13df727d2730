/*
 * One section of the podcasts feed (continue listening, featured episode, series, carousel ...);
 * key() identifies it in the feed's list.
 */
package app.continuelistening

abstract class ContinueListeningSectionUiModel {
    abstract fun key(): String
}
