/*
 * Analytics event type that only passes its validation listener to the base class.
 */
package app.service;

import app.reporting.AnalyticsEvent;
import app.validation.ValidationListener;

public final class BinderConnection extends AnalyticsEvent {
    public BinderConnection(ValidationListener variant) {
        super(variant);
    }
}
