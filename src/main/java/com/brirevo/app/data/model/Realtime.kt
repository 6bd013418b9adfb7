/*
 * Carries three account counters that Gson maps from JSON, and passes them between Android
 * components as a Parcelable. writeToParcel and CREATOR must agree on the order of the fields:
 * follower count, then following count, then media count, each written as an Int.
 */
package com.brirevo.app.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Instagram realtime data returned by the backend server
 */
data class Realtime(
    @SerializedName("followerCount")
    val followerCount: Int,
    @SerializedName("followingCount")
    val followingCount: Int,
    @SerializedName("mediaCount")
    val mediaCount: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(followerCount)
        out.writeInt(followingCount)
        out.writeInt(mediaCount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Realtime> = object : Parcelable.Creator<Realtime> {
            override fun createFromParcel(parcel: Parcel): Realtime {
                // Kotlin evaluates arguments left to right, so these three reads match the order
                // of the writes in writeToParcel.
                return Realtime(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Realtime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
