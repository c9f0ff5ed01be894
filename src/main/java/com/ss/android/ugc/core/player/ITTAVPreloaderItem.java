/*
 * Describes one preloaded video entry read-only: its id, local file path and sizes, current and
 * backup URLs with the current URL index, hash and key, and resolution and dimensions.
 */
package com.ss.android.ugc.core.player;

public interface ITTAVPreloaderItem {
	String getVideoID();

	String getFilePath();

	long getCurFileSize();

	long getFileSize();

	String getUrl();

	long getUrlTime();

	String[] getBackUpUrls();

	String getFileHash();

	String getFileKey();

	int getCurUrlIndex();

	int getResolution();

	long getSupportResMask();

	int getHeight();

	int getWidth();
}
