/*
 * Creates a NorlaVoLoggingState around the store returned by ServiceLocator.getSurveyStore().
 */
package app.di3

import norlavo.NorlaVoLoggingState

object QueryProvider : () -> NorlaVoLoggingState {
    override fun invoke(): NorlaVoLoggingState {
        return NorlaVoLoggingState(ServiceLocator.getSurveyStore())
    }
}
