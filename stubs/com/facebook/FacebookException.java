/* Stand-in for Facebook SDK (stubs/): the error handed to FacebookCallback.onError. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
