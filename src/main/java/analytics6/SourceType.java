/*
 * Pairs a source's SourceKind with its ConfigState; the ad, media and page sources implement it.
 */
package analytics6;

import app.events5.ConfigState;
import app.events5.SourceKind;

public interface SourceType {
	SourceKind getSourceType();

	ConfigState getMetrics();
}
