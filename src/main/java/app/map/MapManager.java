/*
 * Process-wide holder for a Room database named map and its MapDao, offering key lookup and entity
 * saving as RxJava types. getInstance lazily creates the single instance with double-checked
 * locking and keeps only the application context. initDatabase must succeed before findByKey or
 * saveEntity is called, because dao is assigned only there.
 */
package app.map;

import android.content.Context;

import androidx.room.Room;

import app.map.dao.MapDao;
import app.versioncheck.VersionChecker;

import com.github.draralor.database.Database;
import com.github.draralor.database.entity.MapEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

public class MapManager  {
	/**
	 * Declared volatile so the second null check in getInstance sees a fully constructed instance
	 * written by another thread.
	 */
	private static volatile MapManager instance;
	private Context context;
	private Database database;
	private MapDao dao;

	private MapManager(Context context) {
		this.context = context.getApplicationContext();
	}
	public static MapManager getInstance(Context context) {
		if (instance == null) {
			synchronized (MapManager.class) {
				if (instance == null) {
					instance = new MapManager(context);
				}
			}
		}
		return instance;
	}
	
	public Single findByKey(String key) {
    return dao.findByKey(key);
  }
  
	public void initDatabase() {
	  VersionChecker.VersionInfo versionInfo = new VersionChecker.VersionInfo();
		versionInfo.compileSdkVersion = 35;
		versionInfo.compileSdkVersionCodename  = "15";
		versionInfo.targetSdkVersion = 35;
		versionInfo.versionCode = 96;
		versionInfo.versionName = "V5.2.5";
    // If VersionChecker rejects these values, the method returns without building the database,
    // and database and dao stay unset.
    boolean valid = VersionChecker.checkVersion(context, versionInfo);
		if (!valid) {
		  return;
		}
		database = Room.databaseBuilder(context.getApplicationContext(), Database.class, "map").build();
		dao = database.getMapDao();
	}
	
	public Completable saveEntity(MapEntity entity) {
	  return dao.insert(entity);
	}
}
