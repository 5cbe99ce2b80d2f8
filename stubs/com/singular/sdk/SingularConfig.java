/* Stand-in for Singular SingularConfig (stubs/): the API key and secret. */
package com.singular.sdk;

public class SingularConfig {
    final String apiKey;
    final String secret;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }
}
