package app.flow7;

import anr.ConfigHolder;
import app.continuation2.CoroutineContinuation;

public final class ResumeOwnerR extends CoroutineContinuation {
   /**
    * The delay, config, platform and step survive the suspension here, not in the method's
    * parameters.
    */
   public long delayMillis;
   public Object result;
   public int label;
   public final SourceSpec this$0;
   public ConfigHolder config;
   public PlatformInfo platform;
   public SourceSpec step;

   public ResumeOwnerR(SourceSpec owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // Zero and null are placeholders; schedule must read the real values from these fields when
      // resumed.
      Object outcome = this.this$0.schedule(0L, null, null, this);
      return outcome;
   }
}
