/*
 * Singleton-style debug category whose shared instance has the title "Amplitude Experiment", while
 * toString gives "AmplitudeExperiment".
 */
package settings.debug;

public final class AmplitudeExperimentCategory extends DebugCategory {
    public static final AmplitudeExperimentCategory instance = new AmplitudeExperimentCategory("Amplitude Experiment");

    public AmplitudeExperimentCategory(String title) {
        super(title);
    }

    /**
     * Equality depends on class alone, so any two instances are equal whatever their titles, which
     * fits the constant hashCode.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof AmplitudeExperimentCategory);
    }

    public int hashCode() {
        return -719883652;
    }

    public String toString() {
        return "AmplitudeExperiment";
    }
}
