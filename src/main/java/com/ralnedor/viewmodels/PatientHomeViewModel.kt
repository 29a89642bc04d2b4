/*
 * Loads every document of the Firestore doctors collection into a list of Doctor, which the home
 * screen observes together with a loading flag. fetchDoctorsFromFirestore raises the flag and
 * reads the collection once in viewModelScope. It then maps each document to a Doctor and lowers
 * the flag whether or not the read succeeded.
 */
package com.ralnedor.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestore
import com.ralnedor.afterLoginScreens.Doctor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class PatientHomeViewModel : ViewModel() {

    private val _doctorList = MutableStateFlow<List<Doctor>>(emptyList())
    val doctorList: StateFlow<List<Doctor>> = _doctorList

    // Starts true so placeholders show until the first fetch ends
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    fun fetchDoctorsFromFirestore() {
        // The flag is set again on every call, so a refetch also shows the loading state and not
        // only the first fetch.
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val snapshot = FirebaseFirestore.getInstance().collection("doctors").get().await()
                // A missing string field becomes "". The id is taken from the document itself, not
                // from a field.
                _doctorList.value = snapshot.documents.map { doc ->
                    Doctor(
                        name = doc.getString("name") ?: "",
                        specialization = doc.getString("specialization") ?: "",
                        qualification = doc.getString("qualification") ?: "",
                        experience = doc.getString("experience") ?: "",
                        profileImageUrl = doc.getString("profileImageUrl") ?: "",
                        clinicName = doc.getString("clinicName") ?: "",
                        place = doc.getString("place") ?: "",
                        id = doc.id,
                        city = doc.getString("city") ?: ""
                    )
                }
            } catch (e: Exception) {
                // On failure the list keeps its previous value, which is empty on a first fetch;
                // the error is only logged.
                Log.e("PatientHomeViewModel", "Failed to fetch doctors", e)
            } finally {
                // This runs after both success and failure, so the loading flag drops once each
                // fetch has ended.
                _isLoading.value = false
            }
        }
    }
}
