/*
 * Holds one page of transaction history parsed by Gson and moves it through an Android Parcel by
 * hand. writeToParcel writes the entry count, then each entry, then results, then hasMore as an
 * int. createFromParcel must read the values back in exactly that order, so a change to one side
 * has to be made on the other as well.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataTransactionHistory(
    @SerializedName("transactions") val transactions: List<TransactionHistoryEntity>,
    @SerializedName("results") val results: Int,
    @SerializedName("has_more") val hasMore: Boolean
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DataTransactionHistory> {
        override fun createFromParcel(parcel: Parcel): DataTransactionHistory {
            val transactions: MutableList<TransactionHistoryEntity> = mutableListOf()
            // The leading int is the entry count; a count of zero leaves the list empty.
            parcel.readInt().let {
                for (index in 0 until it) {
                    // Each entry is rebuilt by the CREATOR that parcelableCreator finds for
                    // TransactionHistoryEntity. It reads what that entry's writeToParcel wrote.
                    parcelableCreator<TransactionHistoryEntity>().createFromParcel(parcel).let { transaction ->
                        transactions.add(transaction)
                    }
                }
            }
            val results: Int = parcel.readInt()
            // Booleans are stored as ints. true is written as 1 and false as 0, and any non-zero
            // value reads back as true.
            val hasMore: Boolean = parcel.readInt() != 0
            return DataTransactionHistory(transactions, results, hasMore)
        }

        override fun newArray(size: Int): Array<DataTransactionHistory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactions.size)
        transactions.forEach {
            // No type marker is written, so the reader must already know that every entry is a
            // TransactionHistoryEntity.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(results)
        parcel.writeInt(if (hasMore) 1 else 0)
    }
}
