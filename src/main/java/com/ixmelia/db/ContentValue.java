package com.ixmelia.db;

/**
 * Marker interface of the TypeDbUtils helpers; it declares nothing.
 */
public interface ContentValue {

}
