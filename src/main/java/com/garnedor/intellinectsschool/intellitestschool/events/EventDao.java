/*
 * Declares event storage: insert one item, remove all stored items, and read every stored item
 * back as a list.
 */
package com.garnedor.intellinectsschool.intellitestschool.events;

import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse.EventItem;

import java.util.List;

public interface EventDao {

    void insert(EventItem eventItem);

    void deleteAll();

    List<EventItem> getEvents();
}
