/*
 * Holds the Gson-mapped shapes for promotion responses. Result carries a status code and a list of
 * Account entries. Each Account describes one promoted profile with its ad id, test flag, tracking
 * URL and display details.
 */
package com.brirevo.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Instagram promotion data returned by the backend server
 */
object Promotion {

    data class Result(
        @SerializedName("status_code")
        val statusCode: Int,
        @SerializedName("promotions")
        val promotions: List<Account>
    )

    /**
     * Gson fills each field only when the JSON key matches its SerializedName exactly.
     */
    data class Account(
        @SerializedName("ad_id")
        var adId: String,
        @SerializedName("is_test")
        var isTest: Boolean,
        @SerializedName("tracking_url")
        var trackingUrl: String,
        @SerializedName("username")
        var username: String,
        @SerializedName("display_name")
        var displayName: String,
        @SerializedName("avatar_url")
        var avatarUrl: String,
        @SerializedName("description")
        var description: String
    )

}
