/*
 * Declares setters for an int color and an int type, and perfirmSuperClick.
 */
package com.garnorio.material.extra;

public interface IMaterial {

    public void setColor(int color);

    public void setType(int type);

    public void perfirmSuperClick();

}
