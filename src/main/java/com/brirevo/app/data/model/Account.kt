/*
 * Holds one account's profile figures and passes them between components as a Parcelable.
 * writeToParcel and CREATOR must write and read the twelve fields in the same order and types; a
 * new field has to be appended to both in the same position.
 */
package com.brirevo.app.data.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * timestamp defaults to the construction time in epoch milliseconds, so each instance built
 * without it gets its own time.
 */
data class Account(
        var username: String = "",
        var fullName: String? = "",
        var biography: String? = "",
        var external_url: String? = "",
        var profileAvatar: String? = "",
        var followers: Int = 0,
        var followersDifference: Int = 0,
        var following: Int = 0,
        var posts: Int = 0,
        var verified: Boolean = false,
        var timestamp: Long = DateTime.now().millis,
        var order: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(fullName)
        parcel.writeString(biography)
        parcel.writeString(external_url)
        parcel.writeString(profileAvatar)
        parcel.writeInt(followers)
        parcel.writeInt(followersDifference)
        parcel.writeInt(following)
        parcel.writeInt(posts)
        // The Boolean travels as an int: true writes 1, and reading uses readInt() != 0.
        parcel.writeInt(if (verified) 1 else 0)
        parcel.writeLong(timestamp)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account {
                // username is read with !!, so a null in that slot throws; the other strings stay
                // nullable.
                return Account(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readLong(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<Account?> {
                return arrayOfNulls(size)
            }
        }
    }
}
