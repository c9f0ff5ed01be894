package com.ss.android.ugc.share.command;

/**
 * Posted by CommandRedPacketDialog once its view exists: loads the command picture.
 */
final class DialogRunnable implements Runnable {
    private final CommandRedPacketDialog dialog;

    DialogRunnable(CommandRedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.loadImage();
    }
}
