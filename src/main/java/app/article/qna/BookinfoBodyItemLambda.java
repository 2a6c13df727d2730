/*
 * Binds a BookinfoBodyPart and a selector into a function the Compose runtime calls with a
 * Composer and flags. invoke() unboxes both and hands them, with the part, to one of two
 * composables picked by classId.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart;

import kotlin.jvm.functions.Function2;

public final class BookinfoBodyItemLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int classId;
    public final BookinfoBodyPart part;

    public BookinfoBodyItemLambda(BookinfoBodyPart bookinfoBodyPart, int i) {
        this.classId = i;
        this.part = bookinfoBodyPart;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        BookinfoBodyPart bookinfoBodyPart = this.part;
        // Case 0 is the preview; any other classId reaches bookInfoBodyItem.
        switch (i) {
            case 0:
                return BookInfoBodyItemKt.bookInfoPreview(bookinfoBodyPart, composer, intValue);
            default:
                return BookInfoBodyItemSingletons.bookInfoBodyItem(bookinfoBodyPart, composer, intValue);
        }
    }
}
