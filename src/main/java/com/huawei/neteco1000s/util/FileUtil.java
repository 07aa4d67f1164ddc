/*
 * File helpers: an external-storage mount check, a recursive walk that collects absolute paths of
 * files whose extension matches a suffix, and two copy routines that stream 1 KB chunks into a
 * destination path, one reading a filesystem path and one an app asset. The walk fills one list
 * that is passed down through every recursive call. Both copies return success as a boolean and
 * log failures instead of throwing; only the asset copy uses its Context.
 */
package com.huawei.neteco1000s.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.LOG;

public class FileUtil {
    
    /**
     * 判断sd卡是否存在
     *
     * @return
     */
    public static boolean sdCardIsExsit() {
        boolean _exsit = false;
        // True only for MEDIA_MOUNTED; a read-only mount or any other state gives false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            _exsit = true;
        }
        return _exsit;
    }
    
    /**
     * 获取文件路径下的所有文件
     *
     * @param folderPath
     * @param suffix
     * @return
     */
    public static List<String> getListFiles(String folderPath, String suffix) {
        // A folderPath that is not a directory, including one that does not exist, is handled as a
        // single file, so its own path can be the only result.
        List<String> lstFileNames = new ArrayList<String>();
        // listFile fills and returns the same list it is given, so this reassignment keeps the
        // same list.
        lstFileNames = listFile(lstFileNames, new File(folderPath), suffix);
        return lstFileNames;
    }
    
    /**
     * Depth-first walk: directories add nothing themselves, only their descendants, in the order
     * listFiles returns them.
     */
    private static List<String> listFile(List<String> lstFileNames, File f, String suffix) {
        try {
        	if (f.isDirectory()) {
                File[] fileArr = f.listFiles();
                // listFiles returns null when the directory cannot be read, so unreadable and
                // empty directories are both skipped.
                if (fileArr == null || fileArr.length <= 0) {
                    return lstFileNames;
                }
                for (int i = 0; i < fileArr.length; i++) {
                    listFile(lstFileNames, fileArr[i], suffix);
                }
            } else {
                String filePath = f.getAbsolutePath();
                if (!TextUtils.isEmpty(suffix)) {
                    // The match is exact, case-sensitive and without the dot, using the last dot
                    // in the whole path: with suffix "txt", /a/b.txt matches but /a/b.TXT does
                    // not, and /a.d/readme yields "d/readme".
                    int begIndex = filePath.lastIndexOf(".");
                    String tempsuffix = "";
                    if (begIndex != -1) {
                        tempsuffix = filePath.substring(begIndex + 1, filePath.length());
                        if (tempsuffix.equals(suffix)) {
                            lstFileNames.add(filePath);
                        }
                    }
                } else {
                    // An empty or null suffix collects every file.
                    lstFileNames.add(filePath);
                }
            }
        } catch (RuntimeException e) {
            LOG.e("error:", e.getMessage());
            // The error is logged and rethrown, so a failure anywhere in the walk aborts the whole
            // listing.
            throw e;
        }

        return lstFileNames;
    }
    
    /**
     * 复制sd卡中的文件到app中
     * @param context
     * @param srcFileName
     * @param desFileName
     * @return boolean
     */
    public static boolean copyFileFromSDCard(Context context, String srcFileName, String desFileName) {

        boolean success = false;
        InputStream inStream = null;
        OutputStream outStream = null;
        FileOutputStream fs = null;
		try {
			// A missing source or an unwritable destination raises FileNotFoundException, which is
			// logged as an invalid file; an existing destination is truncated.
			inStream = new FileInputStream(srcFileName);
			fs = new FileOutputStream(desFileName);
			outStream = new BufferedOutputStream(fs);
			byte[] buffer = new byte[1024];
			int byteread = 0; // 读取的字节数
			// read returns -1 only at end of stream; each write copies only the byteread bytes
			// filled, so a last partial chunk of, say, 300 bytes writes 300 bytes.
			while ((byteread = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, byteread);
			}
			outStream.flush();
			success = true;
		} catch (FileNotFoundException e) {
			LOG.e("error:", "Invalid file.");
		} catch (IOException e) {
			LOG.e("error:", e.getMessage());
		} finally {
			// Close failures are only logged; success was decided before this block and stays as
			// it was.
			try {
				if (inStream != null) {
					inStream.close();
					inStream = null;
				}
				if (fs != null) {
					fs.close();
					fs = null;
				}
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e1) {
				// If any close threw, each stream not yet nulled is closed again, each with its
				// own logged exception.
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e2) {
						LOG.e("error:", e2.getMessage());
					}
				}
				if (fs != null) {
					try {
						fs.close();
					} catch (IOException e2) {
						LOG.e("error:", e2.getMessage());
					}
				}
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e2) {
						LOG.e("error:", e2.getMessage());
					}
				}
			}
		}

        return success;
    }
    
    /**
     * 复制assets的文件到app中
     * @param context
     * @param srcFileName
     * @param desFileName
     * @return boolean
     */
	public static boolean copyFile(Context context, String srcFileName, String desFileName) {
		// Copies an asset to desFileName. True only when every byte was read and flushed; failures
		// are logged.
		boolean success = false;
		InputStream inStream = null;
		OutputStream outStream = null;
		try {
			// srcFileName is a path inside the assets folder; a missing asset throws
			// FileNotFoundException, logged as an invalid file.
			inStream = context.getResources().getAssets().open(srcFileName);
			outStream = new BufferedOutputStream(new FileOutputStream(
					desFileName));

			byte[] buffer = new byte[1024];
			int byteread = 0; // 读取的字节数
			while ((byteread = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, byteread);
			}
			outStream.flush();
			success = true;
		} catch (FileNotFoundException e) {
			LOG.e("error:", "Invalid file.");
		} catch (IOException e) {
			LOG.e("error:", e.getMessage());
		} finally {
			try {
				// inStream is closed even when closing outStream throws.
				try {
					if (outStream != null) {
						outStream.close();
					}
				} finally {
					if (inStream != null) {
						inStream.close();
					}
				}
			} catch (IOException e) {
				// A close failure is only logged and leaves success unchanged.
				LOG.e("error:", e.getMessage());
			}
		}
		return success;
	}
}
