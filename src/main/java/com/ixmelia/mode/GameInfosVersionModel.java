package com.ixmelia.mode;

/**
 * The reply of the update / promotion check: update path, and the promoted app's id, link,
 * picture, title and message.
 */
public class GameInfosVersionModel {
	/**
	 * A plain holder: each field is null until its setter runs. Each getter returns the value as
	 * it was set, with no checks. Every field is a string, links included.
	 */
	private String ntId;
	private String updatePath;
	private String ntPath;
	private String img_Url;
	private String ntTitle;
	private String ntMsg;
	private String picPath;

	public String getNtId() {
		return ntId;
	}

	public void setNtId(String ntId) {
		this.ntId = ntId;
	}

	public String getUpdatePath() {
		return updatePath;
	}

	public void setUpdatePath(String updatePath) {
		this.updatePath = updatePath;
	}

	public String getNtPath() {
		return ntPath;
	}

	public void setNtPath(String ntPath) {
		this.ntPath = ntPath;
	}

	public String getImg_Url() {
		return img_Url;
	}

	public void setImg_Url(String img_Url) {
		this.img_Url = img_Url;
	}

	public String getNtTitle() {
		return ntTitle;
	}

	public void setNtTitle(String ntTitle) {
		this.ntTitle = ntTitle;
	}

	public String getNtMsg() {
		return ntMsg;
	}

	public void setNtMsg(String ntMsg) {
		this.ntMsg = ntMsg;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
