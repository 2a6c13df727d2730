/*
 * Empty abstract base with no members, so it holds no state.
 */
package ads.measurement;

public abstract class MeasurementHelper {
}
