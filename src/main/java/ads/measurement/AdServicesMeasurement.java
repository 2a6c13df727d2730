/*
 * Final MeasurementClient that hands its platform MeasurementManager straight to the superclass
 * constructor.
 */
package ads.measurement;

import android.adservices.measurement.MeasurementManager;

public final class AdServicesMeasurement extends MeasurementClient {
    public AdServicesMeasurement(MeasurementManager manager) {
        super(manager);
    }
}
