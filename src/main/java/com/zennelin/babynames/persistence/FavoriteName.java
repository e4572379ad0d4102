/*
 * Stores just a name string for the favorites table. Equality, hash and order all use that string,
 * so a new FavoriteName built from a name finds the stored one in lookups.
 */
package com.zennelin.babynames.persistence;

import java.io.Serializable;

public class FavoriteName implements Serializable, Comparable {
    private String name = "";

    /**
     * Constructor required by Room.
     */
    public FavoriteName() {}

    public FavoriteName(String name) {
        this.name = name;
    }

    public int compareByName(FavoriteName o) {
        // Plain String order, without the ASCII stripping that BabyName applies.
        return name.compareTo(o.getName());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(Object o) {
        return compareByName((FavoriteName) o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteName other = (FavoriteName) o;

        // NameRepository's contains checks rely on this name-only equality.
        return name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Name{" +
                "name='" + name + '\'' +
                '}';
    }
}
