package com.ss.android.ugc.antispam.model;

/**
 * Body of the device info upload answer; the app reads only the envelope's status.
 */
public class UploadDeviceInfoResult {
}
