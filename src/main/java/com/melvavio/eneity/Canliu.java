package com.melvavio.eneity;

/**
 * A leftover (residual) file row: the name shown, the folder it stands for and its size in bytes.
 */
public class Canliu {
	public String runingsoftname;
	public String path;
	/**
	 * Size in bytes of the leftover folder named by path.
	 */
	public long memory;
	public boolean ischecked;
}
