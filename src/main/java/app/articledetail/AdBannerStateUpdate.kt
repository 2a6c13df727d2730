/*
 * A function object that ignores its input event and returns a CloseMenuEvent with the banner
 * part's ad data, whatever kind holds.
 */
package app.articledetail

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart

class AdBannerStateUpdate(val part: AdBannerBodyPart, val kind: Int) : (ArticleDataEvent) -> app.articledetail.ArticleDataEvent {
    override fun invoke(event: ArticleDataEvent): ArticleDataEvent = when (this.kind) {
        0 -> app.articledetail.CloseMenuEvent(this.part.adData)
        else -> app.articledetail.CloseMenuEvent(this.part.adData)
    }
}
