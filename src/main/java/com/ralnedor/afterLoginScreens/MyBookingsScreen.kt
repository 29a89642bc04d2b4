/*
 * Shows the bookings held in MyBookingsViewModel on a blue background, with a Refresh button that
 * asks the view model to reload. The block under the button depends on the view model's state,
 * which is checked on every recomposition. Each booking card looks up its doctor's name in a
 * separate map keyed by doctor id.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily
import com.ralnedor.viewmodels.MyBookingsViewModel

@Composable
fun MyBookingsScreen(navController: NavController) {
    // viewModel() returns the same instance for this back stack entry on every recomposition, so
    // the view model's state persists while this screen is on the stack.
    val viewModel: MyBookingsViewModel = viewModel()
    // The value is copied into a local val so the when branch below can smart-cast it to a
    // non-null String. A property read through another object generally cannot be smart-cast.
    val errorMessage = viewModel.errorMessage

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(GootooThemeBlue)
            .padding(16.dp)
    ) {
        Spacer(modifier = Modifier.height(35.dp))
        Text("My Bookings", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = PoppinsFontFamily)
        Button(
            onClick = { viewModel.refresh() },
            colors = ButtonDefaults.buttonColors(containerColor = Color.White)
        ) {
            Text("Refresh", color = GootooThemeBlue, fontFamily = PoppinsFontFamily)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // The branches are tried in order. Loading wins over an error, an error wins over an empty
        // list, and the list shows only when no earlier branch applies. For example, if there is
        // an error message and bookings are present, only the message shows.
        when {
            viewModel.isLoading -> CircularProgressIndicator(color = Color.White)
            errorMessage != null -> Text(errorMessage, color = Color.White, fontFamily = PoppinsFontFamily)
            viewModel.userBookings.isEmpty() -> Text("No bookings yet.", color = Color.White, fontFamily = PoppinsFontFamily)
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(viewModel.userBookings) { booking ->
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            // If a booking's doctorId is not yet a key in doctorNames, the card
                            // shows "Loading..." in place of a name.
                            Text(
                                viewModel.doctorNames[booking.doctorId] ?: "Loading...",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = PoppinsFontFamily
                            )
                            Text("Token #${booking.tokenNumber}", fontFamily = PoppinsFontFamily)
                            Text(booking.session, fontFamily = PoppinsFontFamily)
                            Text(formatBookingDateTime(booking.timestamp), color = Color.Gray, fontFamily = PoppinsFontFamily)
                        }
                    }
                }
            }
        }
    }
}
