package com.tencent.api.channel;

public interface Channel {

	/**
	 * @return {@code true} - connected; {@code false} - disconnected
	 */
	boolean isConnected();

	/**
	 * Sends an authorization request.
	 * @return {@code true} - succeed; {@code false} - failed
	 */
	boolean sendAuthRequest(String appId, String appPackage, String appName, String scope, String state, ChannelListener listener);

	/**
	 * Detaches this channel.
	 */
	void detach();

	/**
	 * Registers a listener.
	 *
	 * @param l The {@link ChannelListener}.
	 * @see ChannelListener
	 */
	void addListener(ChannelListener l);

	/**
	 * Unregister a listener
	 */
	void removeListener(ChannelListener listener);

	/**
	 * Removes every registered listener in one call, rather than one at a time through
	 * removeListener.
	 */
	void removeAllListeners();

}
