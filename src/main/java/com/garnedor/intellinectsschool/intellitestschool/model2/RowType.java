/*
 * Common type for list rows; getViewType tells which layout a row needs.
 */
package com.garnedor.intellinectsschool.intellitestschool.model2;

public interface RowType {

    int getViewType();
}
