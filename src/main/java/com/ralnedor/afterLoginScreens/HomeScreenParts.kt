/*
 * Supplies the parts of the home screen's scaffold: doctor and specialization cards for the
 * content, a top bar and a drawer sheet for navigation, and a three-tab bottom bar. None of these
 * parts holds state of its own. The drawer state, coroutine scope, selected tab and click handlers
 * all come from the caller. The drawer and the bottom bar navigate by route strings, such as
 * "myBookings" and "aboutUs", and these must match the destinations registered in AppNavHost.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.ralnedor.gootoo.ui.theme.CardColor
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The whole card is the click target, and a click anywhere on it calls the caller's onClick. It
 * shows four Doctor fields, with the name in bold 18 sp and the place in grey.
 */
@Composable
fun DoctorCard(doctor: Doctor, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clickable(onClick = onClick),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(doctor.name, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = PoppinsFontFamily)
            Text(doctor.specialization, fontFamily = PoppinsFontFamily)
            Text(doctor.clinicName, fontWeight = FontWeight.SemiBold, fontFamily = PoppinsFontFamily)
            Text(doctor.place, color = Color.Gray, fontFamily = PoppinsFontFamily)
        }
    }
}

/**
 * Only isSelected decides whether the chip is selected. A click calls onClick but does not toggle
 * the chip, so the caller must change the value it passes in. Unselected chips use CardColor, and
 * a selected chip turns white with a blue label.
 */
@Composable
fun SpecializationCard(name: String, onClick: () -> Unit, isSelected: Boolean) {
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = { Text(name, fontFamily = PoppinsFontFamily) },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = CardColor,
            selectedContainerColor = Color.White,
            selectedLabelColor = GootooThemeBlue
        )
    )
}

/**
 * TopAppBar is marked experimental in Material 3, so the code needs this opt-in to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldTopBar(drawerState: DrawerState, scope: CoroutineScope) {
    // DrawerState.open is a suspending call that animates the drawer. For that reason, the menu
    // click launches it in the caller's scope instead of calling it directly.
    TopAppBar(
        title = { Text("Find a Doctor", color = Color.White, fontFamily = PoppinsFontFamily) },
        navigationIcon = {
            IconButton(onClick = { scope.launch { drawerState.open() } }) {
                Icon(Icons.Default.Menu, contentDescription = "Menu", tint = Color.White)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = GootooThemeBlue)
    )
}

/**
 * Both drawer items are always drawn unselected, and each click pushes its route onto the back
 * stack.
 */
@Composable
fun ModalDrawerSheetContent(navController: NavController) {
    Column(modifier = Modifier.padding(16.dp)) {
        NavigationDrawerItem(
            label = { Text("My Bookings", fontFamily = PoppinsFontFamily) },
            selected = false,
            onClick = { navController.navigate("myBookings") }
        )
        NavigationDrawerItem(
            label = { Text("About Us", fontFamily = PoppinsFontFamily) },
            selected = false,
            onClick = { navController.navigate("aboutUs") }
        )
        // Clears the back stack, so Back cannot return here after signing out
        SignOutButton(onSignOut = {
            navController.navigate("onBoardingScreen") {
                popUpTo(0) { inclusive = true }
            }
        })
    }
}

/**
 * A tab's index is its position in tabs: 0 is Home, 1 is My Bookings and 2 is About Us. Tapping
 * About Us sets selectedTab to 2 and navigates to "aboutUs". Tapping Home only sets 0, because its
 * route is null. The caller owns selectedTab, so the highlight survives when this bar recomposes.
 */
@Composable
fun ScaffoldBottomBar(selectedTab: MutableState<Int>, navController: NavController) {
    // Label, icon and route per tab; Home has no route because it is this screen
    val tabs = listOf(
        Triple("Home", Icons.Default.Home, null),
        Triple("My Bookings", Icons.Default.DateRange, "myBookings"),
        Triple("About Us", Icons.Default.Info, "aboutUs")
    )
    NavigationBar {
        tabs.forEachIndexed { index, (label, icon, route) ->
            NavigationBarItem(
                selected = selectedTab.value == index,
                onClick = {
                    selectedTab.value = index
                    route?.let { navController.navigate(it) }
                },
                icon = { Icon(icon, contentDescription = null) },
                label = { Text(label, fontFamily = PoppinsFontFamily) }
            )
        }
    }
}
