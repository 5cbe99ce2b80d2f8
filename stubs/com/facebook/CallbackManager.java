/* Stand-in for Facebook SDK (stubs/): routes activity results to the handler registered for their request code. */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    /** What LoginManager registers for its request code. */
    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    CallbackManager() {}

    /** Used by LoginManager.registerCallback; a later handler for the same code replaces the earlier one. */
    public void registerHandler(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) return false;
        handler.onActivityResult(resultCode, data);
        return true;
    }
}
