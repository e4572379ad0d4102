/*
 * Queries on the name table: boys, girls and the row count.
 */
package com.zennelin.babynames.persistence;

import java.util.List;

public interface NameDao {

    List<BabyName> getBoys();

    List<BabyName> getGirls();

    public int count();
}
