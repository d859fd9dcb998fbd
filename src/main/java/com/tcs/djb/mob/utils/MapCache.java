/*
 * Caches a string-to-string service map in a static field and mirrors it in the AppDatabase
 * service table. getMap loads the map from the database on first use, creating the AppGlobals
 * database handle if needed.
 */
package com.tcs.djb.mob.utils;

import android.app.Activity;

import com.tcs.djb.mob.db.AppDatabase;

import java.util.HashMap;
import java.util.Map;

public class MapCache {
	
	private static Map<String, String> map;
	
	public static void createMap(Map<String, String> services) {
		try {
			// Null or empty input is ignored, leaving both the cache and the stored rows as they
			// were.
			if(services != null && !services.isEmpty()) {
				map = services;
				AppGlobals.getDjbTrnMngr().insertServices(services);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the stored rows are removed; the in-memory map stays until refreshMap or setMap
	 * replaces it.
	 */
	public static void deleteMap(){
		try {
			AppGlobals.getDjbTrnMngr().deleteServices();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a one-entry map keyed by the "a100" value and holding the "a200" value; it returns
	 * null when "a100" is absent.
	 */
	public static Map<String, String> getAuth(Activity activity) {
		Map<String, String> map = null;
		if(getMap(activity).get("a100") != null){
			map = new HashMap<String, String>();
			map.put(getMap(activity).get("a100"),
					getMap(activity).get("a200"));
		}
		return map;
	}

	public static Map<String, String> getMap(Activity activity) {
		try {
			if(null == MapCache.map || MapCache.map.isEmpty()) {
				if(AppGlobals.getDjbTrnMngr() != null) {
					MapCache.map = AppGlobals.getDjbTrnMngr().getServices();
				} else {
					AppGlobals.setDjbTrnMngr(new AppDatabase(activity));
					MapCache.map = AppGlobals.getDjbTrnMngr().getServices();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	public static void refreshMap() {
		try {
			map = AppGlobals.getDjbTrnMngr().getServices();
		} catch(Exception e) {
		}
	}

	/**
	 * @param map the map to set
	 */
	public static void setMap(Map<String, String> map) {
		MapCache.map = map;
	}
}
