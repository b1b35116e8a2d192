package com.lorleria.catstreet.util;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditUtilTest {
    @Test
    public void copiedContactLandsOnTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        EditUtil.copyText(context, "wx_contact_42");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_contact_42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
