/*
 * The body parts of an article in JSON, told apart by their labels as the app's Moshi reads and
 * writes them (the articles table keeps articles so). The labels are the app's; the key under
 * which they stand ("bodyPart") is a guess, as the part's own "type" names its text kind.
 */
package bodyparts

import com.priraro.liskov.core.model.articlebody.part.AdvertBodyPart
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.CrossheadBodyPart
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.HostBodyPart
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart
import com.priraro.liskov.core.model.articlebody.part.SectionHeaderBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.core.model.articlebody.part.cp1.AsideNodeBodyPart
import com.priraro.liskov.core.model.articlebody.part.cp1.FigureNodeBodyPart
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

object ArticleBodyPartLabels {
    val factory: PolymorphicJsonAdapterFactory<ArticleBodyPart> = PolymorphicJsonAdapterFactory.of(ArticleBodyPart::class.java, "bodyPart")
        .withSubtype(AdvertBodyPart::class.java, "advert")
        .withSubtype(BlockquoteBodyPart::class.java, "blockquote")
        .withSubtype(BookinfoBodyPart::class.java, "bookinfo")
        .withSubtype(BulletListBodyPart::class.java, "bulletlist")
        .withSubtype(CrossheadBodyPart::class.java, "crosshead")
        .withSubtype(DividerBodyPart::class.java, "divider")
        .withSubtype(ImageBodyPart::class.java, "image")
        .withSubtype(InfoBoxBodyPart::class.java, "infobox")
        .withSubtype(PullquoteBodyPart::class.java, "pullquote")
        .withSubtype(TextBodyPart::class.java, "text")
        .withSubtype(VideoBodyPart::class.java, "video")
        .withSubtype(AsideNodeBodyPart::class.java, "aside")
        .withSubtype(FigureNodeBodyPart::class.java, "figure")
        .withSubtype(InfographicBodyPart::class.java, "infographic")
        .withSubtype(SectionHeaderBodyPart::class.java, "section_header")
        .withSubtype(HostBodyPart::class.java, "host")
        .withSubtype(ChapterBodyPart::class.java, "chapter")
        .withSubtype(QnaBodyPart::class.java, "qna")
}
