/*
 * Session task whose execute step does nothing; construction only forwards context and config to
 * BaseSessionTask.
 */
package app.session3;

import android.content.Context;

import tasks.BaseSessionTask;
import tasks.TaskConfig;

public final class PassiveSessionTask extends BaseSessionTask {

   public PassiveSessionTask(Context context, TaskConfig config) {
      super(context, config);
   }

   @Override
   public final void execute() {
   }
}
