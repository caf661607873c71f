/*
 * Serves as the change listener for either a date picker or a time picker. The other picker of the
 * pair is held in the picker field. On each change it plays a short feedback. If the chosen date
 * equals dateToday and the chosen slot, once normalized, is earlier than currentTime, it moves the
 * time to the first later slot. If no later slot exists, it advances the date by one. Times are
 * compared as strings, so the check relies on normalizeTime producing text that sorts in time
 * order.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.app.Activity
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.system.SoundHelper
import ua.com.wl.utils.normalizeTime

// Keeps the selected time from being earlier than the current time when today's date is selected.
class PickerSyncListener(private val pickerKind: Int, private val context: Activity, private val serverFormatDates: Array<String>,
                         private val picker: NumberPicker , private val dateToday: String, private val serverFormatTimes: Array<String>,
                         private val configurator: Configurator, private val currentTime: String) :
    NumberPicker.OnValueChangeListener {

    /**
     * Kind 0 is attached to the time picker, and the stored picker is the date picker.
     */
    constructor(context: FragmentActivity, serverFormatDates: Array<String>, picker: NumberPicker, dateToday: String, serverFormatTimes: Array<String>, configurator: Configurator, currentTime: String): this(0, context, serverFormatDates, picker, dateToday, serverFormatTimes, configurator, currentTime)
    /**
     * Kind 1 takes the same arguments, but picker comes after serverFormatTimes instead of before
     * dateToday. It is attached to the date picker, and the stored picker holds the time.
     */
    constructor(context: FragmentActivity, serverFormatDates: Array<String>, dateToday: String, serverFormatTimes: Array<String>, picker: NumberPicker, configurator: Configurator, currentTime: String): this(1, context, serverFormatDates, picker, dateToday, serverFormatTimes, configurator, currentTime)

    override fun onValueChange(
        picker: NumberPicker?,
        oldVal: Int,
        newVal: Int
    ) {
        // In kind 1 the parameter is the date picker and this.picker is the time picker. The else
        // branch swaps these roles, so its indexes swap too.
        if (pickerKind == 1) {
            SoundHelper.playFeedback(context, 20L, true)
            // Example: today is chosen with slots 09:00 and 11:00, and currentTime is 10:30. Slot
            // 09:00 is earlier, so the time moves to index 1. A slot equal to currentTime is left
            // alone, yet the search below accepts only strictly later slots.
            if (serverFormatDates[picker!!.value] == dateToday && serverFormatTimes[this.picker.value].normalizeTime(configurator.is12HTimeFormat()) < currentTime) {
                // If no slot is later than now, today can't be booked and the next date is selected.
                val later = serverFormatTimes.indexOfFirst { it.normalizeTime(configurator.is12HTimeFormat()) > currentTime }
                if (later >= 0) this.picker.value = later else picker.value += 1
            }
        } else {
            SoundHelper.playFeedback(context, 20L, true)
            // This mirrors the kind 1 check with the roles swapped. Here the parameter picker
            // holds the time and this.picker holds the date.
            if (serverFormatDates[this.picker.value] == dateToday && serverFormatTimes[picker!!.value].normalizeTime(configurator.is12HTimeFormat()) < currentTime) {
                val later = serverFormatTimes.indexOfFirst { it.normalizeTime(configurator.is12HTimeFormat()) > currentTime }
                if (later >= 0) picker.value = later else this.picker.value += 1
            }
        }
    }

}
