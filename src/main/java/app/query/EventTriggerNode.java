/*
 * Boolean node that looks up a flag at attributes[sourceKey][targetKey] in the context and returns
 * it. It fires context.onEvent with the two keys and the event name when the flag is true or
 * alwaysFire is set. getOperation and getMonoid return the objects given to the constructor.
 */
package app.query;

import app.delegates.ContentDelegate;
import app.delegates.MultiHolder;

import com.google.android.gms.internal.measurement.d4_2;

import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class EventTriggerNode implements Node {
  public final ContentDelegate monoid;
  public final Aggregator operation;
  public final boolean alwaysFire;
  public final String eventName;
  public final String sourceKey;
  public final String targetKey;

  public EventTriggerNode(ContentDelegate monoid, Aggregator operation, MultiHolder holder, 
                          String sourceKey, String targetKey, boolean alwaysFire, String eventName) {
    this.sourceKey = sourceKey;
    this.targetKey = targetKey;
    this.alwaysFire = alwaysFire;
    this.eventName = eventName;
    this.monoid = monoid;
    this.operation = operation;
  }

  @NotNull
  @Override
  public NodeOperation getOperation() {
    return this.operation;
  }

  @NotNull
  @Override
  public EvalValue evaluate(EvalContext context, Object input) {
    Unit unitInput = (Unit)input;

    Map firstLevel = context.attributes;
    Map secondLevel = (Map)firstLevel.get(this.sourceKey);
    // A missing outer map or inner entry reads as false; a non-Boolean entry throws
    // ClassCastException.
    Boolean value = secondLevel != null ? (Boolean)secondLevel.get(this.targetKey) : null;
    boolean isValid = false;
    if (value != null) {
      isValid = value;
    }
    // With alwaysFire set, the callback runs even when false is returned.
    if (this.alwaysFire || isValid) {
      context.onEvent.invoke(this.sourceKey, this.targetKey, this.eventName);
    }

    return d4_2.i(isValid);
  }

  @NotNull
  @Override
  public Monoid getMonoid() {
    return this.monoid;
  }
}
