/*
 * An event the continue-playing handler sends to its screen: play, open, download or go to the
 * paywall.
 */
package app.coroutines14

interface ContinueListeningEvent
