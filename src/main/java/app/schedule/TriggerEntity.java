/*
 * A mutable record of one trigger: its type, goal, progress, optional JSON predicate, cancellation
 * flag, and the id of the schedule it belongs to.
 */
package app.schedule;

import app.url.GeneralUtils;
import json.JsonPredicate;

public final class TriggerEntity {
    public int id;
    public int triggerType;
    public double goal;
    public JsonPredicate jsonPredicate;
    public boolean isCancellation;
    public double progress;
    public String parentScheduleId;

    @Override
    public final String toString() {
        // The builder stops at an opening quote; parentScheduleId and the closing text are handed
        // to appendTwoStrings to finish the string.
        return GeneralUtils.appendTwoStrings(new StringBuilder("TriggerEntity{id=").append(this.id).append(", triggerType=").append(this.triggerType).append(", goal=").append(this.goal).append(", jsonPredicate=").append(this.jsonPredicate).append(", isCancellation=").append(this.isCancellation).append(", progress=").append(this.progress).append(", parentScheduleId='"), this.parentScheduleId, "'}");
    }
}
