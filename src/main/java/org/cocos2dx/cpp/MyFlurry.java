/*
 * Starts the Flurry analytics SDK with the key from the string resources, then turns game events
 * into Flurry events that carry up to three string parameters.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.puzzlegames.mergeaquarium.gp.R;

import java.util.HashMap;
import java.util.Map;

public class MyFlurry
{
    private AppActivity m_AppActivity = null;

    public void fnCreate( AppActivity activity )
    {
        m_AppActivity = activity;

        new FlurryAgent.Builder()
                .withDataSaleOptOut(false)
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics( true )
                .withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .withLogEnabled(true)
                .build( m_AppActivity.getApplicationContext(), m_AppActivity.getApplicationContext().getString( R.string.flurry_api_key ) );

    }

    public void fnSendLog( String key, String string_key1, String data1, String string_key2, String data2, String string_key3, String data3  )
    {
        // "Empty" marks an unset value. An "Empty" event name sends nothing, and each key/value
        // pair is added only when neither side is "Empty". For example, pairs (a,1), (Empty,2),
        // (c,3) log the event with {a=1, c=3}. A null argument throws NullPointerException at
        // equals.
        if ( key.equals("Empty") )
        {
            return;
        }

        Map<String, String> articleParams = new HashMap<>();

        if ( !string_key1.equals("Empty") &&  !data1.equals("Empty") )
        {
            articleParams.put(string_key1, data1);
        }


        if ( !string_key2.equals("Empty") &&  !data2.equals("Empty") )
        {
            articleParams.put(string_key2, data2);
        }

        if ( !string_key3.equals("Empty") &&  !data3.equals("Empty") )
        {
            articleParams.put(string_key3, data3);
        }

        FlurryAgent.logEvent( key, articleParams );
    }

}
