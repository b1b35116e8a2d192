package com.lorleria.catstreet;

import static org.junit.Assert.assertEquals;

import com.lorleria.catstreet.util.InfoUtil;

import org.junit.Test;

/** The cached login values that the IM sign-in and the VIP rules read. */
public class InfoUtilTest extends AppTestBase {

    @Test
    public void aRefreshedImSignatureReplacesTheCachedOne() {
        InfoUtil.setUserImId("im_1");
        InfoUtil.setUserSig("sig_old");
        assertEquals("sig_old", InfoUtil.getUserSig());
        InfoUtil.setUserSig("sig_new");
        InfoUtil.setUserImId("im_2");
        assertEquals("sig_new", InfoUtil.getUserSig());
        assertEquals("im_2", InfoUtil.getUserImId());
    }

    @Test
    public void aStoredMembershipIsReadAfterTheCacheIsReset() {
        // What a restart sees: the preference kept from the last run, the cache not yet loaded.
        InfoUtil.mSharedPrefsUtil.setInt("isMember", 1);
        assertEquals(1, InfoUtil.getIsMember());
    }

    @Test
    public void aLogoutForgetsTheLockPattern() {
        InfoUtil.setGestureLock(1);
        assertEquals(1, InfoUtil.getGestureLock());
        InfoUtil.clear();
        assertEquals(-1, InfoUtil.getGestureLock());
    }
}
