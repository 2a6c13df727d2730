/*
 * Builds, only when invoked, one of two log texts about storing an identity, and $r8$classId picks
 * which. The value 0 gives the failure text for an identity past its expiry, and any other value
 * gives the success text. Both texts list the identity name, its value, its priority and its
 * expiry.
 */
package app.identify;

import java.util.Date;

import kotlin.jvm.functions.Function0;

// 身份持久化的日志消息
public final class IdentityLogMessage implements Function0 {

  public final /* synthetic */ int $r8$classId;
  public final String identityName;
  public final String identityValue;
  public final Integer priority;
  public final Date expiry;

  public /* synthetic */ IdentityLogMessage(
      String identityName, String identityValue, Integer priority, Date expiry, int i) {
    this.$r8$classId = i;
    this.identityName = identityName;
    this.identityValue = identityValue;
    this.priority = priority;
    this.expiry = expiry;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.$r8$classId) {
      case 0:
        // A null priority prints as "Lowest" and a null expiry as "Never". For example, with both
        // null the text ends in "- priority Lowest; expires Never". A non-null Date is appended
        // through its own string form.
        Object lowest = this.priority;
        if (lowest == null) {
          lowest = "Lowest";
        }
        Object never = this.expiry;
        if (never == null) {
          never = "Never";
        }
        return ai.belmetor.bug.s_2.b(
                "Unable to persist identity due to being past expiry for ",
                this.identityName,
                ": ",
                this.identityValue,
                " - priority ")
            .append(lowest)
            .append("; expires ")
            .append(never)
            .toString();
      default:
        // Same fallbacks as case 0, so the two messages differ only in their leading words.
        Object lowest2 = this.priority;
        if (lowest2 == null) {
          lowest2 = "Lowest";
        }
        Object never2 = this.expiry;
        if (never2 == null) {
          never2 = "Never";
        }
        return ai.belmetor.bug.s_2.b(
                "Persisted identity for ", this.identityName, ": ", this.identityValue, " - priority ")
            .append(lowest2)
            .append("; expires ")
            .append(never2)
            .toString();
    }
  }
}
