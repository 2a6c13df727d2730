/*
 * Presenter for the thanks screen that only hands its view to AnalyticsEvent.
 */
package survey2;

import analytics.AnalyticsEvent;

import base.ValidationListener;

public final class ThanksPresenter extends AnalyticsEvent {

    public ThanksPresenter(ValidationListener view) {
        super(view);
    }

}
