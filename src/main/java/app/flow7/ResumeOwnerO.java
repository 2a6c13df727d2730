package app.flow7;

import anr.ConfigHolder;
import app.continuation2.CoroutineContinuation;

public final class ResumeOwnerO extends CoroutineContinuation {
   /**
    * name, value and config are kept here so they survive the suspension inside loadValue.
    */
   public String name;
   public Object result;
   public String value;
   public int label;
   public final ConfigHolder this$0;
   public AudioModeButtons config;

   public ResumeOwnerO(ConfigHolder owner, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the suspend call resumes this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      // loadValue is static, so the owner is passed explicitly as the first argument.
      Object outcome = ConfigHolder.loadValue(this.this$0, null, null, null, this);
      return outcome;
   }
}
