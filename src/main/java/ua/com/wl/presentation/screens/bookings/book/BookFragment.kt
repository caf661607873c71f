/*
 * Drives the booking form: taps open dialogs whose results go to the view model as BookUiEvents,
 * and the button submits. uiState carries one-shot outcomes, either navigation to the created
 * booking or an alert, and is reset to null once handled so a recreated view does not replay them.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import io.uployal.shoshovegan.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.BindingFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.databinding.FragmentBookBinding
import ua.com.wl.dlp.databinding.FragmentBookBindingImpl
import ua.com.wl.utils.normalizeTime

@Injectable
class BookFragment : BindingFragment<FragmentBookBinding, BookFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configurator: Configurator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as FragmentBookBindingImpl
        binding.dateText.setOnClickListener { pickDateAndTime() }
        binding.timeText.setOnClickListener { pickDateAndTime() }
        binding.guestsText.setOnClickListener {
            val input = EditText(it.context)
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.setText(viewModel?.bookingShop?.value?.bookingParams?.guests)
            dialog(getString(R.string.book_tip_select_guests), input) { viewModel?.onEvent(BookUiEvent.GuestsCount(input.text.toString())) }
        }
        binding.bookButton.setOnClickListener { viewModel?.onEvent(BookUiEvent.SUBMIT) }
        viewModel?.uiState?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BookUiState.Created -> NavHostFragment.findNavController(this).navigate(BookFragmentDirections.Booking(state.bookingId))
                is BookUiState.Alert -> dialog(state.title, null, state.message)
                else -> return@observe
            }
            // The null also comes back to this observer and falls to the else branch.
            viewModel?.uiState?.value = null
        }
    }

    private fun dialog(title: String?, view: View?, message: String? = null, onOk: () -> Unit = {}) = AlertDialog.Builder(requireContext())
        .setTitle(title).setMessage(message).setView(view).setPositiveButton(android.R.string.ok) { _, _ -> onOk() }.show()

    /** The next 30 days and half-hour times; on today a time earlier than now moves to the next slot, or to the next date when none is left. */
    private fun pickDateAndTime() {
        val is12h = configurator.is12HTimeFormat()
        fun format(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.US).format(date)
        // Zero-padded 24-hour text sorts like time, which the > and == comparisons below rely on.
        val now = format("HH:mm", Date())
        val days = Calendar.getInstance().let { cal -> List(30) { cal.time.also { cal.add(Calendar.DATE, 1) } } }
        val dates = days.map { format("yyyy-MM-dd", it) }.toTypedArray()
        // 48 half-hour slots from midnight: index 15 is 15/2 = 7 h and 15%2*30 = 30 min, i.e.
        // 7:30; only the time part of the 1900 date is shown.
        val times = Array(48) { format(if (is12h) "h:mm a" else "HH:mm", Date(0, 0, 1, it / 2, it % 2 * 30)) }
        val params = viewModel?.bookingShop?.value?.bookingParams
        // -1 once no later slot is left today, e.g. at 23:40.
        val later = times.indexOfFirst { it.normalizeTime(is12h) > now }
        // A null or unknown stored date gives -1, which is raised to 0 (today), or to 1 (tomorrow)
        // when today has no slot left.
        val datePicker = picker(days.map { format("dd/MM", it) }.toTypedArray(), dates.indexOf(params?.date).coerceAtLeast(if (later < 0) 1 else 0))
        // Uses the stored time, else the slot equal to now, else the next one; a -1 here becomes
        // index 0 in picker.
        val timePicker = picker(times, times.indexOfFirst { it.normalizeTime(is12h) == (params?.time ?: now) }.takeIf { it >= 0 } ?: later)
        val activity = requireActivity()
        // Each picker's listener is also given the other picker, the date and time lists, today's
        // date and now.
        timePicker.setOnValueChangedListener(PickerSyncListener(activity, dates, datePicker, dates[0], times, configurator, now))
        datePicker.setOnValueChangedListener(PickerSyncListener(activity, dates, dates[0], times, timePicker, configurator, now))
        dialog(null, LinearLayout(activity).apply { addView(datePicker); addView(timePicker) }) {
            // Runs only on OK; the time is sent normalized rather than as displayed.
            viewModel?.onEvent(BookUiEvent.DateAndTimeFrom(dates[datePicker.value], times[timePicker.value].normalizeTime(is12h)))
        }
    }

    private fun picker(values: Array<String>, index: Int) = NumberPicker(requireContext()).apply {
        // minValue stays 0, so picker values are indexes into values.
        maxValue = values.size - 1
        displayedValues = values
        value = index.coerceAtLeast(0)
    }

    override fun getLayoutId(): Int = R.layout.fragment_book

    override fun initBindingVariables() {}

    override fun createViewModel(binding: FragmentBookBinding): BookFragmentVM =
        ViewModelProvider(this, viewModelFactory)[BookFragmentVM::class.java]
}
