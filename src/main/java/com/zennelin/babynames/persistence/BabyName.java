/*
 * Holds one name with its sex, four lists of meanings and a favorite flag. equals, hashCode and
 * list lookups use the name string alone. Ordering uses compareByName, which compares the names
 * after stripping them to ASCII, so two names can sort as equal yet not be equal, as with José and
 * Jose.
 */
package com.zennelin.babynames.persistence;

import java.io.Serializable;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class BabyName implements Serializable, Comparable {
    private String name = "";

    private String sex = "";

    /**
     * Meaning lists start empty, and the setters store the given list itself rather than a copy.
     */
    private List<String> meaningsGer = new ArrayList<>();

    private List<String> meaningsEn = new ArrayList<>();

    private List<String> meaningsKrd = new ArrayList<>();

    private List<String> meaningsTr = new ArrayList<>();

    /**
     * The favorite flag has no column in the Name table that NameDatabase_Impl creates;
     * NameRepository sets it from the favorites table.
     */
    private boolean isFavorite;

    public BabyName() {}

    public BabyName(String name, String sex) {
        this.name = name;
        this.sex = sex;
    }

    /**
     * Both names are stripped to ASCII the same way: NFD splits Ö into O plus a mark the filter
     * drops, so "Ömer" sorts as "Omer" either way round. Letters with no ASCII base vanish entirely.
     */
    public int compareByName(BabyName o) {
        //Removes umlaut characters for sorting purposes
        String normalized = Normalizer.normalize(o.getName(), Normalizer.Form.NFD);
        String cleaned = normalized.replaceAll("[^\\p{ASCII}]", "");

        // Both strings go through the same steps, so the order is symmetric. What remains is
        // compared with plain String.compareTo, which is case-sensitive, so uppercase letters sort
        // before lowercase.
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").compareTo(cleaned);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMeaningsGer(List<String> meaningsGer) {
        this.meaningsGer = meaningsGer;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMeaningsEn(List<String> meaningsEn) {
        this.meaningsEn = meaningsEn;
    }

    public void setMeaningsKrd(List<String> meaningsKrd) {
        this.meaningsKrd = meaningsKrd;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a BabyName fails the cast with ClassCastException.
        return compareByName((BabyName)o);
    }

    public List<String> getMeaningsGer() {
        return meaningsGer;
    }

    public void setMeaningsTr(List<String> meaningsTr) {
        this.meaningsTr = meaningsTr;
    }

    public List<String> getMeaningsEn() {
        return meaningsEn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BabyName other = (BabyName) o;

        // Sex is ignored, so two entries with the same name and different sex are equal.
        return name.equals(other.name);
    }

    public List<String> getMeaningsKrd() {
        return meaningsKrd;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Name{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", isFavorite='" + isFavorite + '\'' +
                ", meaningsGer=" + meaningsGer +
                ", meaningsEn=" + meaningsEn +
                '}';
    }
}
