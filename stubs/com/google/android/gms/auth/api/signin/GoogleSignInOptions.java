/* Stand-in for Google Sign-In (stubs/): the options of a sign-in; only the games default is used. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return DEFAULT_GAMES_SIGN_IN;
        }
    }
}
