package com.ss.android.newmedia.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the messages the push channels deliver, one intent each, and hands them to
 * onHandMessage on the service's worker thread.
 */
public abstract class MessageReceiverService extends IntentService {
    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String EXTRA_MESSAGE_OBJ = "message_obj";
    public static final String EXTRA_MESSAGE_FROM = "message_from";
    public static final String EXTRA_MESSAGE_EXTRA = "message_extra";

    public MessageReceiverService() {
        super("MessageReceiverService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        onHandMessage(this, intent.getIntExtra(EXTRA_MESSAGE_TYPE, 0), intent.getStringExtra(EXTRA_MESSAGE_OBJ),
                intent.getIntExtra(EXTRA_MESSAGE_FROM, 0), intent.getStringExtra(EXTRA_MESSAGE_EXTRA));
    }

    /**
     * @param type            the message type
     * @param message         the payload, a json object
     * @param modelSourceType which push channel delivered it
     * @param extra           the channel's extra data
     */
    public abstract void onHandMessage(Context context, int type, String message, int modelSourceType, String extra);
}
