/* Stand-in for Singular (stubs/): records each call as text in loggedEvents and logs it. */
package com.singular.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Singular {
    /** Test hook: every recorded call as text, oldest first; tests clear() it. */
    public static final List<String> loggedEvents = new ArrayList<>();

    private static void record(String text) {
        Log.d("Singular", text);
        loggedEvents.add(text);
    }

    public static boolean init(Context context, SingularConfig config) {
        boolean ok = config != null && config.apiKey != null && !config.apiKey.isEmpty();
        Log.d("Singular", "init ok=" + ok);
        return ok;
    }

    public static void setCustomUserId(String userId) {
        record("__custom_user_id__ " + userId);
    }

    public static void revenue(String currency, double amount) {
        record("__revenue__ {pcc=" + currency + ", r=" + amount + "}");
    }

    /**
     * The purchase is dropped here; the library sends it with the revenue event for receipt
     * checks.
     */
    public static void revenue(String currency, double amount, Object purchase) {
        revenue(currency, amount);
    }

    public static void event(String name, Object... args) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            params.put(String.valueOf(args[i]), args[i + 1]);
        }
        record(name + " " + params);
    }

    public static void adRevenue(SingularAdData data) {
        record("__ADMON_USER_LEVEL_REVENUE__ " + data);
    }

    public static void limitDataSharing(boolean limit) {
        record("__limit_data_sharing__ " + limit);
    }
}
