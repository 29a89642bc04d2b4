/*
 * Renders a full-width, rounded, elevated card with a shimmer animation whose only content is
 * invisible text, so the card takes on the height of one text line without showing anything.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

@Composable
fun DoctorCardShimmer() {
    val shape = RoundedCornerShape(12.dp)
    val elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)

    // Placeholder card with a shimmer effect shown while doctor data loads
    Card(
        modifier = Modifier.fillMaxWidth()
            .shimmer()
            .padding(horizontal = 8.dp),
        shape = shape,
        elevation = elevation
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column {
                // Transparent text still takes up layout space, so it gives the card its height
                // while nothing readable appears; the string itself is never seen.
                Text("hello", color = Color.Transparent)
            }
        }
    }


}
