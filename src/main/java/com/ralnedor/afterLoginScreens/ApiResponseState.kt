package com.ralnedor.afterLoginScreens

// Outcome of a booking request: the booking's values, or a message to show.
sealed class ApiResponseState {
    /**
     * Values are untyped, so each reader must cast the entries it needs.
     */
    data class Success(val data: Map<String, Any>) : ApiResponseState()
    data class Failed(val message: String) : ApiResponseState()
}
