/*
 * Implements MapDao against a RoomDatabase with SQL on the map table's key and value columns. The
 * constructor prepares insertion, deletion and update adapters that bind a MapEntity's fields to
 * statement parameters. insert runs the insertion adapter inside a transaction, and findByKey
 * reads at most one row into a new MapEntity. Both return RxJava types, so no query runs until
 * they are subscribed.
 */
package app.map.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.draralor.database.entity.MapEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapDaoImpl implements MapDao {
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter __insertionAdapterOfMapEntity;
  
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMapEntity;
  
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMapEntity;
  
  public MapDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapEntity = new EntityInsertionAdapter<MapEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that saving an entity whose key already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `map` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MapEntity value) {
        // Parameters are 1-based. A null field is bound as SQL NULL instead of being passed to
        // bindString.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    this.__deletionAdapterOfMapEntity = new EntityDeletionOrUpdateAdapter<MapEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `map` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MapEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__updateAdapterOfMapEntity = new EntityDeletionOrUpdateAdapter<MapEntity>(__db) {
      @Override
      protected String createQuery() {
        // The key fills both the first and the third parameter: it is the new key and also the
        // filter for the row. So an update changes only value, never which key a row has.
        return "UPDATE OR ABORT `map` SET `key` = ?,`value` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MapEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key);
        }
      }
    };
  }

  @Override
  public Completable insert(final MapEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction in the finally block rolls back if insert throws before
        // setTransactionSuccessful, so a failed write leaves no partial change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMapEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single findByKey(final String key) {
    // The statement is acquired and bound when findByKey is called, so every subscription to the
    // returned Single reruns the query with this same key.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM map WHERE `key` = ?", 1);
    if (key == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, key);
    }
    return RxRoom.createSingle(new Callable<MapEntity>() {
          @Override
          public MapEntity call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, statement, false, null);
            try {
              final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
              final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
              final MapEntity _result;
              // Only the first row is read; any further rows are ignored.
              if(_cursor.moveToFirst()) {
                _result = new MapEntity();
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _result.key = null;
                } else {
                  _result.key = _cursor.getString(_cursorIndexOfKey);
                }
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _result.value = null;
                } else {
                  _result.value = _cursor.getString(_cursorIndexOfValue);
                }
              } else {
                _result = null;
              }
                // A missing row reaches subscribers as an EmptyResultSetException error instead of
                // a null value, which a Single cannot emit.
                if(_result == null) {
                  throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                }
                return _result;
              } finally {
                _cursor.close();
              }
            }

            // The pooled statement is released only when this callable is garbage-collected, not
            // after each query, because later subscriptions reuse it.
            @Override
            protected void finalize() {
              statement.release();
            }
        });
  }

  // Always returns an immutable empty list of classes.
  public static List<Class<?>> emptyEntities() {
    return Collections.emptyList();
  }
}
