package com.melvavio.giftanimation;

/**
 * One flake of SnowView's pool. Inactive flakes wait to be spawned again.
 */
public class Snowflake {
    public boolean active;
    public int x;
    public int y;
    public int startX;
    public int startY;
    // paint alpha, 0..255
    public int alpha;
    // px per 100 ms
    public int speed;
    // which of SnowView's bitmaps it is drawn with
    public int bitmapIndex;
    // uptime millis
    public long startTime;
    /**
     * Uptime millis of the previous update, on the same clock as startTime.
     */
    public long lastTime;
}
