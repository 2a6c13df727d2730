/*
 * A single method that turns a ProcessSnapshot into a DetectionResult.
 */
package app.telmetia;

import app.snapshot.ProcessSnapshot;

public interface Detector {

    DetectionResult detect(ProcessSnapshot snapshot);
}
