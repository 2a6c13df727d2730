/*
 * Base for timeline entries: a timestamp plus a type, which defaults to COMMENT.
 */
package app.feedback3;

import app.json.Jsonable;

import java.io.Serializable;

public abstract class TimelineItem implements Jsonable, Serializable {
    public long timestamp;
    public TimelineItemType type;

    public TimelineItem() {
        this.type = TimelineItemType.COMMENT;
    }
}
