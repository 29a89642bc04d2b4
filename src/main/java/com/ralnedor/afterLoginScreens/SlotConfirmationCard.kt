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
import com.ralnedor.gootoo.ui.theme.poppinsFontFamily

@Composable
fun SlotConfirmationCard(
    doctorName: String,
    slotTime: String,
    bookingDate: String,
    bookingDateTime: String,
    patientId: String
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                "Slot Booked",
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                fontFamily = poppinsFontFamily
            )
            Text("Doctor: $doctorName", fontFamily = poppinsFontFamily)
            Text("Slot: $slotTime", fontFamily = poppinsFontFamily)
            Text("Date: $bookingDate", fontFamily = poppinsFontFamily)
            Text("Booked on: $bookingDateTime", fontFamily = poppinsFontFamily)
            Text("Patient ID: $patientId", fontFamily = poppinsFontFamily)
        }
    }
}
