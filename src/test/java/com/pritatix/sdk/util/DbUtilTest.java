/*
 * Walks the saved-account store through two logins, an update, logout and the deletion of one
 * account, using the Robolectric application context. Accounts keep their passwords and warn
 * counts between calls, the latest login comes first, and logout clears the current user but keeps
 * the saved list.
 */
package com.pritatix.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pritatix.sdk.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbUtilTest {

    /**
     * The password is "pwd-" plus the name, so a lookup can be checked against it.
     */
    private static UserBean user(String name, String sid) {
        UserBean user = new UserBean();
        user.setUsername(name);
        user.setUserpwd("pwd-" + name);
        user.setSid(sid);
        return user;
    }

    @Test
    public void savedAccountsKeepTheLastLoginUntilLogout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DbUtil db = DbUtil.defaultDB();
        db.newUserLogin(context, user("alice", "1"));
        // Keeps the two logins at least 2 ms apart so bob is clearly the latest and the order
        // below is fixed.
        Thread.sleep(2);
        db.newUserLogin(context, user("bob", "2"));

        assertEquals(2, db.getSavedAccount(context).size());
        assertEquals("bob", db.getSavedAccount(context).get(0).getUsername());
        UserBean alice = db.queryByUsername(context, "alice");
        assertEquals("pwd-alice", alice.getUserpwd());
        // A new login stores a warn count of "0".
        assertEquals("0", alice.getWarnCount());

        alice.setWarnCount("3");
        db.updateUserLogin(context, alice);
        assertEquals("3", db.queryByUsername(context, "alice").getWarnCount());

        UserBean current = new UserBean();
        // isUserLogin fills the bean it is given with the current account, here bob, the last to
        // log in.
        assertTrue(db.isUserLogin(context, current));
        assertEquals("bob", current.getUsername());

        db.userLogout(context);
        assertFalse(db.isUserLogin(context, new UserBean()));
        // Logout keeps the saved accounts; only deleteByUsername removes one.
        assertEquals(2, db.getSavedAccount(context).size());

        db.deleteByUsername(context, "alice");
        assertNull(db.queryByUsername(context, "alice"));
        assertEquals(1, db.getSavedAccount(context).size());
    }
}
