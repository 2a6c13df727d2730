package ads3

import app.entitlement.ui.AppEnvironment
import app.ui.helpers.ViewHelpers
import app.result.IllegalInitException
import app.dispatch3.NamedConstant
import app.section.ArticleSection2
import app.section.HomeSection
import app.section.TopicSection
import app.section.TwibSection
import app.section.WeeklySection
import services.ActionCallback

class AdUrlProvider(
    val environment: AppEnvironment,
    servicesEnvironmentProvider: ActionCallback
) {
    /**
     * Read once at construction, so later changes to the services environment don't reach ad URLs.
     */
    val baseUrl: String = servicesEnvironmentProvider.baseUrl()

    /**
     * Only the five listed section constants map to a URL; any other screen type throws.
     */
    fun buildAdUrl(screenType: NamedConstant) = when (screenType) {
        ArticleSection2.ARTICLE -> ViewHelpers.concat(baseUrl, "article")
        HomeSection.HOME -> ViewHelpers.concat(baseUrl, "home")
        TwibSection.TWIB -> ViewHelpers.concat(baseUrl, "twib")
        WeeklySection.WEEKLY -> ViewHelpers.concat(baseUrl, "weekly")
        TopicSection.TOPIC -> ViewHelpers.concat(baseUrl, "topic")
        else -> throw IllegalInitException(0)
    }
}
