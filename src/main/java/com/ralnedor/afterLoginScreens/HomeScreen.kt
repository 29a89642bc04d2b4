/*
 * Shows the logged-in home screen, where doctors loaded through PatientHomeViewModel can be
 * searched and filtered, inside a navigation drawer and a scaffold with top and bottom bars. The
 * doctor list flows from the view model into two derived values: the location choices and the
 * filtered doctors. The search text and the tab, specialization and location choices are held as
 * MutableState and passed down whole, so child composables can write them, and each write
 * recomputes the filtered list. The drawer sheet and the top bar share one drawerState.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.viewmodels.PatientHomeViewModel
import unnamed.SetStatusBarColor

@Composable
fun HomeScreen(navController: NavController) {
    val viewModel: PatientHomeViewModel = viewModel()
    // Delegated with by, so doctorList reads the current value, while isLoading below stays a
    // State object because it is handed down unread.
    val doctorList by viewModel.doctorList.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    // Plain remember keeps these selections across recompositions but not across activity
    // recreation.
    val searchQuery = remember { mutableStateOf("") }
    val selectedTab = remember { mutableStateOf(0) }
    val selectedSpecialization = remember { mutableStateOf<String?>(null) }
    val selectedLocation = remember { mutableStateOf<String?>(null) }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    SetStatusBarColor(GootooThemeBlue, useDarkIcons = false)

    // The Unit key makes the fetch run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchDoctorsFromFirestore()
    }

    // Specialization filter -> keywords matched against a doctor's specialization
    val specializationMap = mapOf(
        "General Physician" to listOf("General Physician", "Physician", "Family Doctor", "GP"),
        "Dentist" to listOf("Dentist", "Dental", "Oral", "Tooth", "Teeth"),
        "Pediatrician" to listOf("Pediatrician", "Child Specialist", "Kids Doctor", "Children"),
        "Cardiologist" to listOf("Cardiologist", "Heart", "Cardio"),
        "Dermatologist" to listOf("Dermatologist", "Skin", "Cosmetic"),
        "Neurologist" to listOf("Neurologist", "Neuro", "Brain", "Nerves"),
        "Orthopedic" to listOf("Orthopedic", "Bone", "Joint", "Ortho"),
        "Psychiatrist" to listOf("Psychiatrist", "Mental Health", "Psychology", "Therapist")
    )

    // All non-blank cities and places, case-insensitively distinct and sorted
    val locations = remember(doctorList) {
        // Rebuilt whenever doctorList changes, and the first spelling met of a case-variant wins.
        // City and place share one list, so a value used as both appears once.
        // The leading null is the "All" entry, which clears the location filter.
        mutableStateOf<List<String?>>(
            listOf(null) + doctorList
                .flatMap { doctor ->
                    listOfNotNull(
                        doctor.city.trim().takeIf { it.isNotBlank() },
                        doctor.place.trim().takeIf { it.isNotBlank() }
                    )
                }
                .distinctBy { it.lowercase() }
                .sortedBy { it.lowercase() }
        )
    }

    // Recomputed only when one of these four keys changes; specializationMap is rebuilt each
    // recomposition but has fixed content.
    val filteredDoctors = remember(searchQuery.value, selectedSpecialization.value, selectedLocation.value, doctorList) {
        // The query is not trimmed, so an all-space query matches everyone, but a leading space
        // must match literally.
        val safeQuery = searchQuery.value
        val safeSpecialization = selectedSpecialization.value
        // Trimmed and lowercased to compare with each doctor's city and place, normalized the same
        // way.
        val safeLocation = selectedLocation.value?.trim()?.lowercase()
        doctorList.filter {
            // Example: the query "cardio" keeps a doctor whose specialization is "Cardiologist".
            val matchesSearch = safeQuery.isBlank() || it.name.contains(safeQuery, ignoreCase = true) ||
                    it.specialization.contains(safeQuery, ignoreCase = true)

            // A selection that is not a map key yields null from the safe call, null == true is
            // false, and no doctor passes.
            val matchesSpecialization = safeSpecialization == null ||
                    specializationMap[safeSpecialization]?.any { cat ->
                        it.specialization.contains(cat, ignoreCase = true)
                    } == true

            // Matching either field is enough: choosing "Pune" keeps a doctor whose place is "
            // pune " even if the city differs.
            val matchesLocation = safeLocation == null || listOfNotNull(it.city, it.place).any { location ->
                location.trim().lowercase() == safeLocation
            }

            // A doctor is shown only when all three filters pass.
            matchesSearch && matchesSpecialization && matchesLocation
        }
    }

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet {
                ModalDrawerSheetContent(navController = navController)
            }
        },
        drawerState = drawerState
    ) {
        // The top bar gets the same drawerState as the drawer, together with the coroutine scope.
        Scaffold(
            topBar = { ScaffoldTopBar(drawerState = drawerState, scope = scope) },
            bottomBar = { ScaffoldBottomBar(selectedTab = selectedTab, navController = navController) }
        ) { paddingValues ->
            HomeScreenContent(
                screenWidth = screenWidth.value,
                searchQuery = searchQuery,
                selectedLocation = selectedLocation,
                locations = locations,
                specializationMap = specializationMap,
                selectedSpecialization = selectedSpecialization,
                filteredDoctors = filteredDoctors,
                isLoading = isLoading,
                navController = navController
            )(paddingValues)
        }
    }
}
