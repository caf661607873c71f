/*
 * Shows a Material dialog with a title, a message and two buttons, each calling its own callback
 * when pressed. The dialog is returned already shown, so the caller can dismiss it.
 */
package ua.com.wl.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun showMaterialDialog(
    context: Context, title: String, message: String, positive: String, negative: String,
    onNegative: () -> Unit, onPositive: () -> Unit
): AlertDialog = MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message)
    .setPositiveButton(positive) { _, _ -> onPositive() }
    .setNegativeButton(negative) { _, _ -> onNegative() }
    .show()
