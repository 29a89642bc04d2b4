/*
 * Defines a font family built from one font resource, poppins_regular, for text styles to use.
 */
package com.ralnedor.gootoo.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.ralnedor.gootoo.R

val PoppinsFontFamily = FontFamily(Font(R.font.poppins_regular))
