/*
 * Row holder that looks up a row's container, title, description and image views once when the row
 * is created. Any of them may be null, and the adapter checks each one before use.
 */
package app.survey.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraro.lamarr.R;

import app.dispatch8.ViewHolderBase;

public final class FeatureViewHolder extends ViewHolderBase {

    public final LinearLayout contentContainer;

    public final TextView descriptionView;

    public final ImageView imageView;

    /**
     * Back reference through which binding reads the page's hideImage flag and announcement id.
     */
    public final FeatureAdapter adapter;

    public final TextView titleView;

    public FeatureViewHolder(FeatureAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.contentContainer = (LinearLayout) view.findViewById(R.id.feature_content_container);
        this.titleView = (TextView) view.findViewById(R.id.new_feature_title);
        this.descriptionView = (TextView) view.findViewById(R.id.new_feature_description);
        this.imageView = (ImageView) view.findViewById(R.id.new_feature_img);
    }
}
