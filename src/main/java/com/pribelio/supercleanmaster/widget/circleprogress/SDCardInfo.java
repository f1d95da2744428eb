package com.pribelio.supercleanmaster.widget.circleprogress;

/**
 * Free and total bytes of one storage volume.
 */
public class SDCardInfo {
	/**
	 * Bytes available to apps, so blocks reserved for the system are not counted.
	 */
	public long free;
	public long total;
}
