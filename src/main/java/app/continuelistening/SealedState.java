/*
 * Empty abstract subtype of SectionsState that NoConnectionState extends.
 */
package app.continuelistening;


public abstract class SealedState extends SectionsState {
}
