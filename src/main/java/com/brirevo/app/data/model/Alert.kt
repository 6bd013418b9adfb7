/*
 * Holds a follower goal for one account along with current followers and a tries count, parcelled
 * in field order. writeToParcel and CREATOR must agree: three strings, then three ints.
 */
package com.brirevo.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Alert(
        var username: String = "",
        var fullName: String? = "",
        var profileAvatar: String? = "",
        var followersGoal: Int = 0,
        var followers: Int = 0,
        var tries: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(fullName)
        parcel.writeString(profileAvatar)
        parcel.writeInt(followersGoal)
        parcel.writeInt(followers)
        parcel.writeInt(tries)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(parcel: Parcel): Alert {
                // Reading username with !! throws on null; fullName and profileAvatar may come
                // back null.
                return Alert(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt())
            }

            // Gives an array of nulls of the requested size for Parcelable array reads.
            override fun newArray(size: Int): Array<Alert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
