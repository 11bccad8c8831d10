/*
 * Keeps per-user LiveData lists of search keywords read from tb_search_keyword. recentKeywords and
 * suggestedKeywords each cache one LiveData per user id, filled by a first query while the lock is
 * held. Insert, delete and clear write the table and then call refresh, which re-queries every
 * cached user in both orders and posts the results.
 */
package app.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.search.SearchKeywordEntity
import com.soltador.lib.coremodel.db.AppDatabase
import java.util.Calendar

/**
 * The search keywords a user entered, kept in AppDatabase. The lists are re-read after every
 * change, so observers see the table as it is.
 */
class KeywordRepository private constructor(private val db: AppDatabase) {

    /**
     * Keyed by user id; entries are never removed, so every user asked for once keeps being
     * refreshed.
     */
    private val recent = HashMap<String, MutableLiveData<List<SearchKeywordEntity>>>()
    private val suggested = HashMap<String, MutableLiveData<List<SearchKeywordEntity>>>()

    /** The user's keywords, newest first. */
    fun recentKeywords(userId: String): LiveData<List<SearchKeywordEntity>> =
        synchronized(this) { recent.getOrPut(userId) { MutableLiveData(query(userId, "create_date DESC")) } }

    /** The user's keywords in alphabetical order. */
    fun suggestedKeywords(userId: String): LiveData<List<SearchKeywordEntity>> =
        synchronized(this) { suggested.getOrPut(userId) { MutableLiveData(query(userId, "keyword ASC")) } }

    fun insertKeyword(data: SearchKeywordEntity) {
        val values = ContentValues().apply {
            put("keyword", data.keyword)
            put("user_id", data.user_id)
            put("create_date", data.create_date.timeInMillis)
        }
        // If the row breaks a table constraint, CONFLICT_REPLACE removes the clashing row and
        // inserts this one rather than failing.
        db.writableDatabase.insertWithOnConflict("tb_search_keyword", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        refresh()
    }

    fun deleteKeyword(data: SearchKeywordEntity) {
        // The match is on keyword alone, so the same keyword is deleted for every user.
        db.writableDatabase.delete("tb_search_keyword", "keyword = ?", arrayOf(data.keyword))
        refresh()
    }

    fun clearAllKeywords(userId: String) {
        db.writableDatabase.delete("tb_search_keyword", "user_id = ?", arrayOf(userId))
        refresh()
    }

    /**
     * postValue lets a write on a background thread update the lists; the queries themselves run
     * synchronously under the lock.
     */
    private fun refresh() = synchronized(this) {
        recent.forEach { (userId, data) -> data.postValue(query(userId, "create_date DESC")) }
        suggested.forEach { (userId, data) -> data.postValue(query(userId, "keyword ASC")) }
    }

    private fun query(userId: String, orderBy: String): List<SearchKeywordEntity> {
        val result = ArrayList<SearchKeywordEntity>()
        db.readableDatabase.query(
            "tb_search_keyword", arrayOf("keyword", "user_id", "create_date"),
            "user_id = ?", arrayOf(userId), null, null, orderBy
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // create_date is stored as epoch milliseconds and rebuilt into a Calendar here.
                val date = Calendar.getInstance().apply { timeInMillis = cursor.getLong(2) }
                result.add(SearchKeywordEntity(cursor.getString(0), cursor.getString(1), date))
            }
        }
        return result
    }

    companion object {
        /**
         * Each call builds a new repository with its own caches.
         */
        fun create(db: AppDatabase): KeywordRepository = KeywordRepository(db)
    }
}
