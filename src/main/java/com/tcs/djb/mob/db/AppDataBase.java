/*
 * Keeps one process-wide Room database named newConnection_db and hands out its single accessor
 * for the stored applicant data.
 */
package com.tcs.djb.mob.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
    private static AppDataBase instance;

    public static synchronized AppDataBase getInstance(Context context) {

        if (instance == null) {
            // The application context stops the singleton from holding an Activity. When no
            // migration path exists, the tables are dropped and recreated.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "newConnection_db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    public abstract DataAccessor getApplicantDao();

}
