/*
 * A Hilt view model that only exposes its injected RealTimeRepository as repo. The Hilt graph test
 * expects that repo to be a RealTimeDbRepository.
 */
package com.ralnedor.firebaseRealTimeDB.ui

import androidx.lifecycle.ViewModel
import com.ralnedor.firebaseRealTimeDB.repository.RealTimeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RealTimeViewModel @Inject constructor(
    val repo: RealTimeRepository
) : ViewModel()
