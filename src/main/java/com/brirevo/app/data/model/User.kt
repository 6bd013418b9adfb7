/*
 * Carries one backend user between Android components as a Parcel: writeToParcel writes the eleven
 * properties in constructor order and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package com.brirevo.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Instagram user returned by the backend server
 */
data class User(
    @SerializedName("username")
    val username: String,
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("biography")
    val biography: String?,
    @SerializedName("externalUrl")
    val externalUrl: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("avatarHd")
    val avatarHd: String?,
    @SerializedName("followerCount")
    val followerCount: Int,
    @SerializedName("followerCountYesterday")
    val followerCountYesterday: Int?,
    @SerializedName("followingCount")
    val followingCount: Int,
    @SerializedName("mediaCount")
    val mediaCount: Int,
    @SerializedName("verified")
    val verified: Boolean
) : Parcelable {
    /**
     * No file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(fullName)
        out.writeString(biography)
        out.writeString(externalUrl)
        out.writeString(avatar)
        out.writeString(avatarHd)
        out.writeInt(followerCount)
        // writeValue tags the value with its type, so a null yesterday count survives the trip;
        // readValue below is the matching read.
        out.writeValue(followerCountYesterday)
        out.writeInt(followingCount)
        out.writeInt(mediaCount)
        // Stored as an int: true becomes 1, and the read side turns any non-zero int back into
        // true.
        out.writeInt(if (verified) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // username is the only string read with !!, so a parcel holding a null username throws
            // here.
            override fun createFromParcel(parcel: Parcel): User = User(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
