/*
 * Factory contract returning an IMediaPlayer for an integer player type.
 */
package com.ss.android.ugc.core.player;

public interface IPlayerFactory {
    IMediaPlayer create(int type);
}
