/*
 * Builds the SQLite open helper for a single-table database at version 1 and records the identity
 * hash checked on open. It also hands out one shared MapDaoImpl. The invalidation tracker watches
 * the table, so queries observing it are told of writes.
 */
package com.github.draralor.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.map.dao.MapDao;
import app.map.dao.MapDaoImpl;

/**
 * Room's implementation of Database, written by hand as room-compiler would generate it (the
 * build runs no annotation processor). Creates the key/value table "map"; MapDaoImpl is the DAO.
 */
public final class Database_Impl extends Database {

    /**
     * Volatile, so the double-checked creation in getMapDao publishes a fully built DAO to other
     * threads.
     */
    private volatile MapDao _mapDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // An existing file whose stored hash matches neither of the two hash strings passed here
        // makes opening fail.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `map` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same identity hash that RoomOpenHelper is given below, so a freshly
                // created file matches on its next open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'map-hash-1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when the database is rebuilt destructively; createAllTables then recreates
                // the table.
                db.execSQL("DROP TABLE IF EXISTS `map`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection and starts the invalidation tracker on it each time
                // the file is opened.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts the opened schema without comparing its columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "map-hash-1", "map-legacy-hash");
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "map");
    }

    @Override
    public void clearAllTables() {
        // false tells performClear that there are no foreign keys to handle. Only the map table is
        // emptied.
        performClear(false, "map");
    }

    @Override
    public MapDao getMapDao() {
        // Checked again under the lock, so only the first caller creates the DAO.
        if (_mapDao == null) {
            synchronized (this) {
                if (_mapDao == null) {
                    _mapDao = new MapDaoImpl(this);
                }
            }
        }
        return _mapDao;
    }
}
