/*
 * List click listener that forwards each clicked position, with the captured option list and
 * CardImageStyle, to CardImageStyle.handleItemClick.
 */
package app.ui.preferences;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final List options;
    public final CardImageStyle cardImageStyle;

    public ItemClickListener(List options, CardImageStyle cardImageStyle) {
        this.options = options;
        this.cardImageStyle = cardImageStyle;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only position is used; parent, view and row id are ignored.
        CardImageStyle.handleItemClick(this.options, this.cardImageStyle, position);
    }
}
