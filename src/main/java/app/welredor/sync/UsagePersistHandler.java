/*
 * Callback for a usage persist result: variant 0 reports a Throwable through the owner's
 * errorReporter, naming the usage map, and any other variant logs a List through the owner's
 * logger.
 */
package app.welredor.sync;

import java.util.LinkedHashMap;
import java.util.List;

import app.bugreport.util.BugReportUtils;

import app.dispatch9.DispatchFunction0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UsagePersistHandler implements Function1 {
  public final int variant;
  public final UsageSyncState owner;
  public final LinkedHashMap usage;

  public UsagePersistHandler(UsageSyncState owner, LinkedHashMap usage, int variant) {
    this.variant = variant;
    this.owner = owner;
    this.usage = usage;
  }

  @Override
  public final Object invoke(Object dataOrException) {

    switch (variant) {
      case 0:
        Throwable e = (Throwable) dataOrException;
        // The map's string form is concatenated into the message.
        this.owner.errorReporter.report("Cannot persist tpd usage: " + this.usage, e);
        return Unit.INSTANCE;
      default:
        // The argument must be a List here, or the cast throws ClassCastException.
        DispatchFunction0 usage = new DispatchFunction0(7, this.usage, (List) dataOrException);
        BugReportUtils.logWelredorInternalInfo(this.owner.logger, usage);
        return Unit.INSTANCE;
    }
  }
}
