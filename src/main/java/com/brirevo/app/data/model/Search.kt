/*
 * Describes one page of search results that Gson deserializes and that can travel as a Parcelable.
 * Its parcel layout differs from RecentList's: amount and totalResults are Long, while page and
 * totalPages are Int. The size of the list and each User follow in order, and CREATOR must read
 * the same types in the same order.
 */
package com.brirevo.app.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Instagram search data returned by the backend server
 */
object Search {

    data class Result(
        @SerializedName("amount")
        val amount: Long,
        @SerializedName("page")
        val page: Int,
        @SerializedName("totalPages")
        val totalPages: Int,
        @SerializedName("totalResults")
        val totalResults: Long,
        @SerializedName("results")
        val results: List<User>
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Long fields use writeLong. Reading one of them back with readInt would shift
            // every later value in the parcel.
            out.writeLong(amount)
            out.writeInt(page)
            out.writeInt(totalPages)
            out.writeLong(totalResults)
            out.writeInt(results.size)

            results.forEach { user ->
                user.writeToParcel(out, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                override fun createFromParcel(parcel: Parcel): Result {
                    val amount = parcel.readLong()
                    val page = parcel.readInt()
                    val totalPages = parcel.readInt()
                    val totalResults = parcel.readLong()

                    // This size sets how many User records are read. A size of zero gives an empty
                    // list.
                    val size = parcel.readInt()
                    val results = mutableListOf<User>()

                    repeat(size) {
                        results.add(User.CREATOR.createFromParcel(parcel))
                    }

                    return Result(amount, page, totalPages, totalResults, results)
                }

                override fun newArray(size: Int): Array<Result?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
