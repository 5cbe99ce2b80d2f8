/* Stand-in for Facebook SDK (stubs/): a login token for one user id, with an expiry; the current token is kept statically. */
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static final long DEFAULT_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static AccessToken current;

    private final String userId;
    private final Date expires;

    public AccessToken(String userId) {
        this.userId = userId;
        this.expires = new Date(System.currentTimeMillis() + DEFAULT_LIFETIME_MS);
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return !new Date().before(expires);
    }

    public String getUserId() {
        return userId;
    }
}
