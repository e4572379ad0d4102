/*
 * Operations on the stored favorite names: read all, insert several, delete one.
 */
package com.zennelin.babynames.persistence;

import java.util.List;

public interface FavoriteNameDao {
    List<FavoriteName> getAll();

    void insert(FavoriteName... names);

    void delete(FavoriteName name);
}
