/*
 * Mutable pair holding a LiveError and a ResultStatus.
 */
package com.alivc.a.model;

import com.alivc.live.LiveError;
import com.alivc.live.ResultStatus;

public class SessionPair {

	public LiveError channel;

	public ResultStatus peer;
}
