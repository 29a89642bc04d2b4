/*
 * Draws one chip per time slot, styling each as booked, selected or available. A slot counts as
 * booked when its start-end key is in bookedSlotKeys, and booked wins over selected in every style
 * choice. Taps reach onSlotSelected only when selection is enabled and the slot is not booked. The
 * chip never changes its own selection, so the caller must pass the new selectedSlot back in.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlin.Pair

class SlotChipContent(
    private val slots: List<Pair<String, String>>,
    private val bookedSlotKeys: Set<String>,
    private val selectedSlot: Pair<String, String>?,
    private val enableSelection: Boolean,
    private val onSlotSelected: (Pair<String, String>) -> Unit
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        slots.forEach { (start, end) ->

            val bookingKey = "$start-$end"
            val isBooked = bookingKey in bookedSlotKeys
            // Pair equality compares both strings, so a slot that shares only its start with the
            // selection is not selected.
            val isSelected = selectedSlot == (start to end)

            // A slot that is both booked and selected is drawn as booked, since isBooked is
            // checked first here and in each style below.
            val chipBackground =
                when {
                    isBooked -> Color.Gray.copy(alpha = 0.3f) // Already booked
                    isSelected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) // User selected
                    else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.08f) // Available
                }

            // Available chips get a zero-width border, so only booked and selected chips show an
            // outline.
            val borderWidth =
                when {
                    isBooked -> 1.dp
                    isSelected -> 2.dp
                    else -> 0.dp
                }

            val borderColor =
                when {
                    isBooked -> Color.Gray
                    isSelected -> MaterialTheme.colorScheme.primary
                    else -> Color.Transparent
                }

            val textColor =
                when {
                    isBooked -> Color.Gray
                    isSelected -> MaterialTheme.colorScheme.primary
                    else -> MaterialTheme.colorScheme.onSurface
                }

            Box(
                modifier =
                    Modifier
                        .background(
                            color = chipBackground,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .border(
                            width = borderWidth,
                            color = borderColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .then(
                            if (enableSelection && !isBooked) {
                                Modifier.clickable { onSlotSelected(start to end) }
                            } else {
                                Modifier
                            }
                        ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "$start - $end",
                    color = textColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
