/*
 * Holds one row's icon, name and button views for reuse.
 */
package com.example.unstall;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** view优化 */
class ViewHold {
	ImageView icon;
	TextView name;
	Button button; // 卸载程序

}
