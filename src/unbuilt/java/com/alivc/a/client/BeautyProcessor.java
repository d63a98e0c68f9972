/*
 * Implements BeautyFilter over an engine object by caching the enabled flag and two levels and
 * passing all three to c after every change.
 */
package com.alivc.a.client;

import com.alivc.live.BeautyFilter;
import com.alivc.live.BeautyOptions.BeautyType;

import org.webrtc.alirtcInterface.p;

public class BeautyProcessor implements BeautyFilter {

	private p engine = null;
	
	private boolean enabled = true;

	/**
	 * Defaults used until setBeautyLevel changes them; both levels go to c even when only one
	 * changed.
	 */
	private float buffingLevel = 0.50f;
	
	private float whiteningLevel = 0.40f;
	
	public BeautyProcessor(p engine) {
		
		this.engine = engine;
	}

	@Override
	public void setEnabled(boolean enable) {
		
		enabled = enable;
		engine.c(enabled, whiteningLevel, buffingLevel);
	}

	@Override
	public boolean setBeautyLevel(BeautyType type, float value) {
		
		if ((type == null) || (engine == null)) {
			return false;
		}

		// Other types change neither level but still re-send the current values and return true.
		if (type == BeautyType.SkinBuffing_SkinBuffing) {
			buffingLevel = value;

		} else if (type == BeautyType.SkinWhiting_SkinWhiting) {
			whiteningLevel = value;
		}

		engine.c(enabled, whiteningLevel, buffingLevel);

		return true;
	}

	@Override
	public void destroy() {
		
		
	}

}
