package com.ss.android.ugc.share.command.model;

/**
 * Body of the clipboard text report answer; the server sends nothing the app reads.
 */
public class ClipboardReportResult {
}
