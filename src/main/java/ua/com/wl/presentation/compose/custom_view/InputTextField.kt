/*
 * A stateless field: the caller owns value and must feed onValueChange results back into it, or
 * typing shows no change. The tag and the placeholder reuse the style in gray and light gray.
 */
package ua.com.wl.presentation.compose.custom_view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A text field under its tag text, showing the placeholder while empty. */
@Composable
fun InputTextField(
    tagText: String,
    textStyle: TextStyle,
    placeholderText: String,
    isMultiline: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
) = Column {
    BasicText(tagText, style = textStyle.copy(color = Color.Gray))
    BasicTextField(value, onValueChange, textStyle = textStyle, singleLine = !isMultiline) { field ->
        Box {
            // Drawn before the field in the same Box, so the field's text and cursor sit on top of
            // it.
            if (value.isEmpty()) BasicText(placeholderText, style = textStyle.copy(color = Color.LightGray))
            field()
        }
    }
}
