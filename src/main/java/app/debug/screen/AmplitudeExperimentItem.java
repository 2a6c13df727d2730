/*
 * Debug category with one shared instance. Equality goes by type, so any two instances compare
 * equal and share a constant hash.
 */
package app.debug.screen;

public final class AmplitudeExperimentItem extends DebugCategory {

    public static final AmplitudeExperimentItem amplitudeExperiment = new AmplitudeExperimentItem("Amplitude Experiment");

    public AmplitudeExperimentItem(String str) {
        super(str);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof AmplitudeExperimentItem);
    }

    public int hashCode() {
        return -719883652;
    }

    /**
     * Returns the compact name without the space that label holds, so toString and label differ.
     */
    public String toString() {
        return "AmplitudeExperiment";
    }
}
