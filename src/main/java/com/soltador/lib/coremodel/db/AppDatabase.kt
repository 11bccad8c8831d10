/*
 * Opens a single SQLite database, app.db, for the whole process and creates its one keyword table.
 * getOrCreate builds the helper once, on the application context rather than the caller's. An
 * upgrade drops the table and recreates it, so stored keywords are lost whenever DB_VERSION rises.
 */
package com.soltador.lib.coremodel.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's local database; it holds the search keywords (table tb_search_keyword, as
 * app.search.SearchKeywordEntity names it).
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tb_search_keyword (" +
                "keyword TEXT NOT NULL PRIMARY KEY, user_id TEXT NOT NULL, create_date INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS tb_search_keyword")
        onCreate(db)
    }

    companion object {
        private const val DB_NAME = "app.db"
        private const val DB_VERSION = 1

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The volatile read skips the lock once the helper exists. The second check inside
         * synchronized stops two racing threads from each building a helper.
         */
        fun getOrCreate(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }
    }
}
