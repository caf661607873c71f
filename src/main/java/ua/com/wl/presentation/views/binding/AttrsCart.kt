/*
 * Binding adapter that writes a cart line as "count text - price". The count text uses a plural
 * form chosen from the count, and the price is bold and scaled to 1.1 times the size.
 */
package ua.com.wl.presentation.views.binding

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import io.uployal.shoshovegan.R
import ua.com.wl.utils.applySpan
import java.util.Locale

/* VIEWS */
@BindingAdapter("cartSummary", "cartItemsCount")
fun MaterialTextView.setCart(cartSummary: Float?, cartItemsCount: Int)
{
	// The 11..14 check comes first so that teens take the many form: 12 gives many, 111 gives
	// many, 21 gives singular, 23 gives few and 25 gives many.
	val unitsText: String = when
	{
		((cartItemsCount % 100) in 11..14) -> context.getString(R.string.OFFERS_COUNT_MANY_TEMPLATE, cartItemsCount)
		((cartItemsCount % 10) == 1) -> context.getString(R.string.OFFERS_COUNT_SINGULAR_TEMPLATE, cartItemsCount)
		((cartItemsCount % 10) in 2..4) -> context.getString(R.string.OFFERS_COUNT_FEW_TEMPLATE, cartItemsCount)
		else -> context.getString(R.string.OFFERS_COUNT_MANY_TEMPLATE, cartItemsCount)
	}

	// Locale.US keeps a dot as the decimal separator, so 12.5 becomes "12.50" before it is put
	// into the currency template.
	val summaryText: SpannableString = context.getString(
		R.string.currency_symbols,
		"%.2f".format(Locale.US, cartSummary)
	)
		.applySpan(StyleSpan(Typeface.BOLD))
		.applySpan(RelativeSizeSpan(1.1f))

	val spanned = SpannableStringBuilder().apply()
	{
		append(unitsText)
		append(" - ")
		append(summaryText)
	}

	// Wrapping the builder in a SpannedString gives the view an immutable copy of the text and its
	// spans.
	text = SpannedString(spanned)
}
