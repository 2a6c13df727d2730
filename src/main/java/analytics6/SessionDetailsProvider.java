/*
 * Gives access to a source's ConfigSubscriptionHolder, which the shown sources take from the SDK's
 * lifecycle controller.
 */
package analytics6;

import config.holder.ConfigSubscriptionHolder;

public interface SessionDetailsProvider {
	ConfigSubscriptionHolder getSessionDetails();
}
