/*
 * An Android clickable span that passes each click on to its link annotation's listener, handing
 * over the annotation itself.
 */
package app.ui.text;

import android.text.style.ClickableSpan;
import android.view.View;

import text.LinkAnnotation;
import text.LinkInteractionListener;

public final class LinkClickSpan extends ClickableSpan {
    public LinkClickSpan(LinkAnnotation linkAnnotation) {
        this.link = linkAnnotation;
    }

    public final LinkAnnotation link;

    @Override
    public final void onClick(View view) {
        LinkAnnotation linkAnnotation = this.link;
        LinkInteractionListener linkInteractionListener = linkAnnotation.getListener();
        // If the link has no listener the click does nothing; the clicked View is never used.
        if (linkInteractionListener != null) {
            linkInteractionListener.onClick(linkAnnotation);
        }
    }
}
