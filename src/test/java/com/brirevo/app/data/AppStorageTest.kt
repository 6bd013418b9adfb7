package com.brirevo.app.data

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.RoomDatabase
import com.brirevo.app.App
import com.brirevo.app.forgetDatabases
import com.brirevo.app.data.db.AppDatabase
import com.brirevo.app.data.model.Account
import com.brirevo.app.data.model.Alert
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Observes and runs the main looper until [done] holds (Room queries on its own threads). */
internal fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
    val observer = Observer<T> { }
    observeForever(observer)
    for (i in 0 until 300) {
        ShadowLooper.idleMainLooper()
        if (done(value)) break
        Thread.sleep(10)
    }
    removeObserver(observer)
    return value
}

@RunWith(RobolectricTestRunner::class)
class AppStorageTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetDatabase() = forgetDatabases()

    private fun names(accounts: List<Account>?) = accounts?.map { it.username }

    @Test
    fun accountsComeBackInOrderAndAreReplacedUpdatedAndDeletedByUsername() {
        val repository = App.requireApp().repository
        repository.insert(Account("b", followers = 30, order = 2))
        repository.insert(Account("a", followers = 10, order = 1))
        repository.insert(Account("c", followers = 20, order = 3))
        assertEquals(listOf("a", "b", "c"), names(repository.all))
        assertEquals(listOf("b", "c", "a"), names(repository.allNowOrder))
        assertEquals(listOf("b", "c", "a"), names(repository.observeActive().await { it?.size == 3 }))

        repository.insert(Account("a", fullName = "Second", followers = 40, order = 1))
        assertEquals(3, repository.getAccounts().size)
        assertEquals("Second", repository.findById("a")!!.fullName)

        repository.update(Account("c", followers = 50, order = 0))
        assertEquals(listOf("c", "a", "b"), names(repository.getAll()))
        assertEquals(listOf("c", "a", "b"), names(repository.getAllNow()))

        repository.deleteById("b")
        assertNull(repository.findById("b"))
        assertEquals(listOf("c", "a"), names(repository.observeAll().await { it?.size == 2 }))
    }

    @Test
    fun alertIsInsertedUpdatedAndDeleted() {
        val repository = App.requireApp().secondRepository
        repository.insertAlert(Alert("a", followersGoal = 100, followers = 10))
        repository.updateAlert(Alert("a", followersGoal = 100, followers = 60, tries = 1))
        assertEquals(listOf(Alert("a", followersGoal = 100, followers = 60, tries = 1)), repository.alerts)
        assertEquals(60, repository.findAlert("a")!!.followers)

        repository.deleteAlert(Alert("a"))
        assertNull(repository.findById("a"))
        assertEquals(0, repository.getAll().size)
    }

    @Test
    fun versionOneDatabaseOpensThroughTheMigrationAndKeepsItsRows() {
        val file = app.getDatabasePath("brirevo.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE accounts (username TEXT NOT NULL, fullName TEXT, biography TEXT, external_url TEXT, profileAvatar TEXT, followers INTEGER NOT NULL, followersDifference INTEGER NOT NULL, following INTEGER NOT NULL, posts INTEGER NOT NULL, verified INTEGER NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY(username))")
            db.execSQL("CREATE TABLE alerts (username TEXT NOT NULL, fullName TEXT, profileAvatar TEXT, followersGoal INTEGER NOT NULL, followers INTEGER NOT NULL, tries INTEGER NOT NULL, PRIMARY KEY(username))")
            db.execSQL("INSERT INTO accounts VALUES (?, ?, NULL, NULL, NULL, ?, 0, 0, 0, 1, ?)", arrayOf<Any>("kept", "Kept", 7, 5L))
            db.execSQL("INSERT INTO alerts VALUES (?, NULL, NULL, ?, ?, 0)", arrayOf<Any>("kept", 100, 7))
            db.version = 1
        }

        val accounts = App.requireApp().repository
        assertEquals(Account("kept", "Kept", null, null, null, 7, 0, 0, 0, true, 5L, 0), accounts.findById("kept"))
        accounts.insert(Account("new", order = 1))
        assertEquals(listOf("kept", "new"), names(accounts.all))
        assertEquals(100, App.requireApp().secondRepository.findAlert("kept")!!.followersGoal)
    }
}
