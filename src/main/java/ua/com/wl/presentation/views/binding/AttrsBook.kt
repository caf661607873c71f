/*
 * Data binding adapters for the booking form. One puts either the chosen date or time or a grey
 * hint into a text view. The other hosts a Compose comment field inside a ComposeView. The comment
 * text lives in the view model's commentFlow: it is seeded once from the shop's booking comment,
 * edited by the field, and copied into viewModel.comment on each change.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import io.uployal.shoshovegan.R
import ua.com.wl.core.extensions.android.contextColor
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.custom_view.InputTextField
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.presentation.compose.utils.rememberFlag
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM

object AttrsBook
{
	val items = ArrayList<Any>()
	var enabled: Boolean = false

	@BindingAdapter("placeholderValue", "isDateHolder")
	@JvmStatic
	fun MaterialTextView.setPlaceholderText(value: String?, isDateHolder: Boolean)
	{
		// A null or empty value shows a hint in grey (the date tip when isDateHolder is true,
		// otherwise the time stub), while a set value is shown in the primary text colour.
		val textAndColor = if(value.isNullOrEmpty())
		{
			val textRes = when(isDateHolder)
			{
				true -> R.string.book_tip_select_date
				false -> R.string.book_stub_time
			}

			Pair(context.getString(textRes), context.contextColor(R.color.color_text_grey))
		}
		else
		{
			Pair(value.toString(), context.contextColor(R.color.color_text_primary))
		}

		val spannableString: SpannableString = SpannableString(textAndColor.first).apply()
		{
			// The colour span runs from 0 to the full length, and EXCLUSIVE_EXCLUSIVE keeps text
			// inserted at either edge from taking the colour.
			this.setSpan(ForegroundColorSpan(textAndColor.second), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		text = spannableString
	}

	@BindingAdapter("newOrderBookingVm", "newOrderShop")
	@JvmStatic
	fun ComposeView.setComment(viewModel: BookFragmentVM?, shop: Shop?)
	{
		// With no shop nothing is composed, so the view keeps whatever content it already had.
		if(shop == null)
		{
			return
		}

		// The composition is disposed when the view tree's lifecycle owner is destroyed, not when
		// the view is detached.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent()
		{
			val commentText by viewModel?.commentFlow!!.collectAsState()

			val focusManager = LocalFocusManager.current
			val focusedFlag by rememberFlag()

			// Keyed on Unit, this runs once when the content enters composition, so the shop's
			// comment overwrites the flow only then and not on recomposition.
			LaunchedEffect(Unit)
			{
				shop.bookingParams?.comment?.let()
				{
					viewModel?.commentFlow?.value = it
				}
			}

			// This reruns for each new commentText, keeping viewModel.comment equal to what is
			// shown in the field.
			LaunchedEffect(commentText)
			{
				viewModel?.comment = commentText
			}

			LaunchedEffect(focusedFlag)
			{
				if(focusedFlag)
				{
					focusManager.moveFocus(FocusDirection.Down)
				}
			}

			// onValueChange writes only to the flow, and the shown value returns through
			// collectAsState, so the flow is the field's single source of text.
			InputTextField(
				tagText = stringResource(R.string.COMMENT_FOR_ESTABLISHMENT),
				textStyle = textStyle(),
				placeholderText = stringResource(R.string.RESERVATION_COMMENT_PLACEHOLDER),
				isMultiline = true,
				value = commentText,
				onValueChange = { viewModel?.commentFlow?.value = it }
			)
		}
	}
}
