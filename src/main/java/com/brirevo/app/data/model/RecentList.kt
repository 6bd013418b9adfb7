/*
 * Describes one page of recently checked users that Gson deserializes and that can travel as a
 * Parcelable. The parcel holds the four Int paging fields, then the size of the list, then each
 * User written by its own writeToParcel. CREATOR reads the parcel back in exactly that order and
 * hands each element to User.CREATOR.
 */
package com.brirevo.app.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Instagram recently checked list returned by the backend server
 */
object RecentList {

    data class Result(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("page")
        val page: Int,
        @SerializedName("totalPages")
        val totalPages: Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("results")
        val results: List<User>
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(amount)
            out.writeInt(page)
            out.writeInt(totalPages)
            out.writeInt(total)
            // The size goes before the elements so the reader knows how many User records follow.
            // For example, 3 here means three User.CREATOR reads.
            out.writeInt(results.size)

            results.forEach { user ->
                user.writeToParcel(out, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                override fun createFromParcel(parcel: Parcel): Result {
                    val amount = parcel.readInt()
                    val page = parcel.readInt()
                    val totalPages = parcel.readInt()
                    val total = parcel.readInt()

                    val size = parcel.readInt()
                    val results = mutableListOf<User>()

                    // An empty list writes a size of 0, so repeat runs no times and Result gets an
                    // empty list.
                    repeat(size) {
                        results.add(User.CREATOR.createFromParcel(parcel))
                    }

                    return Result(amount, page, totalPages, total, results)
                }

                override fun newArray(size: Int): Array<Result?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
