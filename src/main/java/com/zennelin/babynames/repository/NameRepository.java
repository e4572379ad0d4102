/*
 * Process-wide holder of all names, built on the first getInstance call. It makes sure the
 * decrypted name database is in place, opens the names and favorites Room databases with
 * main-thread queries allowed, and loads the full boy and girl lists plus the row count once.
 * Saved favorites are matched to those lists by name, which sets each match's flag and fills the
 * two favorite lists. toggleFavorite then keeps the flag, the in-memory favorite list and the
 * favorites table in step.
 */
package com.zennelin.babynames.repository;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.zennelin.babynames.assetdb.DatabaseCopier;
import com.zennelin.babynames.persistence.BabyName;
import com.zennelin.babynames.persistence.FavoriteName;
import com.zennelin.babynames.persistence.FavoriteNameDao;
import com.zennelin.babynames.persistence.FavoriteNameDatabase;
import com.zennelin.babynames.persistence.NameDao;
import com.zennelin.babynames.persistence.NameDatabase;

import java.util.ArrayList;
import java.util.List;

public class NameRepository {

    private static NameRepository instance;

    private final FavoriteNameDao favoriteDao;

    private final List<BabyName> boys;
    private final List<BabyName> girls;
    private final List<BabyName> favoriteBoys;
    private final List<BabyName> favoriteGirls;

    private final int total;

    /**
     * The copy runs first, so Room opens the decrypted file rather than creating an empty one.
     */
    private NameRepository(Context context) {
        DatabaseCopier.copyDatabase(context);

        NameDatabase db = Room.databaseBuilder(context, NameDatabase.class, "names").allowMainThreadQueries().build();
        FavoriteNameDatabase favoriteDb = Room.databaseBuilder(context, FavoriteNameDatabase.class, "favorite_names").allowMainThreadQueries().build();

        NameDao nameDao = db.getNameDao();

        total = nameDao.count();

        favoriteDao = favoriteDb.getFavoriteNameDao();
        List<FavoriteName> favorites = favoriteDao.getAll();

        boys = nameDao.getBoys();
        girls = nameDao.getGirls();

        favoriteBoys = new ArrayList<>();
        favoriteGirls = new ArrayList<>();

        markFavorites(boys, favorites, favoriteBoys);
        markFavorites(girls, favorites, favoriteGirls);
    }

    /**
     * Only the first context passed is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static NameRepository getInstance(Context context) {
        if (instance == null) {
            instance = new NameRepository(context);
        }

        return instance;
    }

    private void addFavoriteBoy(BabyName name) {
        addFavorite(name, favoriteBoys);
    }

    private void addFavorite(BabyName name, List<BabyName> favorites) {
        // The contains check, by name, skips names already listed, so the table never gets a
        // duplicate that its OR ABORT insert would reject.
        if (!favorites.contains(name)) {
            favorites.add(name);
            favoriteDao.insert(new FavoriteName(name.getName()));
        }
    }

    private void markFavorites(List<BabyName> names, List<FavoriteName> favorites, List<BabyName> favoritesOut) {
        for (BabyName name : names) {
            // A saved favorite name that appears in both lists is marked in both.
            if (favorites.contains(new FavoriteName(name.getName()))) {
                name.setFavorite(true);
                favoritesOut.add(name);
            }
        }
    }

    private void addFavoriteGirl(BabyName name) {
        addFavorite(name, favoriteGirls);
    }

    private void removeFavorite(BabyName name, List<BabyName> favorites) {
        // The delete runs even when the name was not in the list; a missing row just means no
        // change.
        favorites.remove(name);
        favoriteDao.delete(new FavoriteName(name.getName()));
    }

    private void removeFavoriteBoy(BabyName name) {
        removeFavorite(name, favoriteBoys);
    }

    private void removeFavoriteGirl(BabyName name) {
        removeFavorite(name, favoriteGirls);
    }

    private List<BabyName> getFavoriteBoys() {
        return favoriteBoys;
    }

    /**
     * The live list is returned, so changes made by the caller alter the repository's state.
     */
    public List<BabyName> getGirls() {
        return girls;
    }

    public List<BabyName> getNames(boolean isGirl) {
        if (isGirl) {
            return getGirls();
        }

        return getBoys();
    }

    public List<BabyName> getBoys() {
        return boys;
    }

    public List<BabyName> getFavorites(boolean isGirl) {
        if (isGirl) {
            return getFavoriteGirls();
        }

        return getFavoriteBoys();
    }

    public List<BabyName> getFavoriteGirls() {
        return favoriteGirls;
    }

    public int getTotal() {
        return total;
    }

    public void toggleFavorite(BabyName nameClicked, boolean isGirl) {
        List<BabyName> allNames = getNames(isGirl);

        if (nameClicked != null) {
            // The caller sets the new flag on nameClicked before calling, and this copies it to
            // the stored entry found by name. A name that is not in the chosen list gives index
            // -1, and get then throws IndexOutOfBoundsException.
            BabyName name = allNames.get(allNames.indexOf(nameClicked));
            name.setFavorite(nameClicked.isFavorite());

            if (nameClicked.isFavorite()) {
                if (isGirl) {
                    // The caller's object, not the stored entry, goes into the favorite list; the
                    // two are equal by name.
                    addFavoriteGirl(nameClicked);
                } else {
                    addFavoriteBoy(nameClicked);
                }
            } else {
                if (isGirl) {
                    removeFavoriteGirl(nameClicked);
                } else {
                    removeFavoriteBoy(nameClicked);
                }
            }
        }
    }
}
