/*
 * Declares the inbox storage operations: insert one entity, and find or delete all rows matching a
 * school code and garnedorId.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import java.util.List;

public abstract interface InboxMessageDao   {
    public abstract void insert(InboxMessageEntity inboxMessage);

    public abstract List<InboxMessageEntity> findBySchoolCodeAndGarnedorId(String schoolCode,String garnedorId);

    abstract void deleteBySchoolCodeAndGarnedorId(String schoolCode, String garnedorId);
}
