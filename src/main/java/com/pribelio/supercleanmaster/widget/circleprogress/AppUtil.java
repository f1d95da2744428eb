package com.pribelio.supercleanmaster.widget.circleprogress;

import android.app.ActivityManager;
import android.content.Context;

import com.melvavio.utils.Myutils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * RAM figures in bytes.
 */
public class AppUtil {

	/** Memory the system can still hand out. */
	public static long getAvailMemory(Context context) {
		return Myutils.getAvailMemory(context);
	}

	/** Total memory as the system reports it, -1 when it reports none. */
	public static long getTotalMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		// totalMem is 0 where it is not filled in, and that is reported as -1.
		return info.totalMem > 0 ? info.totalMem : -1;
	}

	/** Total memory read from /proc/meminfo ("MemTotal: n kB"), -1 when it cannot be read. */
	public static long getTotalMemory2(Context context) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 1024);
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("MemTotal:")) {
					// "MemTotal:   2048000 kB" splits into parts[1] = "2048000", which times 1024
					// gives 2097152000 bytes.
					String[] parts = line.split("\\s+");
					return Long.parseLong(parts[1]) * 1024;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// This is reached on any error or when there is no MemTotal line.
		return -1;
	}
}
