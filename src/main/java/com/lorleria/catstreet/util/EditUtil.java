/*
 * Puts the given text on the system clipboard as plain text labelled "simple text", replacing the
 * clip that was there.
 */
package com.lorleria.catstreet.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class EditUtil {
	// 复制到剪切板
	public static void copyText(Context cx, String text) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) cx
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("simple text", text);
		cmb.setPrimaryClip(mClipData);
	}

}
