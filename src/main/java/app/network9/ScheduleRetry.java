/*
 * Retry decision that carries how many attempts have run and the attempt limit. Equality, hashing
 * and the text form depend only on these two ints, so two instances with equal counts are
 * interchangeable as keys.
 */
package app.network9;


public final class ScheduleRetry implements RetryDecision {

    public final int attemptCount;

    public final int maxAttempts;

    public ScheduleRetry(int attemptCount, int maxAttempts) {
        this.attemptCount = attemptCount;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScheduleRetry)) {
            return false;
        }
        ScheduleRetry that = (ScheduleRetry) object;
        if (attemptCount != that.attemptCount) {
            return false;
        }
        return maxAttempts == that.maxAttempts;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(attemptCount);
        // Integer.hashCode returns the value itself, so attemptCount 2 and maxAttempts 5 hash to
        // 2*31+5 = 67.
        return (result * 31) + Integer.hashCode(maxAttempts);
    }

    @Override
    public String toString() {
        return "ScheduleRetry(attemptCount=" + attemptCount + ", maxAttempts=" + maxAttempts + ")";
    }

}
