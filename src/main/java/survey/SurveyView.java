/*
 * Adds nothing to Context2; SurveyPresenter still casts its instances to SurveyActivity and
 * SurveyHost.
 */
package survey;

import oa.Context2;

public interface SurveyView extends Context2 {
}
