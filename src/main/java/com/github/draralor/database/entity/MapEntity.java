/*
 * Each row pairs a unique, non-null text key with an optional text value.
 */
package com.github.draralor.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the key/value table "map".
 */
@Entity(tableName = "map")
public class MapEntity {
    /**
     * Starts as "" so the NonNull primary key is never null before it is assigned.
     */
    @PrimaryKey
    @NonNull
    public String key = "";

    public String value;
}
