package com.melvavio.common;

import com.melvavio.manager.WhatsAppManager;

/**
 * Switches for optional parts of the home screen.
 */
public class FeatureFlags {

	/** The WhatsApp cleaner card is offered when WhatsApp keeps media on this phone. */
	public static boolean isWhatsAppEnabled() {
		// Checked again on each call; nothing is cached here.
		return WhatsAppManager.WhatsAppExists();
	}
}
