/*
 * Draws an About Us page as one column on the theme blue background, with a bold white headline
 * near the top and a white, rounded, elevated card spanning the width beneath it; it takes no
 * parameters and holds no state.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue

@Composable
fun AboutUsScreen() {

    // Padding comes after the background, so the blue fills the whole screen while the title and
    // card sit 16 dp in from each edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(GootooThemeBlue)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // ---- Title at Top Center ----
        Spacer(modifier = Modifier.height(35.dp))
        // Copies the theme's headlineMedium and overrides only color and weight, so the size still
        // follows the theme; the 20 dp bottom padding sets the gap above the card.
        Text(
            text = "About Us",
            style = MaterialTheme.typography.headlineMedium.copy(
                color = Color.White,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(bottom = 20.dp)
        )

        // ---- Card Below ----
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {

        }
    }
}
