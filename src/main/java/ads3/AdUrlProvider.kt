/*
 * Maps a screen-type constant to an ad URL by appending a fixed path segment to a base URL taken
 * from the services provider.
 */
package ads3

import app.environment.AppEnvironment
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
     * Read once at construction, so later changes to the provider's base URL are not picked up.
     */
    val baseUrl: String = servicesEnvironmentProvider.baseUrl()

    /**
     * Only the five listed sections produce a URL and any other constant throws; no separator is
     * added, so a base ending in "/" plus HOME gives ".../home".
     */
    fun buildAdUrl(screenType: NamedConstant) = when (screenType) {
        ArticleSection2.ARTICLE -> baseUrl + "article"
        HomeSection.HOME -> baseUrl + "home"
        TwibSection.TWIB -> baseUrl + "twib"
        WeeklySection.WEEKLY -> baseUrl + "weekly"
        TopicSection.TOPIC -> baseUrl + "topic"
        else -> throw IllegalInitException(0)
    }
}
