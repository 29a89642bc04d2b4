package com.ralnedor.gootoo.ui.theme

// The screens use both spellings; these are the same values as in Color.kt and Type.kt.
val gootooThemeBlue = GootooThemeBlue
val poppinsFontFamily = PoppinsFontFamily
