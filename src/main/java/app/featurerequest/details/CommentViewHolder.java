/*
 * Holds the views of one comment row, looked up once from the row passed in so a list adapter can
 * reuse them without searching again. Each field is final and set in the constructor, and any view
 * the layout lacks is left null.
 */
package app.featurerequest.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.lamarr.R;

public final class CommentViewHolder {
    public final ImageView avatarView;
    public final TextView dateView;
    public final TextView commentView;
    public final TextView usernameView;
    public final RelativeLayout adminCommentLayout;
    public final TextView newStatusView;
    public final TextView newStatusDateView;

    /**
     * The row view must already be inflated from a layout that holds these ids, since each lookup
     * is cast straight to its widget type.
     */
    public CommentViewHolder(View convertView) {
        this.avatarView = (ImageView)convertView.findViewById(R.id.instabug_feature_requests_comment_avatar);
        this.usernameView = (TextView)convertView.findViewById(R.id.instabug_feature_requests_comment_username);
        this.dateView = (TextView)convertView.findViewById(R.id.instabug_feature_requests_comment_date);
        this.commentView = (TextView)convertView.findViewById(R.id.instabug_feature_feature_details_comment);
        this.adminCommentLayout = (RelativeLayout)convertView.findViewById(R.id.instabug_feature_request_admin_comment_layout);
        this.newStatusView = (TextView)convertView.findViewById(R.id.instabug_feature_request_new_status);
        this.newStatusDateView = (TextView)convertView.findViewById(R.id.instabug_feature_request_new_status_date);
    }
}
