/*
 * Declares storing one news row, reading all rows, and clearing them.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.data;

import java.util.List;

public interface NewsDao {

    void insert(NewsEntity news);

    List<NewsEntity> getAllNews();

    void deleteAll();
}
