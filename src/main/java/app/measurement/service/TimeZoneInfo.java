/*
 * Reads the default calendar and locale to cache the device's current UTC offset in minutes and a
 * lowercase language-country tag, which the getters return after calling ensureInitialized().
 */
package app.measurement.service;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeZoneInfo extends ClientComponent
{
	public long utcOffsetMinutes;
	
	public String localeTag;
	
	@Override
    public final boolean updateLocaleInfo()
    {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Zone offset plus daylight-saving offset, in milliseconds; for example 3600000 + 3600000
        // = 7200000 ms becomes 120 minutes on the next line.
        int offsetMillis = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        utcOffsetMinutes = timeUnit.convert(offsetMillis, TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Locale.ENGLISH keeps lowercasing independent of the default locale; an empty country
        // yields a tag like "en-".
        String lowerCase = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String lowerCase2 = locale.getCountry().toLowerCase(Locale.ENGLISH);
        StringBuilder sb = new StringBuilder(lowerCase.length() + 1 + lowerCase2.length());
        sb.append(lowerCase);
        sb.append("-");
        sb.append(lowerCase2);
        localeTag = sb.toString();
        return false;
    }
	
	
	/**
     * Gets the current time zone offset
     * @return The current time zone offset on UTC in minutes
     */
  public final long getUtcOffsetMinutes() {
		ensureInitialized();
		return utcOffsetMinutes;
	}

public final String getLocaleTag() {
		ensureInitialized();
		return localeTag;
	}

	public TimeZoneInfo(AppMeasurement service) {
		super(service);
	}
	
}
