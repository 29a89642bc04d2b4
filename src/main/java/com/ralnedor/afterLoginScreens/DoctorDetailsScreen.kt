/*
 * Shows a doctor's profile and lets a patient choose a time slot or book a queue token for a
 * session. DoctorDetailsScreen loads the doctor document from the Firestore "doctors" collection
 * and starts TokenDoctorDetailsViewModel and SlotBookingViewModel loading. It turns today's and
 * tomorrow's "availability" entries into start/end pairs and marks a slot booked when
 * SlotBookingViewModel reports it. TokenDoctorDetailsScreen reads session ranges and booking
 * counts from TokenDoctorDetailsViewModel and draws a SessionCard for each session. A card's book
 * button opens the dialog only from one hour before the session start, and the token is booked
 * only from the callback passed to startRazorpayPayment.
 */
package com.ralnedor.afterLoginScreens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily
import com.ralnedor.viewmodels.TokenDoctorDetailsViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import unnamed.SlotBookingViewModel

/**
 * Waits on the Firestore fetch and shows a spinner until it finishes, then renders nothing if no
 * document was stored. Otherwise it reads each profile field as a String, using "" when the field
 * is absent or of another type. Today's and tomorrow's slots are passed to DoctorDetailsContent,
 * whose returned lambda receives the Scaffold padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorDetailsScreen(
    doctorId: String,
    navController: NavController,
    patientId: String,
    viewModel: TokenDoctorDetailsViewModel = viewModel(),
    slotBookingViewModel: SlotBookingViewModel = viewModel()
) {
    val context = LocalContext.current
    val fireStore = FirebaseFirestore.getInstance()
    val firebaseAuth = FirebaseAuth.getInstance()
    // The signed-in user's uid is used as the patient id here, with "UnknownPatient" when no one
    // is signed in.
    val patientId = firebaseAuth.currentUser?.uid ?: "UnknownPatient"
    val bookedSlots by slotBookingViewModel.bookedSlots.collectAsState()
    // Only entries whose value is true count as booked, so a key mapped to false is shown as
    // available.
    val bookedSlotKeys = remember(bookedSlots) { bookedSlots.filterValues { it }.keys }

    val doctorState = remember { mutableStateOf<Map<String, Any>?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    val selectedSlot = remember { mutableStateOf<Pair<String, String>?>(null) }
    // The date uses device-locale digits in year-month-day form and is the key for the
    // availability listener. It is remembered once, so it keeps the day the screen was first
    // composed.
    val todaysDate = remember {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }


    // Rethrowing CancellationException lets a cancelled effect stop quietly instead of showing an
    // error toast. The finally block clears isLoading on success, failure and a missing document
    // alike, so the spinner never stays up.
    LaunchedEffect(doctorId) {
        try {
            viewModel.loadDoctorDetails(doctorId)
            val doc = fireStore.collection("doctors").document(doctorId).get().await()
            if (doc.exists()) {
                doctorState.value = doc.data
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Toast.makeText(context, "Failed to load doctor: ${e.message}", Toast.LENGTH_SHORT).show()
        } finally {
            isLoading.value = false
        }
    }

    // Adds offset days to now and returns the full English weekday, such as "Monday".
    // Locale.ENGLISH keeps the name independent of the device language, so it can match the day
    // keys of the availability map.
    fun dayName(offset: Int = 0): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, offset)
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH) ?: ""
    }

    // Remembered without keys, so both names keep the day of first composition even if the screen
    // stays open past midnight.
    val todayName = remember { dayName(0) }
    val tomorrowName = remember { dayName(1) }

    // Listen to today's slot availability
    LaunchedEffect(doctorId, todaysDate) {
        slotBookingViewModel.listenToAvailability(
            doctorId, todaysDate
        )
    }

    if (isLoading.value) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    // A document that is missing or failed to load leaves doctorState null, and the screen then
    // draws nothing below this point.
    val doctorData = doctorState.value ?: return

    val activity = context as? Activity
    val name = doctorData["name"] as? String ?: ""
    val profileImageUrl = doctorData["profileImageUrl"] as? String ?: ""
    val specialization = doctorData["specialization"] as? String ?: ""
    val qualification = doctorData["qualification"] as? String ?: ""
    val experience = doctorData["experience"] as? String ?: ""
    val clinicName = doctorData["clinicName"] as? String ?: ""
    val address = doctorData["address"] as? String ?: ""
    val contact = doctorData["contact"] as? String ?: ""
    // "city" is used only when "place" is absent. A "place" value that exists but is not a String
    // gives "".
    val place = (doctorData["place"] ?: doctorData["city"]) as? String ?: ""
    // Lowercased, so a stored "Token" arrives as "token".
    val availabilityType = (doctorData["availabilityType"] as? String)?.lowercase() ?: ""
    // availability maps weekday names to day maps whose "slots" entry is a list of maps holding
    // "startTime" and "endTime" strings.
    val availability = doctorData["availability"] as? Map<String, Any>

    val todaysAvailability = availability?.get(todayName) as? Map<String, Any>
    val tomorrowsAvailability = availability?.get(tomorrowName) as? Map<String, Any>

    // Each slot map becomes a start-to-end pair. Entries that are not maps, or that lack either
    // time string, are dropped, and a missing day or slot list gives an empty list.
    val todaysSlots = remember(todaysAvailability) {
        val list = todaysAvailability?.get("slots") as? List<*> ?: emptyList<Any>()
        list.mapNotNull {
            val slot = it as? Map<*, *>
            val start = slot?.get("startTime") as? String
            val end = slot?.get("endTime") as? String
            if (start != null && end != null) start to end else null
        }
    }
    val tomorrowsSlots = remember(tomorrowsAvailability) {
        val list = tomorrowsAvailability?.get("slots") as? List<*> ?: emptyList<Any>()
        list.mapNotNull {
            val slot = it as? Map<*, *>
            val start = slot?.get("startTime") as? String
            val end = slot?.get("endTime") as? String
            if (start != null && end != null) start to end else null
        }
    }

    // The back arrow navigates to the Await route and pops up to and including its existing entry,
    // so the back stack is left with one fresh Await entry.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Doctor Details") },
                navigationIcon = {
                    IconButton(onClick = {
                        navController.navigate(ScreenAfterLogin.Await.route) {
                            popUpTo(ScreenAfterLogin.Await.route) {
                                inclusive = true
                            }
                            launchSingleTop = true
                        }
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { paddingValues ->
        DoctorDetailsContent(
            todayName, todaysDate, availabilityType, todaysAvailability, todaysSlots, bookedSlotKeys,
            tomorrowName, tomorrowsAvailability, tomorrowsSlots, doctorId, patientId, viewModel,
            navController, profileImageUrl, name, qualification, specialization, experience,
            clinicName, address, place, contact, activity, selectedSlot, context, slotBookingViewModel
        )(paddingValues)
    }
}


/**
 * Formats epoch milliseconds in the device locale and time zone as abbreviated weekday, two-digit
 * day, abbreviated month, year and 12-hour time with AM/PM.
 */
fun formatBookingDateTime(timestamp: Long): String {
    val date = Date(timestamp)
    val format = SimpleDateFormat("EEE, dd MMM yyyy hh:mm a", Locale.getDefault())
    return format.format(date)
}

/**
 * A confirmation dialog stands between the button and the dialer. ACTION_DIAL opens the dialer
 * with the number filled in and does not place the call. With a null activity the confirm button
 * just closes the dialog.
 */
@Composable
fun CallDoctorSection(contact: String, activity: Activity?) {
    var showDialog by remember { mutableStateOf(false) }

    Column {
        Button(
            onClick = { showDialog = true },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = GootooThemeBlue)
        ) {
            Text("Call Doctor", color = Color.White, fontFamily = PoppinsFontFamily)
        }

        if (showDialog) {
            AlertDialog(
                onDismissRequest = { showDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDialog = false
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            // The contact string goes into a tel: URI as stored, with no
                            // reformatting.
                            data = Uri.parse("tel:$contact")
                        }
                        activity?.startActivity(intent)
                    }) {
                        Text(
                            "Call", color = GootooThemeBlue,
                            fontFamily = PoppinsFontFamily
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDialog = false }) {
                        Text(
                            "Cancel", color = Color.Red,
                            fontFamily = PoppinsFontFamily
                        )
                    }
                },
                title = {
                    Text(
                        "Call Doctor",
                        fontWeight = FontWeight.Bold,
                        fontFamily = PoppinsFontFamily
                    )
                },
                text = {
                    Text(
                        "Do you want to call the doctor?",
                        fontFamily = PoppinsFontFamily
                    )
                }
            )
        }
    }
}

/**
 * Draws one day's slots as wrapping chips. A chip reports a tap only when selection is enabled and
 * its slot is not booked.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SlotAvailabilitySection(
    dayLabel: String,
    slots: List<Pair<String, String>>,
    selectedSlot: Pair<String, String>?,
    onSlotSelected: (Pair<String, String>) -> Unit,
    enableSelection: Boolean,
    bookedSlotKeys: Set<String>
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(2.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(dayLabel, style = MaterialTheme.typography.titleSmall)
            Spacer(modifier = Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A slot counts as booked when bookedSlotKeys holds its start and end joined by
                // "-", with no spaces around the hyphen: "10:00 AM" to "10:30 AM" is looked up as
                // "10:00 AM-10:30 AM".
                slots.forEach { (start, end) ->
                    val isBooked = bookedSlotKeys.contains("$start-$end")
                    AssistChip(
                        onClick = {
                            if (enableSelection && !isBooked) onSlotSelected(start to end)
                        },
                        label = {
                            Text("$start - $end", fontFamily = PoppinsFontFamily)
                        },
                        leadingIcon = {
                            Text(
                                text = if (isBooked) "Booked" else "Available",
                                style = MaterialTheme.typography.labelSmall,
                                color = if (isBooked) Color.Red else Color.Green,
                                fontFamily = PoppinsFontFamily
                            )
                        },
                        enabled = enableSelection && !isBooked,
                        border = BorderStroke(
                            width = 2.dp,
                            color = when {
                                // The first matching case sets the border: a booked slot stays
                                // gray even if it equals selectedSlot, then the selected slot,
                                // then other selectable slots, then light gray when selection is
                                // off.
                                isBooked -> Color.Gray
                                selectedSlot == start to end -> GootooThemeBlue
                                enableSelection -> Color.Blue
                                else -> Color.LightGray
                            }
                        )
                    )
                }

            }
        }
    }
}

/**
 * Shows one SessionCard per session from the view model, or a red notice when the availability map
 * is empty. Booking calls viewModel.bookToken in a coroutine and navigates to the token
 * confirmation screen on success.
 */
@Composable
fun TokenDoctorDetailsScreen(
    doctorId: String,
    patientId: String,
    viewModel: TokenDoctorDetailsViewModel = viewModel(),
    navController: NavController
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The "Dr. " prefix is added unless the name already starts with "dr." in any letter case.
    val doctorName = viewModel.doctorName.collectAsState().value.let {
        if (it.startsWith("Dr.", ignoreCase = true)) it else "Dr. $it"
    }

    val specialization by viewModel.specialization.collectAsState()
    val experience by viewModel.experience.collectAsState()
    val qualification by viewModel.qualification.collectAsState()
    val clinicName by viewModel.clinicName.collectAsState()
    val place by viewModel.place.collectAsState()
    val profileImageUrl by viewModel.profileImageUrl.collectAsState()
    val availability by viewModel.availability.collectAsState()
    val bookings by viewModel.currentDayBookings.collectAsState()

    // While true, every SessionCard shows a spinner in place of its button, which blocks a second
    // booking during the request.
    val isBooking = remember { mutableStateOf(false) }
    val showAnimation = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        viewModel.loadDoctorDetails(doctorId)
    }

    if (availability.isEmpty()) {
        Text(
            "Doctor is unavailable today",
            color = Color.Red,
            fontFamily = PoppinsFontFamily
        )
    } else {
        // Each entry maps a session name to its start and end time strings. Sessions with no entry
        // in the bookings map show 0 booked.
        availability.forEach { (session, timeRange) ->
            val count = bookings[session] ?: 0
            val startTime = timeRange.first
            val endTime = timeRange.second
            val displayTime = "$startTime - $endTime"
            // Percent-encodes the range for the route, so the spaces and colons in "09:00 AM -
            // 12:00 PM" do not break the navigation path.
            val encodedTime = Uri.encode(displayTime)

            SessionCard(
                slot = session,
                time = displayTime,
                booked = count,
                sessionStartTime = startTime,
                isLoading = isBooking.value,
                onBook = {
                    isBooking.value = true
                    scope.launch {
                        // bookToken returns an ApiResponseState. A Success exposes the token
                        // document as a map, and a Failed exposes a message that is shown as a
                        // toast.
                        when (val result =
                            viewModel.bookToken(doctorId, patientId, session, context)) {
                            is ApiResponseState.Success -> {
                                val doc = result.data
                                // A tokenNumber that is absent or not an Int becomes -1.
                                val tokenNumber = doc["tokenNumber"] as? Int ?: -1
                                val currentToken = doc["currentToken"] as? String ?: "-"
                                val isEmergency = doc["isEmergency"] as? Boolean ?: false
                                val waitingCount = doc["waitingCount"] as? Int ?: 0

                                val minutesPerPatient = 15

                                // Calculate based on currentToken vs tokenNumber
                                val waitingTimeMinutes = if (currentToken == "-" || currentToken.toIntOrNull() == null) {
                                    waitingCount * minutesPerPatient
                                } else {
                                    val current = currentToken.toInt()
                                    if (tokenNumber <= current) 0
                                    else (tokenNumber - current) * minutesPerPatient
                                }

                                val formattedWaitingTime =
                                    if (waitingTimeMinutes < 60)
                                        "$waitingTimeMinutes Mins"
                                    else {
                                        val hrs = waitingTimeMinutes / 60
                                        val mins = waitingTimeMinutes % 60
                                        "${hrs}H ${mins}M"
                                    }

                                val emergencyText = if (isEmergency) "Yes" else "No"

                                val tokenDetails = "Doctor is present in the clinic " +
                                        "so you don't need to wait by your estimated time." +
                                        "But get more accurate time using below details."

                                // The route takes the last two digits of tokenNumber as the
                                // display number and sets emergency from the hundreds digit. For
                                // 112, the number shown is "12" and (112 / 100) % 10 is 1, so
                                // isEmergency is true. Popping Await inclusively removes this
                                // screen and Await from the back stack.
                                navController.navigate(
                                    ScreenAfterLogin.TokenConfirmedNotWaiting.createRoute(
                                        doctorName = doctorName,
                                        tokenNumber = "${tokenNumber % 100}",
                                        isEmergency = "${(tokenNumber / 100) % 10}" == "1",
                                        session = session,
                                        time = encodedTime,
                                        tokenDetails = tokenDetails,
                                        isFromFreshBook = true
                                    )
                                ) {
                                    popUpTo(ScreenAfterLogin.Await.route) {
                                        inclusive = true
                                    }
                                }
                            }
                            is ApiResponseState.Failed -> {
                                Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Reached after both the Success and Failed branches, so the book buttons
                        // come back after either outcome.
                        isBooking.value = false
                    }
                }
            )
        }
    }
    Spacer(modifier = Modifier.height(20.dp))
    if (showAnimation.value) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.Url(
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.firebasestorage.app/o/" +
                        "Animations%2Fappointment_running_in.json?alt=media&token=YOUR_DOWNLOAD_TOKEN"
            )
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                LottieAnimation(
                    modifier = Modifier
                        .size(300.dp),
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    color = GootooThemeBlue
                )
                Text(
                    "Token Booked Successfully",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = PoppinsFontFamily
                )
            }
        }
    }
}

/**
 * Shows one session's name, time range and booked count. It also shows either a book button or a
 * countdown to the moment booking opens, one hour before the session starts.
 */
@Composable
fun SessionCard(
    slot: String,
    time: String,
    booked: Int,
    sessionStartTime: String,
    isLoading: Boolean,
    onBook: () -> Unit
) {
    // The start time must be 12-hour text with AM/PM, such as "09:30 AM". English is used so the
    // AM/PM markers parse whatever the device language.
    val formatter = remember { SimpleDateFormat("hh:mm a", Locale.ENGLISH) }
    // The parsed time falls on the first day of the epoch, so today's year, month and day are set
    // onto it. Text that fails to parse falls back to the current moment, which makes the session
    // bookable at once.
    val sessionTimeMillis = remember(sessionStartTime) {
        val parsed = runCatching { formatter.parse(sessionStartTime) }.getOrNull() ?: Date()
        Calendar.getInstance().apply {
            timeInMillis = parsed.time
            val now = Calendar.getInstance()
            set(Calendar.YEAR, now.get(Calendar.YEAR))
            set(Calendar.MONTH, now.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
    }

    // Updated once a second by the effect below, and each update recomposes the card and
    // recomputes timeToBook.
    var currentTimeMillis by remember { mutableStateOf(System.currentTimeMillis()) }
    val oneHourInMillis = 60 * 60 * 1000L
    // Positive while more than an hour is left before the start. With a 10:00 AM start at 8:15 AM,
    // the value is 1 h 45 min minus 1 h, which is 45 minutes, so the card is not yet bookable.
    val timeToBook = sessionTimeMillis - currentTimeMillis - oneHourInMillis
    val isBookable = timeToBook <= 0

    LaunchedEffect(Unit) {
        while (!isBookable) {
            delay(1000)
            currentTimeMillis = System.currentTimeMillis()
        }
    }

    // Splits the remaining time into a clock reading, clamped at zero. In the example above, 45
    // minutes gives 0 hours, 45 minutes and 0 seconds, shown as "00:45:00".
    val hours = (timeToBook / oneHourInMillis).coerceAtLeast(0)
    val minutes = ((timeToBook / (1000 * 60)) % 60).coerceAtLeast(0)
    val seconds = ((timeToBook / 1000) % 60).coerceAtLeast(0)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFEFF4FF))
    ) {
        val context = LocalContext.current
        val activity = context as? Activity
        Column(Modifier.padding(16.dp)) {
            // Only the first character is uppercased, so "morning" is shown as "Morning".
            val formattedSlot = slot.replaceFirstChar { it.uppercase() }
            Text(formattedSlot, fontWeight = FontWeight.Bold, fontFamily = PoppinsFontFamily)
            Text("Time: $time", fontFamily = PoppinsFontFamily)
            Text("Booked tokens: $booked", fontFamily = PoppinsFontFamily)

            // When bookable, the card shows a spinner while any booking is running and the button
            // otherwise. Before that it shows the red countdown text.
            if (isBookable) {
                if (isLoading) {
                    CircularProgressIndicator(color = GootooThemeBlue)
                } else {
                    Button(
                        onClick = {
                            if (activity != null) {
                                // onBook runs only through the callback given to
                                // startRazorpayPayment, called with 30 as its second argument.
                                // With no Activity behind the context, the click does nothing.
                                startRazorpayPayment(activity, 30, {
                                    onBook()
                                })
                            }
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = GootooThemeBlue)
                    ) {
                        Text("Book Appointment", fontFamily = PoppinsFontFamily)
                    }
                }
            } else {
                Text(
                    "You can book token in %02d:%02d:%02d".format(
                        hours,
                        minutes,
                        seconds
                    ), color = Color.Red, fontWeight = FontWeight.SemiBold, fontFamily = PoppinsFontFamily
                )
            }
        }
    }
}

fun razorPayAPIKey(): String {
    val apiKeyId = "YOUR_RAZORPAY_KEY_ID"
    return apiKeyId
}

/**
 * Firebase sign-out runs before onSignOut, so the callback already sees no current user.
 */
@Composable
fun SignOutButton(onSignOut: () -> Unit) {
    Button(
        onClick = {
            FirebaseAuth.getInstance().signOut()
            onSignOut()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
    ) {
        Text("Sign Out", color = Color.White, fontFamily = PoppinsFontFamily)
    }
}
