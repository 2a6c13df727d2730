/*
 * Runs one of two info box previews for a stored InfoBoxBodyPart. Kind 0 goes to
 * InfoBoxBodyItemKt.invokePreview, and any other kind goes to
 * InfoBoxBodyPreviewData.InfoBoxBodyItemPreviewContent.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart;

import kotlin.jvm.functions.Function2;

public final class InfoBoxBodyItemContent implements Function2 {
    public final int kind;
    public final InfoBoxBodyPart infoBoxPart;

    public InfoBoxBodyItemContent(InfoBoxBodyPart infoBoxBodyPart, int n) {
        this.kind = n;
        this.infoBoxPart = infoBoxBodyPart;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        // The boxed Integer is unboxed here, so a null or non-Integer second argument fails before
        // either preview runs.
        int n = (Integer) object2;
        InfoBoxBodyPart infoBoxBodyPart = this.infoBoxPart;
        switch (kind) {
            case 0:
                return InfoBoxBodyItemKt.invokePreview(infoBoxBodyPart, composer, n);
            default:
                return InfoBoxBodyPreviewData.InfoBoxBodyItemPreviewContent(infoBoxBodyPart, composer, n);
        }
    }
}
