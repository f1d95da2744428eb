package com.garnorio.material.demo.tab;

import android.graphics.drawable.Drawable;

/**
 * An app that is started when the phone boots.
 */
public class AutoStartInfo {
	public String label;
	public String packageName;
	public Drawable icon;
	/**
	 * Set from FLAG_SYSTEM in BootStartUtils and read through isSystem.
	 */
	public boolean system;

	public boolean isSystem() {
		return system;
	}
}
