/*
 * Builds confirmation cards from a title and a list of text lines. SlotConfirmationCard turns five
 * slot booking values into labelled lines under the title "Slot Booked" and passes them to
 * ConfirmationCard. ConfirmationCardVisible also uses ConfirmationCard, so both confirmations look
 * the same.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnedor.gootoo.ui.theme.CardColor
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily

@Composable
fun SlotConfirmationCard(
    doctorName: String,
    slotTime: String,
    bookingDate: String,
    bookingDateTime: String,
    patientId: String
) {
    // The lines appear in list order, so slotTime "10:00" shows as "Slot: 10:00".
    ConfirmationCard(
        "Slot Booked",
        listOf(
            "Doctor: $doctorName",
            "Slot: $slotTime",
            "Date: $bookingDate",
            "Booked on: $bookingDateTime",
            "Patient ID: $patientId"
        )
    )
}

/** The card both confirmation screens show: a bold title over one line per value. */
@Composable
internal fun ConfirmationCard(title: String, lines: List<String>) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                title,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                fontFamily = PoppinsFontFamily
            )
            // Each entry gets one Text, in list order, so an empty list leaves only the title. The
            // lines use the default size and colour, unlike the 22 sp black title.
            lines.forEach { Text(it, fontFamily = PoppinsFontFamily) }
        }
    }
}
