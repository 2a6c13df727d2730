package airship

import com.urbanairship.UAirship

/**
 * Holds the [airship] instance.
 */
class AirshipHolder(val airship: UAirship)
