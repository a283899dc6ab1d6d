package app.map.dao;

import com.github.draralor.database.entity.MapEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * findByKey emits the entity stored under key; insert writes one entity.
 */
public interface MapDao {
  Completable insert(MapEntity entity);

  Single findByKey(String key);
}
