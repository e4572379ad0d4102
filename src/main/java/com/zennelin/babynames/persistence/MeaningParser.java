package com.zennelin.babynames.persistence;

import java.util.Arrays;
import java.util.List;

class MeaningParser {

  // Meanings are stored in one column, separated by '|'.
  public static List<String> splitMeanings(String meaningsRow) {
    // Escaped since split takes a regex; "a|b|" gives [a, b].
    return Arrays.asList(meaningsRow.split("\\|"));
  }
}
