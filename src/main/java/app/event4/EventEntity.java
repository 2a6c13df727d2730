/*
 * Turns an EventRequest into a flat event record whose payload size is measured in bytes, and
 * gives it field-by-field equality, a matching hash and a readable text form. fromRequest fills
 * all six fields at once, while equals, hashCode and toString all read those same six fields.
 */
package app.event4;

import com.urbanairship.json.JsonValue;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import app.ui.helpers.ViewHelpers;

import app.events.EventRequest;

import app.events.TimeFormat;

public final class EventEntity {
   public String type;
   public String eventId;
   public String time;
   public JsonValue data;
   public String sessionId;
   public int eventSize;

   public static EventEntity fromRequest(EventRequest request) {
      JsonValue data = request.data;
      String type = request.type.value;
      String eventId = request.eventId;
      String time = TimeFormat.format(request.timestamp);
      String sessionId = request.sessionId;
      // The size is the UTF-8 byte count of the serialized data, so a two-byte character counts
      // twice: {"a":"é"} is 9 characters but 10 bytes. request.data must be non-null.
      int eventSize = data.serialize(Boolean.FALSE).getBytes(StandardCharsets.UTF_8).length;
      EventEntity entity = new EventEntity();
      entity.type = type;
      entity.eventId = eventId;
      entity.time = time;
      entity.data = data;
      entity.sessionId = sessionId;
      entity.eventSize = eventSize;
      return entity;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else if (other == null || EventEntity.class != other.getClass()) {
         return false;
      } else {
         EventEntity entity = (EventEntity)other;
         if (this.eventSize != entity.eventSize
            || !Objects.equals(this.type, entity.type)
            || !Objects.equals(this.eventId, entity.eventId)
            || !Objects.equals(this.time, entity.time)
            || !Objects.equals(this.data, entity.data)
            || !Objects.equals(this.sessionId, entity.sessionId)) {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public int hashCode() {
      // The leading 0 matches the fixed id=0 in toString, and because hashing uses the same six
      // fields as equals, equal entities hash alike.
      return Objects.hash(new Object[]{0, this.type, this.eventId, this.time, this.data, this.sessionId, this.eventSize});
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("EventEntity{id=0, type='");
      sb.append(this.type);
      sb.append('\'');
      sb.append(", eventId='");
      sb.append(this.eventId);
      sb.append('\'');
      sb.append(", time=");
      sb.append(this.time);
      sb.append(", data='");
      // This calls serialize on data, so an entity with null data throws here rather than printing
      // null.
      sb.append(this.data.serialize(Boolean.FALSE));
      sb.append('\'');
      sb.append(", sessionId='");
      sb.append(this.sessionId);
      sb.append('\'');
      sb.append(", eventSize=");
      return ViewHelpers.appendAndBuild(sb, this.eventSize, '}');
   }
}
