/*
 * Chooses what to supply from the current TextHelpers mode: for mode 4 it returns a NorlaVoStarter
 * wrapping a fresh survey config, and for any other mode it returns that survey config alone,
 * hence the Any return type.
 */
package app.di3

import app.executor2.AppComponent
import app.util3.TextHelpers
import norlavo.NorlaVoStarter

object ModeAwareProvider : () -> Any {
    override fun invoke(): Any {
        if (TextHelpers.getInstance().mode == 4) {
            return NorlaVoStarter(ServiceLocator.createSurveyConfig(), ServiceLocator.getSurveyStore(), AppComponent.getInstance())
        }
        return ServiceLocator.createSurveyConfig()
    }
}
