package com.garnedor.intellinectsschool.intellitestschool.dao;

import java.util.List;

public interface InboxSmsDao {

    /**
     * Rows match on school_code and garnedor_id, and parent_id is the value bound to
     * garnedor_id.
     */
    List<InboxMessageLite> getInbox(String schoolCode, String parent_id);

    void deleteInbox(String schoolCode, String parent_id);

    void insertInbox(InboxMessageLite inbox);
}
