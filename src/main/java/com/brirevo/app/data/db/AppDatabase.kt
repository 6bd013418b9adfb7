/*
 * Supplies one shared Room database exposing the account and alert DAOs, built lazily by
 * getInstance under a lock and reused afterwards; each build registers the version 1-to-2
 * migration.
 */
package com.brirevo.app.data.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AccountDao
import app.data.dao.AlertDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao

    abstract fun alertDao(): AlertDao

    companion object {

        private val lock = Any()

        private var instance: AppDatabase? = null

        fun getInstance(application: Application): AppDatabase {
            // Every call takes the lock, so two first callers cannot both build a database.
            synchronized(lock) {
                this.instance = this.instance ?: Room.databaseBuilder(application, AppDatabase::class.java, "brirevo.db")
                        .allowMainThreadQueries()
                        .addMigrations(MIGRATION_1_2)
                        .build()

                return this.instance!!
            }
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default to add a NOT NULL column; existing rows get order 0.
                database.execSQL("ALTER TABLE 'accounts' ADD COLUMN 'order' INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
