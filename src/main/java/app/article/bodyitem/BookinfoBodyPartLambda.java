/*
 * Binds a BookinfoBodyPart to one of two composable bodies and, when invoked, forwards the part,
 * the Composer and the unboxed Integer flags to it.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart;

import kotlin.jvm.functions.Function2;

public final class BookinfoBodyPartLambda implements Function2 {
    public final int kind;
    public final BookinfoBodyPart part;

    public BookinfoBodyPartLambda(BookinfoBodyPart bookinfoBodyPart, int kind) {
        this.kind = kind;
        this.part = bookinfoBodyPart;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 selects the BookInfo preview content; every other value selects the article
        // detail preview content.
        switch (this.kind) {
            case 0:
                return BookInfoBodyItemKt.BookInfoPreviewContent$lambda$1$lambda$0(this.part, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SampleBookInfoParts.ArticleDetailPreviewContent$lambda$4$lambda$3(this.part, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
