/*
 * Receiver for a dismiss event and for a chosen PaywallType.
 */
package app.topics.work;

import app.paywall4.PaywallType;

public interface TopicEventSink {

    void dismiss();

    void select(PaywallType paywallType);
}
