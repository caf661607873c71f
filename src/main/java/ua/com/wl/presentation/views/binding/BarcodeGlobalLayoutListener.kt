/*
 * Layout listener that draws a barcode bitmap into an image view after a layout pass. The bounds,
 * content and format are fixed at construction, and the barcode size depends only on whether the
 * format is QR.
 */
package ua.com.wl.presentation.views.binding

import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import io.uployal.shoshovegan.R
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.properties.Configurator.BarcodeFormat.QR
import ua.com.wl.utils.barcodeBitmap

class BarcodeGlobalLayoutListener(private val boundsWidth: Int,
								  private val boundsHeight: Int,
								  private val view: AppCompatImageView,
								  private val content: String,
								  private val format: Configurator.BarcodeFormat
): ViewTreeObserver.OnGlobalLayoutListener
{
	override fun onGlobalLayout()
	{
		// The listener removes itself first, so each registration renders at most once and later
		// layouts do not redraw the image.
		view.viewTreeObserver.removeOnGlobalLayoutListener(this)

		val isBarcodeQR = format == QR

		// QR codes are square at 230dp by 230dp, while other formats are 235dp wide and 130dp
		// tall.
		val width: Int = when
		{
			format == QR -> view.resources.getDimensionPixelSize(R.dimen.unit_dp_230)
			else -> view.resources.getDimensionPixelSize(R.dimen.unit_dp_235)
		}

		val height: Int = when
		{
			isBarcodeQR -> view.resources.getDimensionPixelSize(R.dimen.unit_dp_230)
			else -> view.resources.getDimensionPixelSize(R.dimen.unit_dp_130)
		}

		// A non-positive size skips rendering, and a null bitmap leaves the current image
		// unchanged.
		if((width > 0) && (height > 0))
		{
			barcodeBitmap(
				barcodeWidth = width,
				barcodeHeight = height,
				boundsWidth = boundsWidth,
				boundsHeight = boundsHeight,
				barcodeFormat = format,
				content = content
			)?.let() { view.setImageBitmap(it) }
		}
	}
}
