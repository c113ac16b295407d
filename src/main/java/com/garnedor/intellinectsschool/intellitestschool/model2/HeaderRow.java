/*
 * Row holding a single header text, reporting view type 1 to set it apart from DetailRow.
 */
package com.garnedor.intellinectsschool.intellitestschool.model2;

public class HeaderRow implements RowType {
    String value;

    public HeaderRow(String value) {
        this.value = value;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public String getValue() {
        return value;
    }
}
