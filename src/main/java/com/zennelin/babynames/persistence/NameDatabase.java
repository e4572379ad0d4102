/*
 * Room database giving access to the names through NameDao.
 */
package com.zennelin.babynames.persistence;

public abstract class NameDatabase extends android.arch.persistence.room.RoomDatabase {
    public abstract NameDao getNameDao();
}
