/*
 * RecyclerView-style adapter that shows the items of one announcement page, one row per item. The
 * item count and the bound rows come from the page's item list. onCreateViewHolder inflates a row
 * and wraps it in a FeatureViewHolder that keeps a reference back to the adapter. onBindViewHolder
 * then fills the title and description. It reads the page's hideImage flag through that reference
 * to decide whether the image is hidden or shown. To show an image it looks up the item's asset
 * path in the database. A path found there goes to an AdTracker task, and when no path is found a
 * placeholder drawable is shown.
 */
package app.survey.ui2;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraro.lamarr.R;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import database.DatabaseManager;
import dispatch.ItemCache;
import app.dispatch8.ViewHolderBase;
import fragment.FragmentHostActivity;
import xp.InsetsUtils;
import logging.SdkLogger;
import model.AnnouncementItem;
import model.AnnouncementPage;
import sqlite.ContentAccessResolverUseCase;
import tasks.AdTracker;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FeatureAdapter extends ItemCache {

    public final AnnouncementPage data;
    public final LayoutInflater inflater;

    public FeatureAdapter(FragmentHostActivity context, AnnouncementPage data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * A missing page or a missing item list both count as zero rows.
     */
    @Override
    public final int getItemCount() {
        AnnouncementPage data = this.data;
        ArrayList items = data != null ? data.items : null;
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * The position itself is the id, so ids change when items move.
     */
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * The row is inflated with attachToRoot false, so the recycler can attach it itself.
     */
    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.instabug_announcement_new_feature_item, parent, false);
        return new FeatureViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(final ViewHolderBase holder, int position) {
        AnnouncementItem item = null;
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
        ArrayList items = this.data.items;
        if (items != null) {
            item = (AnnouncementItem) items.get(position);
        }
        // A null item leaves the recycled row exactly as it was last bound.
        if (item != null) {
            String fallbackText = "";
            View itemView = featureViewHolder.itemView;
            LinearLayout contentContainer = featureViewHolder.contentContainer;
            // Start padding is applied only while images are shown, using the helper's value for
            // 16.0f; with images hidden it stays 0.
            int padding = 0;
            if (!featureViewHolder.adapter.data.hideImage && contentContainer != null) {
                padding = android.support.v4.media.session.b_2.o(itemView.getContext(), 16.0f);
            }
            WeakHashMap weakHashMap = InsetsUtils.insets;
            int layoutDirection = itemView.getLayoutDirection();
            // Direction 1 is right-to-left, so the padding goes on the right; direction 0 is
            // left-to-right, so it goes on the left. Either way it lands on the start side.
            if (layoutDirection == 1 && contentContainer != null) {
                contentContainer.setPadding(0, 0, padding, 0);
            } else if (itemView.getLayoutDirection() == 0 && contentContainer != null) {
                contentContainer.setPadding(padding, 0, 0, 0);
            }
            TextView titleView = featureViewHolder.titleView;
            if (titleView != null) {
                // A null title or description shows empty text, so a recycled row never keeps
                // stale text.
                titleView.setText(item.title != null ? item.title : fallbackText);
            }
            TextView descriptionView = featureViewHolder.descriptionView;
            if (descriptionView != null) {
                if (item.description != null) {
                    fallbackText = item.description;
                }
                descriptionView.setText(fallbackText);
            }
            if (this.data != null) {
                AnnouncementPage page = featureViewHolder.adapter.data;
                // When images are hidden, the view's horizontal padding is zeroed and it is set to
                // GONE (8). Returning here skips the lookup below.
                if (page != null && page.hideImage) {
                    ImageView imageView = featureViewHolder.imageView;
                    if (imageView != null) {
                        imageView.setPadding(0, imageView.getPaddingTop(), 0, featureViewHolder.imageView.getPaddingBottom());
                        featureViewHolder.imageView.setVisibility(8);
                        return;
                    }
                }
                AnnouncementPage pageForImage = featureViewHolder.adapter.data;
                // This also runs when hideImage is set but the image view is null, and then it
                // does nothing.
                if (pageForImage != null && !pageForImage.hideImage) {
                    ImageView imageView = featureViewHolder.imageView;
                    if (imageView != null) {
                        // 0 is VISIBLE. It undoes a GONE left over from an earlier bind of this
                        // recycled row.
                        imageView.setVisibility(0);
                        long announcementId = featureViewHolder.adapter.data.announcementId;
                        long itemId = item.id;
                        String path = null;
                        String[] selectionArgs = null;
                        ContentAccessResolverUseCase contentAccessResolver = DatabaseManager.getInstance().getContentAccessResolver();
                        // The item id binds to the first placeholder, asset_id, and the
                        // announcement id binds to the second, announcement_item_id. For example,
                        // item 7 in announcement 3 gives the arguments "7" and "3".
                        selectionArgs = new String[2];
                        selectionArgs[0] = String.valueOf(itemId);
                        selectionArgs[1] = String.valueOf(announcementId);
                        Cursor  assetCursor = null;
                        try {
                            assetCursor = contentAccessResolver.query("announcement_assets_table", null, "asset_id=?  AND announcement_item_id=? ", selectionArgs, null);
                            if (assetCursor != null) {
                                // Only the first matching row is read, and a null asset_path is
                                // treated as not found.
                                if (assetCursor.moveToFirst()) {
                                    String assetPath = assetCursor.getString(assetCursor.getColumnIndex("asset_path"));
                                    if (assetPath != null) {
                                        path = assetPath;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failed query is logged and not rethrown, so path stays null and
                            // the placeholder is used.
                            SdkLogger.logError("Retrieving assets path for announcement failed due to: " + e.getMessage(), "BELMETOR-Surveys", e);
                        } finally {
                            // The cursor is closed on every path, including after an exception.
                            if (assetCursor != null) {
                                assetCursor.close();
                            }
                            synchronized (contentAccessResolver) {
                                // waits for other users of the database to release it
                            }
                        }
                        if (path != null) {
                            // The image view and the found path are handed to an AdTracker task
                            // started through AsyncTaskInstrumentation.
                            AsyncTaskInstrumentation.execute(new AdTracker(featureViewHolder.imageView, 0), new String[]{path});
                        } else {
                            featureViewHolder.imageView.setImageResource(R.drawable.ibg_survey_ic_star_icon_placholder);
                        }
                    }
                }
            }
        }
    }
}
