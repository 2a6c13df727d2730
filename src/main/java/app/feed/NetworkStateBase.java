package app.feed;

import app.util4.CommonHelpers;

/**
 * Base for the network state singleton, shared through CommonHelpers.
 */
public abstract class NetworkStateBase extends CommonHelpers {
}
