package com.garnedor.intellinectsschool.intellitestschool.dao;

import java.util.List;

/**
 * Local cache of homework messages (table inboxtb), keyed by student id and token.
 */
public interface InboxDao {

    void insertMessage(InboxMessage message);

    List<InboxMessage> getMessages(String schoolCode, String garnedorId);

    void deleteMessages(String schoolCode, String garnedorId);
}
