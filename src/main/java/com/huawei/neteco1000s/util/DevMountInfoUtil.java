package com.huawei.neteco1000s.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

/**
 * Finds a removable SD card beside the primary external storage.
 */
public class DevMountInfoUtil {

	private static DevMountInfoUtil instance;

	private Context context;

	public static synchronized DevMountInfoUtil getInstance() {
		if (instance == null) {
			instance = new DevMountInfoUtil();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * The root path of a mounted removable SD card that is not the primary external storage, or
	 * null when there is none.
	 */
	public String getExternalSDCardPath() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			for (StorageVolume volume : context.getSystemService(StorageManager.class).getStorageVolumes()) {
				// getDirectory() is null unless the volume is mounted.
				File dir = volume.getDirectory();
				if (!volume.isPrimary() && volume.isRemovable() && dir != null) {
					return dir.getPath();
				}
			}
			return null;
		}
		// Before Android 11 a volume's path is not public. Each mounted volume holds one of the
		// app's external files dirs, the primary one first, and the volume's root is that dir's
		// path before /Android/data/.
		File[] dirs = context.getExternalFilesDirs(null);
		for (int i = 1; i < dirs.length; i++) {
			if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
				String path = dirs[i].getPath();
				return path.substring(0, path.indexOf("/Android/data/"));
			}
		}
		return null;
	}
}
