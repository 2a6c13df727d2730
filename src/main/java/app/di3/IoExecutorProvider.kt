/*
 * Builds a NorlaVoEvaluator on the AppComponent I/O executor with the survey store and
 * NullProvider, which always yields null.
 */
package app.di3

import app.executor2.AppComponent
import norlavo.NorlaVoEvaluator

object IoExecutorProvider : () -> NorlaVoEvaluator {
    override fun invoke(): NorlaVoEvaluator {
        return NorlaVoEvaluator(AppComponent.getInstance().ioExecutor, ServiceLocator.getSurveyStore(), NullProvider)
    }
}
