package com.melvavio.eneity;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the content feed Myutils parses; funlist holds the urls of its picture set.
 */
public class Fun_appModel {
	private String title;
	private String thu_path;
	private String like_count;
	private String share_count;
	/**
	 * img_count and has_next_page are ints, but the other counts of the feed, like_count and
	 * share_count, are kept as strings.
	 */
	private int img_count;
	private String create_time;
	private String video_src;
	private String img_src;
	private String serial;
	private String cat;
	private int has_next_page;
	/**
	 * This is public, so it can be read or replaced without setFunlist; it is typed List while the
	 * setter only accepts an ArrayList.
	 */
	public List<String> funlist;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThu_path(String thu_path) {
		this.thu_path = thu_path;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public void setImg_count(int img_count) {
		this.img_count = img_count;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setVideo_src(String video_src) {
		this.video_src = video_src;
	}

	public void setImg_src(String img_src) {
		this.img_src = img_src;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public void setHas_next_page(int has_next_page) {
		this.has_next_page = has_next_page;
	}

	public void setFunlist(ArrayList<String> funlist) {
		this.funlist = funlist;
	}
}
