/*
 * Room database whose only DAO reads and writes favorite names.
 */
package com.zennelin.babynames.persistence;

public abstract class FavoriteNameDatabase extends android.arch.persistence.room.RoomDatabase {
    public abstract FavoriteNameDao getFavoriteNameDao();
}
