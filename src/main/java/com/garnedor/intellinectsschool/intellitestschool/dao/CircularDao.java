package com.garnedor.intellinectsschool.intellitestschool.dao;

import java.util.List;

/**
 * Local cache of circulars (table inboxCirculartb), keyed by user id and garnedor id.
 */
public interface CircularDao {

    void insertMessage(InboxMessageCopy message);

    List<InboxMessageCopy> getMessages(String schoolCode, String garnedorId);

    void deleteMessages(String schoolCode, String garnedorId);
}
