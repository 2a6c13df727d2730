/*
 * Defers one call to onAction with a stored Tag until invoke runs, then returns Unit.
 */
package app.article.footer;

import com.priraro.liskov.core.model.Tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TagCallback implements Function0 {
    public final int requestCode;
    public final Function1 onAction;
    public final Tag tag;

    public TagCallback(Function1 onAction, Tag tag, int requestCode) {
        this.requestCode = requestCode;
        this.onAction = onAction;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        int requestCode = this.requestCode;
        Tag tag = this.tag;
        Function1 onAction = this.onAction;
        // Both branches make the same call, so any requestCode value passes the stored tag to
        // onAction once and returns Unit.
        switch (requestCode) {
            case 0:
                onAction.invoke(tag);
                return Unit.INSTANCE;
            default:
                onAction.invoke(tag);
                return Unit.INSTANCE;
        }
    }
}
