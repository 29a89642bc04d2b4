/*
 * Composable icon button with empty content that pops the navigation back stack on each tap.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class BackButtonContent(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = { navController.popBackStack() }) {}
    }
}
