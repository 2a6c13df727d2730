/*
 * Turns a tap on spanned text into a call on the link's listener. onClick ignores the tapped View,
 * fetches the listener through a() on every tap and passes the link itself to it. When a() returns
 * null the tap does nothing.
 */
package app.text;

import android.text.style.ClickableSpan;
import android.view.View;

import zn.n_2;
import zn.o_2;

public final class LinkClickableSpan extends ClickableSpan {
    public final n_2 link;

    public LinkClickableSpan(n_2 link) {
        this.link = link;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        n_2 link = this.link;
        o_2 listener = link.a();
        if (listener != null) {
            listener.a(link);
        }
    }
}
