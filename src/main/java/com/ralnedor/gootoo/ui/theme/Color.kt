/*
 * Two app colours, used by name from the theme and the screens.
 */
package com.ralnedor.gootoo.ui.theme

import androidx.compose.ui.graphics.Color

val GootooThemeBlue = Color(0xFF1565C0)

val CardColor = Color(0xFFE3F2FD)
