package com.bytedance.frameworks.core.logstore.internal.entity;

import java.io.Serializable;

public class LoggingEvent implements Serializable {

    static final long serialVersionUID = -868428216207166145L;

    /**
     * Fully Qualified Class Name of the calling category class.
     */
    public final transient String fqnOfCategoryClass;

    transient private Logger logger;


    /**
     * The category (logger) name.
     */
    final public String loggerName;

    /**
     * Cached string form of the message.
     */
    private String renderedMessage;

    /**
     * The application supplied message of logging event.
     */
    transient private Object message;


    /**
     * The number of milliseconds elapsed from 1/1/1970 until logging event
     * was created.
     */
    final public long timeStamp;

    /**
     * Thread name.
     */
    private String threadName;

    /**
     * The integral extra data to attach to this event
     */
    private final int extraInt;

    //Record application start time
    private static long startTime = System.currentTimeMillis();

    /**
     * Instantiate a LoggingEvent from the supplied parameters.
     *
     * @param fqnOfCategoryClass The wrapper class for the logger.
     * @param logger             The logger of this event.
     * @param timeStamp          time stamp from the start of the epoch
     * @param message            the object to log
     */
    public LoggingEvent(String fqnOfCategoryClass,
                        Logger logger, long timeStamp, Object message) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = -1;
        this.timeStamp = timeStamp;
    }

    /**
     * Instantiate a LoggingEvent from the supplied parameters.
     *
     * @param fqnOfCategoryClass The wrapper class for the logger.
     * @param logger             The logger of this event, may be null.
     * @param timeStamp          time stamp from the start of the epoch
     * @param message            the object to log
     * @param threadName         the thread name, or null to use the current thread name
     */
    public LoggingEvent(String fqnOfCategoryClass,
                        Logger logger, long timeStamp, Object message, String threadName) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        if (logger != null) {
            this.loggerName = logger.getName();
        } else {
            this.loggerName = null;
        }
        this.message = message;
        this.extraInt = -1;
        this.timeStamp = timeStamp;
        this.threadName = threadName;
    }


    /**
     * Instantiate a LoggingEvent from the supplied parameters.
     *
     * @param fqnOfCategoryClass The wrapper class for the logger.
     * @param logger             The logger of this event.
     * @param message            The object for log.
     */
    public LoggingEvent(String fqnOfCategoryClass,
                        Logger logger,
                        Object message) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = -1;
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Instantiate a LoggingEvent from the supplied parameters.
     * In this constructor any integer value can be attached with
     * the log event.
     *
     * @param fqnOfCategoryClass The wrapper class for the logger.
     * @param logger             The logger/category of this event.
     * @param message            The object for log.
     * @param extraInt           The integral extra data.
     */
    public LoggingEvent(String fqnOfCategoryClass,
                        Logger logger,
                        Object message,
                        int extraInt) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = extraInt;
        this.timeStamp = System.currentTimeMillis();
    }

    public static long getStartTime() {
        return startTime;
    }

    public int getExtraInt() {
        return extraInt;
    }

    public Object getMessage() {
        if (message != null) {
            return message;
        }
        return null;
    }

    /**
     * Returns the message as a String, caching the result.
     */
    public String getRenderedMessage() {
        if (renderedMessage == null && message != null) {
            if (message instanceof String) {
                renderedMessage = (String) message;
            } else {
                renderedMessage = message.toString();
            }
        }
        return renderedMessage;
    }

    /**
     * Returns the thread name.
     */
    public String getThreadName() {
        if (threadName == null) {
            threadName = Thread.currentThread().getName();
        }
        return threadName;
    }

}
