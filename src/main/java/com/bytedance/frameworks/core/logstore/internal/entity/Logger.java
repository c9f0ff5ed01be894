package com.bytedance.frameworks.core.logstore.internal.entity;

/**
 * A named logger of the log store; its name is the category of the events it makes.
 */
public class Logger {
    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
