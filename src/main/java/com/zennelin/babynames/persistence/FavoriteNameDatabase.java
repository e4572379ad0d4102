package com.zennelin.babynames.persistence;

/**
 * Kept apart from the names database, which is replaced on updates.
 */
public abstract class FavoriteNameDatabase extends android.arch.b.b.f {
    public abstract FavoriteNameDao getFavoriteNameDao();
}
