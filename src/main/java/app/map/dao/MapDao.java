package app.map.dao;

import com.github.draralor.database.entity.MapEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * findByKey emits the entity stored under key; insert2 writes one entity.
 */
public interface MapDao {
  Completable insert2(MapEntity entity);

  Single findByKey(String key);
}
