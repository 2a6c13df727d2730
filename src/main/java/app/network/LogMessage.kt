/*
 * Builds log text lazily. Each instance holds an id and a type code, and calling it picks one
 * message template by that code and puts the id into it. Codes 0 to 4 describe stages of an
 * operation. The later codes cover embedded views, schedules, messages, conversion data and cached
 * assets. Because the class is a () -> String, all string joining happens only when the function
 * is called, not when the instance is made. That includes the map lookup for codes 8 and 9.
 */
package app.network

import app.collections.EmbeddedViewManagerImpl

/**
 * id is the text placed into the template and type selects the template; neither is checked, so
 * any string and any Int are accepted.
 */
internal class LogMessage(val id: String, val type: Int) : () -> String {
    override fun invoke(): String {
        // This is built on every call but read only by case 16, which puts the id after it and
        // closes the quote; for example, id x gives: No display request available for id: "x".
        val label = "No display request available for id: \""
        val string = when (type) {
            0 -> {
                val label1 = "Operation "
                val label2 = " cancelled"
                val name = this.id
                // Example: LogMessage("42", 0) yields "Operation 42 cancelled".
                val string = label1 + name + label2
                string
            }
            1 -> {
                "Operation " + this.id + " returning result"
            }
            2 -> {
                "Operation " + this.id + " finished"
            }
            3 -> {
                "Operation " + this.id + " waiting to return"
            }
            4 -> {
                "Operation " + this.id + " failed with exception. Retrying"
            }
            5 -> {
                val label6 = "Drawable "
                val label7 = " no longer exists."
                val id = this.id
                val string6 = label6 + id + label7
                string6
            }
            6 -> {
                val label10 = "Unable to add tags to "
                val label11 = " tag group when `channelTagRegistrationEnabled` is true."
                val name2 = this.id
                val string7 = label10 + name2 + label11
                string7
            }
            7 -> {
                val label12 = "Invalid color "
                val name3 = this.id
                val string8 = label12 + name3 + " "
                string8
            }
            // Codes 8 and 9 give the same text. The count is read from the shared
            // EmbeddedViewManagerImpl.pendingItems map at call time, so two calls can differ. If
            // the id has no entry, size is null and the text reads "Embedded view 'a' has null
            // pending", while a list of 3 gives "has 3 pending".
            8, 9 -> {
                val label15 = "Embedded view '"
                val label16 = "' has "
                val label17 = " pending"
                val name4 = this.id
                val mutableList = EmbeddedViewManagerImpl.pendingItems[name4]
                val i = mutableList?.size
                val string9 = label15 + name4 + label16 + i + label17
                string9
            }
            10 -> {
                val label18 = "Execution cancelled "
                val name5 = this.id
                val string10 = label18 + name5
                string10
            }
            11 -> {
                "Setting highlighted message: " + this.id
            }
            12 -> {
                "Showing error! " + this.id
            }
            13 -> {
                "Mark read and show message! " + this.id
            }
            14 -> {
                "Message already loaded: " + this.id
            }
            15 -> {
                "Loading message: " + this.id
            }
            16 -> {
                val label27 = "\""
                val id3 = this.id
                val string15 = label + id3 + label27
                string15
            }
            17 -> {
                val label28 = "Display request available for id: \""
                val label29 = "\""
                val id4 = this.id
                val string16 = label28 + id4 + label29
                string16
            }
            18 -> {
                val label30 = "Cancelling schedules with group "
                val label31 = ")"
                val id5 = this.id
                // This joins the same way as the + cases, only written with StringBuilder; the
                // output is the two labels around the id.
                StringBuilder().append(label30).append(id5).append(label31).toString()
            }
            19 -> {
                "Preprocessing delay " + this.id
            }
            20 -> {
                "Finished preprocessing delay " + this.id
            }
            21 -> {
                "Aborting processing schedule " + this.id + ", no longer in database."
            }
            22 -> {
                "Trigger data has changed since preprocessing, retrying " + this.id
            }
            23 -> {
                val label35 = "Processing triggered schedule "
                val name6 = this.id
                val string17 = label35 + name6
                string17
            }
            24 -> {
                val label36 = "Setting conversion metadata: "
                val name7 = this.id
                val string18 = label36 + name7
                string18
            }
            25 -> {
                val label37 = "Setting conversion send ID: "
                val name8 = this.id
                val string19 = label37 + name8
                string19
            }
            26 -> {
                val label38 = "Failed to restore cached asset! Directory does not exist! "
                val name9 = this.id
                val string20 = label38 + name9
                string20
            }
            27 -> {
                val label39 = "Failed to restore cached asset! "
                val id6 = this.id
                val string21 = label39 + id6
                string21
            }
            else -> {
                val label40 = "Failed to get cached asset url! "
                val id7 = this.id
                val string22 = label40 + id7
                string22
            }
        }
        return string
    }
}
