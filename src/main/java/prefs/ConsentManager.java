/*
 * Keeps one shared consent state made of an enabled flag, a suppressed flag and a delegate. While
 * enabled and not suppressed, every check answers true. Otherwise the delegate, cast to Pipeline,
 * decides through its matcher.
 */
package prefs;

import schedule.SchedulePolicy;

import pipeline.FilterSpec;
import pipeline.Pipeline;

public final class ConsentManager {

    public static ConsentManager instance;
    public Object delegate;
    public boolean enabled;
    public boolean suppressed;

    public ConsentManager(Object delegate, boolean enabled, boolean suppressed) {

        this.delegate = delegate;
        this.enabled = enabled;
        this.suppressed = suppressed;
    }

    /**
     * On first call, creates the instance with both flags false and the delegate left null. Later
     * calls return that same object.
     */
    public static synchronized ConsentManager getInstance() {

        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    ConsentManager consentManager = new ConsentManager();
                    consentManager.enabled = false;
                    consentManager.suppressed = false;
                    instance = consentManager;
                }
            }
        }

        return instance;
    }

    public boolean shouldShow(FilterSpec record) {

        if (!this.enabled || this.suppressed) {
            return ((Pipeline) this.delegate).matcher.matches(record);
        }
        return true;
    }

    public boolean shouldShowFor(SchedulePolicy schedule) {

        // An empty schedule never reaches the matcher and answers true only when enabled and not
        // suppressed. Otherwise its first FilterSpec decides through shouldShow.
        boolean isNullLike = schedule.isEmpty();

        if (isNullLike) {
            if (!this.enabled || this.suppressed) {
                return false;
            }
            return true;
        } else {
            FilterSpec filterSpec = schedule.first();
            return shouldShow(filterSpec);
        }
    }

    public ConsentManager() {
    }
}
