package com.melvavio.bean;

/**
 * One video of the video list: page url, title, cover image url and duration text.
 */
public class MovieItem {
	public String url;
	public String title;
	public String imgUrl;
	public String duration;
}
