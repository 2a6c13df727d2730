/*
 * Builds a NorlaVoDelegator, passing NetworkServiceProvider as the function itself rather than a
 * built controller.
 */
package app.di3

import app.executor2.AppComponent
import norlavo.NorlaVoDelegator

object FeatureFlagsProvider : () -> NorlaVoDelegator {
    override fun invoke(): NorlaVoDelegator {
        return NorlaVoDelegator(AppComponent.getFeaturesFlagsCheckerExecutor(), NetworkServiceProvider, ServiceLocator.getSurveyStore())
    }
}
