/*
 * Plain data row holding a leave entry's code, dates, reason, status and approver. It reports view
 * type 0, so a list can tell it apart from HeaderRow, which reports 1.
 */
package com.garnedor.intellinectsschool.intellitestschool.model2;

public class DetailRow implements RowType {
    String code;
    String startDate;
    String reason;
    String endDate;
    String status;
    String approver;

    public DetailRow(String code, boolean flag, String startDate, String reason, String endDate, String status, String approver) {
        this.code = code;
        this.startDate = startDate;
        this.reason = reason;
        this.endDate = endDate;
        this.status = status;
        this.approver = approver;
    }

    @Override
    public int getViewType() {
        // Must differ from HeaderRow's 1 for adapters that pick a layout per view type.
        return 0;
    }


    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getReason() {
        return reason;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getApprover() {
        return approver;
    }
}
