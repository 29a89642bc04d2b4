/*
 * Draws the home screen shown after login: a search field, a location dropdown, a row of
 * specialization chips and a list of doctor cards. Every value it shows comes from state handles
 * passed in by the caller, and user choices are written straight back into those same handles
 * (searchQuery, selectedLocation, selectedSpecialization). The doctor list is displayed as given;
 * this code does no filtering of its own. The caller renders it by calling invoke with the
 * scaffold's padding. The open or closed flag of the dropdown is the only state kept locally.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.ralnedor.gootoo.ui.theme.CardColor
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily

/**
 * screenWidth is a bare Float that is scaled into dp for the side padding. filteredDoctors is a
 * plain List fixed at construction, so invoke always shows the list this instance was built with.
 */
internal class HomeScreenContent(
    private val screenWidth: Float,
    private val searchQuery: MutableState<String>,
    private val selectedLocation: MutableState<String?>,
    private val locations: MutableState<List<String?>>,
    private val specializationMap: Map<String, List<String>>,
    private val selectedSpecialization: MutableState<String?>,
    private val filteredDoctors: List<Doctor>,
    private val isLoading: State<Boolean>,
    private val navController: NavController
    ) {
        /**
         * As an operator, invoke lets the caller write content(paddingValues) as if the instance
         * were a composable function.
         */
        @Composable
        operator fun invoke(paddingValues : PaddingValues){
        // The outer column paints the blue background before any padding is applied, so the
        // scaffold's padded area is blue as well.
        Column(modifier = Modifier.background(color = GootooThemeBlue)) {
    // The scaffold padding is applied first, then a side inset of 3% of screenWidth. For example,
    // a width of 360 gives 10.8.dp on each side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = (screenWidth * 0.03f).dp, vertical = 0.dp)
    ) {
        Divider(color = Color.White)
        Spacer(modifier = Modifier.height(8.dp))
        // Each keystroke is stored in searchQuery, and the field reads its value back from that
        // same state. Any other writer to searchQuery therefore changes the visible text.
        BasicTextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFEFEFEF), MaterialTheme.shapes.small)
                .padding(horizontal = 12.dp, vertical = 12.dp),
            textStyle = TextStyle(fontSize = 16.sp),
            singleLine = true,
            decorationBox = { innerTextField ->
                // Hint shown while the query is empty
                if (searchQuery.value.isEmpty()) {
                    Text(text = "Search by doctor name", color = Color.Gray)
                }
                innerTextField()
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = Color.White)
        Spacer(modifier = Modifier.height(4.dp))
        // remember keeps this flag across recompositions but not across configuration changes. The
        // outer box, the label and the arrow button each set it to true.
        var expanded: Boolean by remember { mutableStateOf(value = false) }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(CardColor)
                .clickable { expanded = true }
        ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        Row(modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Select your location \uD83D\uDCCD: ",
                modifier = Modifier
                    .clickable { expanded = true },
                fontWeight = FontWeight.SemiBold,
                fontFamily = PoppinsFontFamily
            )
            Box {
                IconButton(onClick = { expanded = true }) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = "Select location"
                    )
                }
                // A tap outside the menu or a back press triggers onDismissRequest, which closes
                // the menu without changing the selection.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // One item is built per entry, in list order, and duplicates appear twice. A
                    // null entry is labelled "All", and choosing it stores null in
                    // selectedLocation.
                    locations.value.forEach { location ->
                        DropdownMenuItem(
                            onClick = {
                                selectedLocation.value = location
                                expanded = false
                            },
                            text = { Text(location ?: "All") }
                        )
                    }
                }
            }
            // Shows the current choice and falls back to "All" when it is null, matching the label
            // of the null menu item.
            Text(
                text = selectedLocation.value ?: "All",
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        }
    }
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Only the keys of specializationMap are used, in the map's own iteration
                        // order. Tapping a chip sets it as selected, and tapping it again keeps it
                        // selected, so a choice cannot be cleared here.
                        items(specializationMap.keys.toList()) { specialization ->
                            SpecializationCard(
                                name = specialization,
                                onClick = { selectedSpecialization.value = specialization },
                                isSelected = selectedSpecialization.value == specialization
                            )
                        }
                    }
        }
        Spacer(modifier = Modifier.height(16.dp))
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Loading takes priority over the list: five placeholder cards are shown even if
            // filteredDoctors already holds entries.
            if (isLoading.value) {
                items(5) {
                    DoctorCardShimmer()
                }
            } else if (filteredDoctors.isEmpty()) {
                // The empty message appears only once loading has finished and the list has no
                // doctors.
                item {
                    Text(
                        text = "No doctors found.",
                        modifier = Modifier.padding(16.dp),
                        color = Color.Gray
                    )
                }
            } else {
                // A doctor with a null or empty id gets a card that does nothing when tapped.
                // Otherwise an id of "abc" navigates to the route "doctorDetail/abc".
                items(filteredDoctors) { doctor ->
                    DoctorCard(
                        doctor = doctor,
                        onClick = {
                            if (!doctor.id.isNullOrEmpty()) {
                                navController.navigate("doctorDetail/${doctor.id}")
                            }
                        }
                    )
                }
            }
        }
    }
}
}
    }
