/*
 * Abstract CollectionsState subtype with no members; NetworkState extends it.
 */
package app.feed;

import app.collections.CollectionsState;

public abstract class NetworkStateBase extends CollectionsState {
}
