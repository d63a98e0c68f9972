package com.zenlavo.nbox.streamsdk.player.listener;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface OnPlayTimeListener {
	/**
	 * 一个基本的播放时间监听器
	 *
	 * @param time
	 *            当前播放的时间
	 */
	public void OnPlayerTime(long time);
}
