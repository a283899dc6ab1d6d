/*
 * A Room database at schema version 1 with only the MapEntity table, read and written through the
 * MapDao that getMapDao returns.
 */
package com.github.draralor.database;

import androidx.room.RoomDatabase;

import app.map.dao.MapDao;

import com.github.draralor.database.entity.MapEntity;

@androidx.room.Database(
        entities = {MapEntity.class},
        version = 1,
        exportSchema = false
)
public abstract class Database extends RoomDatabase {
    public abstract MapDao getMapDao();
}
