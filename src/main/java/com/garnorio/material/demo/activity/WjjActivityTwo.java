package com.garnorio.material.demo.activity;

/**
 * The same full-screen ad page, started when the screen turns off (at most every 3 h).
 */
public class WjjActivityTwo extends WjjActivity {
}
