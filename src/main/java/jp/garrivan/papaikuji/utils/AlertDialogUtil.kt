/*
 * Builds and shows framework AlertDialogs in a single call each: a plain message with OK, an
 * OK-and-cancel confirmation, and a titled single-choice list. Every method shows its dialog
 * immediately and returns nothing, so callers react only through the listeners they pass in.
 */
package jp.garrivan.papaikuji.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object AlertDialogUtil {

    /**
     * Shows a message with an OK button
     */
    @JvmStatic
    fun showAlertDialog(context: Context, message: String?, onClickOk: DialogInterface.OnClickListener? = null) {
        // With a null listener, OK just closes the dialog.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onClickOk)
            .show()
    }

    /**
     * Shows a message with OK and cancel buttons
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        message: String?,
        onClickPositive: DialogInterface.OnClickListener?,
        onClickNegative: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onClickPositive)
            .setNegativeButton(android.R.string.cancel, onClickNegative)
            .show()
    }

    /**
     * Shows a list of items to choose one from
     */
    @JvmStatic
    fun showSelectDialog(
        context: Context,
        title: String,
        items: Array<String>,
        onSelect: DialogInterface.OnClickListener
    ) {
        // The tapped position arrives as the listener's which argument, and tapping an item closes
        // the dialog.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items, onSelect)
            .show()
    }
}
