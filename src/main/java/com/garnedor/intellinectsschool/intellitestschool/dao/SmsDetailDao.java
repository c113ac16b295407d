/*
 * Declares storage calls for SMS detail records: insert one record, and delete or list records
 * matching school, parent, main SMS id and academic year.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import java.util.List;

public interface SmsDetailDao {
    void insertDetail(InboxResponse.SmsRecord smsDetail);

    void deleteDetails(String schoolCode, String parent_id, Integer mainSmsId, String academicYear);

    List<InboxResponse.SmsRecord> getDetails(String schoolCode, String parent_id, Integer mainSmsId, String academicYear);
}
