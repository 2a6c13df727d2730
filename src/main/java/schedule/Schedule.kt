/*
 * The weekly slots the app's timing reads, in GMT: the weekend (when the splash plays its weekend
 * animation) runs from Friday's 17:00 slot to Sunday's 23:00 slot.
 */
package schedule

import java.time.DayOfWeek

object Schedule {
    /** One weekly slot: a day and an hour of that day. */
    class Slot(val dayOfWeek: DayOfWeek, val hour: Int)

    val weekendStart = Slot(DayOfWeek.FRIDAY, 17)
    val weekendEnd = Slot(DayOfWeek.SUNDAY, 23)
}
