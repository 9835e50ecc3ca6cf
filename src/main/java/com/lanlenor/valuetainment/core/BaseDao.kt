/*
 * Generic Room DAO giving any entity type insert, update and delete, with single or vararg insert.
 */
package com.lanlenor.valuetainment.core

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

@Dao
interface BaseDao<T> {
    @Insert
    fun insert(vararg obj: T)

    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)

    @Insert
    fun insert(obj: T)
}
