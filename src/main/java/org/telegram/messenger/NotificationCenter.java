/*
 * A publish and subscribe hub: observers register per integer id, and postNotificationName calls
 * each observer of that id synchronously, in the order they were added. A single global instance
 * is shared by callers.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter {

    public static final int superOpenOnlineContactsActivity = 1;

    private static final NotificationCenter globalInstance = new NotificationCenter();

    /**
     * The lists are created on the first addObserver for an id and are never removed, even once
     * empty.
     */
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.computeIfAbsent(id, k -> new ArrayList<>());
        // Adding the same observer twice for an id keeps one entry, so it is told once.
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            // Removing an observer that was never added does nothing.
            objects.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        // Posting an id with no observers does nothing.
        if (objects == null) {
            return;
        }
        // A copy, so that an observer may remove itself while it is told.
        for (NotificationCenterDelegate observer : new ArrayList<>(objects)) {
            observer.didReceivedNotification(id, args);
        }
    }
}
