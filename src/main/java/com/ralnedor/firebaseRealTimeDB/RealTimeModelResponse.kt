/*
 * Pairs a nullable title-and-description item with its key, both nullable.
 */
package com.ralnedor.firebaseRealTimeDB

data class RealTimeModelResponse(
    val item: RealTimeItems?,
    val key:String? = ""
){
    data class RealTimeItems(
        val title:String? = "",
        val description: String? = ""
    )
}
