// Stand-in for the maker's utility SDK (com.bytedance.ies.util.thread): a piece of network work
// that runs on a background thread once start() is called, at a priority.
package com.bytedance.ies.util.thread;

import com.bytedance.common.utility.concurrent.ThreadPlus;

public abstract class ApiThread implements Runnable {
    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    private final String name;
    private final Priority priority;

    public ApiThread(String name, Priority priority) {
        this.name = name;
        this.priority = priority == null ? Priority.NORMAL : priority;
    }

    /** IMMEDIATE work gets a thread of its own; the rest share the background pool. */
    public void start() {
        if (priority == Priority.IMMEDIATE) {
            Thread thread = new Thread(this, name == null ? "ApiThread" : name);
            thread.setDaemon(true);
            thread.start();
        } else {
            ThreadPlus.submitRunnable(this);
        }
    }
}
