/*
 * Lays out a doctor's profile in one padded column: a header row, then a clinic block, then a call
 * section. The header pairs a 64 dp circle with the name, a line joining specialization and
 * qualification, and the experience. The clinic name and a joined address line come next. contact
 * and activity go unchanged to CallDoctorSection.
 */
package com.ralnedor.afterLoginScreens

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily

/**
 * The doctor's profile inside the details card. The photo is a plain circle; nothing is fetched
 * from profileImageUrl.
 */
@Composable
fun DoctorProfileCardContent(
    profileImageUrl: String,
    name: String,
    qualification: String,
    specialization: String,
    experience: String,
    clinicName: String,
    address: String,
    place: String,
    contact: String,
    activity: Activity?
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(GootooThemeBlue, CircleShape)
            )
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(name, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = PoppinsFontFamily)
                // The two values are joined with a comma and a space, so "Cardiology" and "MBBS"
                // give "Cardiology, MBBS". If one value is empty, the separator still shows.
                Text("$specialization, $qualification", fontFamily = PoppinsFontFamily)
                Text("Experience: $experience", fontFamily = PoppinsFontFamily)
            }
        }
        Spacer(Modifier.height(12.dp))
        Text(clinicName, fontWeight = FontWeight.SemiBold, fontFamily = PoppinsFontFamily)
        // Address and place are joined the same way, so "Street" and "Town" give "Street, Town".
        Text("$address, $place", fontFamily = PoppinsFontFamily)
        Spacer(Modifier.height(12.dp))
        // activity may be null here, and this card only passes it on.
        CallDoctorSection(contact, activity)
    }
}
