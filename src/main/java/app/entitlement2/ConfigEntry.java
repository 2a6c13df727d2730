/*
 * Mutable pair of a string key and an IapSubscriptionStatus, both null until assigned.
 */
package app.entitlement2;

import app.iap.IapSubscriptionStatus;

public final class ConfigEntry {
   public String entryKey;
   public IapSubscriptionStatus entryValue;
}
