/*
 * Wraps an operation's state as Loading, Success carrying data, or Failure carrying a Throwable.
 * Because T is covariant, Loading and Failure fit any ResultState.
 */
package com.ralnedor.utils

sealed class ResultState<out T> {
    object Loading : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Failure(val exception: Throwable) : ResultState<Nothing>()
}
