/*
 * Checks that UserInfoStorage keeps all twelve user fields, that BelriVanApplication.isLogin
 * follows storing and clearing, and that the debug switch flips each time it is called.
 */
package com.belrivan.library.xqopenlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session: UserInfoStorage over LocalStorageUtil, isLogin, and the debug switch over AppStorageUtil. */
@RunWith(RobolectricTestRunner.class)
public class SessionStorageTest {

    @Test
    public void userIsStoredReadBackAndCleared() {
        UserInfoStorage.clear();
        assertFalse(BelriVanApplication.isLogin());
        // Stores a user built from twelve strings; isLogin must turn true once it is stored.
        UserInfoStorage.putUser(new BaseNetUserBean("acc", "addr", "2000-01-01", "a@b.c", "1", "name", "nick",
                "13800000000", "tok", "42", "Y", "/files/1/p.png"));
        assertTrue(BelriVanApplication.isLogin());
        BaseNetUserBean user = UserInfoStorage.getUser();
        // The getters follow the constructor's argument order, so index i pairs each field with
        // the value that was passed for it.
        String[] got = {user.getAccountName(), user.getAddress(), user.getBirthday(), user.getEmail(), user.getGender(),
                user.getName(), user.getNickname(), user.getPhoneNumber(), user.getToken(), user.getUserId(),
                user.getHasPassword(), user.getUserImg()};
        String[] want = {"acc", "addr", "2000-01-01", "a@b.c", "1", "name", "nick", "13800000000", "tok", "42", "Y",
                "/files/1/p.png"};
        for (int i = 0; i < want.length; i++) {
            assertEquals(want[i], got[i]);
        }
        // a later put without token, id or account keeps those three
        UserInfoStorage.putUser(new BaseNetUserBean("", "", "", "", "", "", "nick2", "", "", "", "N", ""));
        // Token and id survive the empty strings, while the non-empty nickname replaces the old
        // one.
        assertEquals("tok", UserInfoStorage.getUserToken());
        assertEquals("42", UserInfoStorage.getUserId());
        assertEquals("nick2", UserInfoStorage.getNickname());

        UserInfoStorage.clear();
        assertFalse(BelriVanApplication.isLogin());
        // After clear, getUser still returns a bean, and its user id is null rather than empty.
        assertNull(UserInfoStorage.getUser().getUserId());
    }

    @Test
    public void debugModeSwitchesBackAndForth() {
        // Reads the current flag instead of assuming a default, and switching twice leaves the
        // flag as it was found.
        boolean before = BelriVanApplication.getIsDebug();
        BelriVanApplication.switchDebugMode();
        assertEquals(!before, BelriVanApplication.getIsDebug());
        BelriVanApplication.switchDebugMode();
        assertEquals(before, BelriVanApplication.getIsDebug());
    }
}
