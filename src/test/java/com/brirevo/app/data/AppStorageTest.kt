/*
 * Checks that the account store replaces and deletes rows by username, and that a database left at
 * schema version 1 on disk opens through the migration with its rows kept. The After hook forgets
 * databases, so each test starts without the file or an open repository.
 */
package com.brirevo.app.data

import android.database.sqlite.SQLiteDatabase
import com.brirevo.app.App
import com.brirevo.app.data.model.Account
import com.brirevo.app.forgetDatabases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStorageTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetDatabase() = forgetDatabases()

    @Test
    fun accountsAreReplacedAndDeletedByUsername() {
        val repository = App.requireApp().repository
        repository.insert(Account("a", order = 1))
        repository.insert(Account("b", order = 2))
        // Inserting "a" again replaces the row instead of adding one, since username is the
        // primary key, so the later fullName wins.
        repository.insert(Account("a", fullName = "Second", order = 1))
        assertEquals("Second", repository.findById("a")!!.fullName)

        repository.deleteById("b")
        assertNull(repository.findById("b"))
    }

    @Test
    fun versionOneDatabaseOpensThroughTheMigrationAndKeepsItsRows() {
        // The version 1 file is written at the app's database path before the repository is first
        // used, so opening it must migrate rather than create.
        val file = app.getDatabasePath("brirevo.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE accounts (username TEXT NOT NULL, fullName TEXT, biography TEXT, external_url TEXT, profileAvatar TEXT, followers INTEGER NOT NULL, followersDifference INTEGER NOT NULL, following INTEGER NOT NULL, posts INTEGER NOT NULL, verified INTEGER NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY(username))")
            db.execSQL("CREATE TABLE alerts (username TEXT NOT NULL, fullName TEXT, profileAvatar TEXT, followersGoal INTEGER NOT NULL, followers INTEGER NOT NULL, tries INTEGER NOT NULL, PRIMARY KEY(username))")
            // The row holds followers 7, verified 1 and timestamp 5; below, verified reads as true
            // and the twelfth Account field, which has no column in this table, reads 0.
            db.execSQL("INSERT INTO accounts VALUES (?, ?, NULL, NULL, NULL, ?, 0, 0, 0, 1, ?)", arrayOf<Any>("kept", "Kept", 7, 5L))
            db.execSQL("INSERT INTO alerts VALUES (?, NULL, NULL, ?, ?, 0)", arrayOf<Any>("kept", 100, 7))
            db.version = 1
        }

        val accounts = App.requireApp().repository
        assertEquals(Account("kept", "Kept", null, null, null, 7, 0, 0, 0, true, 5L, 0), accounts.findById("kept"))
        accounts.insert(Account("new", order = 1))
        // "kept" (order 0) sorts before "new" (order 1).
        assertEquals(listOf("kept", "new"), accounts.all.map { it.username })
        // The alerts table also survives the migration; it is read through the second repository.
        assertEquals(100, App.requireApp().secondRepository.findAlert("kept")!!.followersGoal)
    }
}
