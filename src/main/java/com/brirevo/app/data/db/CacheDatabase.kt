/*
 * Lazily creates one cache database through double-checked locking, so calls after the first skip
 * the lock.
 */
package com.brirevo.app.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.EntitlementDao
import app.data.dao.PurchaseRepository
import app.data.dao.SkuRepository

abstract class CacheDatabase : RoomDatabase() {

    abstract fun getPageDao(): EntitlementDao

    abstract fun getEntryDao(): PurchaseRepository

    abstract fun getTokenDao(): SkuRepository

    companion object {

        private val databaseName: String
            get() = "brirevo_cache_db"

        /**
         * Volatile lets threads outside the lock see an instance set inside it.
         */
        @Volatile
        private var instance: CacheDatabase? = null

        fun getInstance(context: Context): CacheDatabase =
            instance ?: synchronized(this) {
                // Rechecks inside the lock; apply stores the new database before returning it.
                instance ?: buildDatabase(context.applicationContext).apply { instance = this }
            }

        private fun buildDatabase(context: Context): CacheDatabase {
            // A version change with no migration drops and recreates tables, losing cached rows.
            return Room.databaseBuilder(context, CacheDatabase::class.java, databaseName)
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
