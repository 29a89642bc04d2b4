/*
 * Adds a Context extension that shows a toast, short unless another duration is given.
 */
package com.ralnedor.beforeLoginScreens

import android.content.Context
import android.widget.Toast

fun Context.showMsg(msg: String,  duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}
