/*
 * The base text style, in the primary text color at 16sp; it is composable because it reads a
 * color resource.
 */
package ua.com.wl.presentation.compose.text_style

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import io.uployal.shoshovegan.R

@Composable
fun textStyle(): TextStyle = TextStyle(color = colorResource(R.color.color_text_primary), fontSize = 16.sp)
