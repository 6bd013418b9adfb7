package com.brirevo.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Instagram top list returned by the backend server
 */
object TopList {
    /**
     * The SerializedName keys must match the backend's JSON field names, or the fields stay unset.
     */
    data class Result(
        @SerializedName("page")
        val page: Int,
        @SerializedName("totalPages")
        val totalPages: Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("results")
        val results: List<User>
    )
}
