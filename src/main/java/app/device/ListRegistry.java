/*
 * Holds two static, process-wide lists of pending tasks and names, with no locking done here.
 */
package app.device;

import java.util.LinkedList;

public class ListRegistry {
    public static final LinkedList<PendingTask> entries = new LinkedList();
    public static final LinkedList<String> names = new LinkedList();
}
