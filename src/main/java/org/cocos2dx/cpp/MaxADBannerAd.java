/*
 * Creates and controls a MAX banner pinned to the bottom of the given activity's content view, and
 * reports the loaded banner height to native code. createBannerAd must be called first: it builds
 * the view hidden, adds it to the root view and starts loading. onAdLoaded makes the view visible
 * only while m_isVisible is true, which Show_banner and Hide_banner set. On the first load it also
 * posts the ad's height to fnBannerDP. The class extends Activity, but the banner view lives in
 * m_MainActivity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.puzzlegames.mergeaquarium.gp.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class MaxADBannerAd extends Activity implements MaxAdViewAdListener {
    private MaxAdView adView;
    Activity m_MainActivity;
    /**
     * This becomes true inside the posted runnable, after which later loads, such as refreshes, do
     * not report the height again.
     */
    private boolean m_isDataRelay = false;

    /**
     * This starts true, so the first loaded ad appears without a Show_banner call.
     */
    private boolean m_isVisible = true;

    //dpi 전달
    private int m_nBannerDP = 0;

    void createBannerAd(Activity MainActivity){

        Log.d("MaxBanner", "### MaxBanner createBannerAd ###");

        m_MainActivity = MainActivity;

        // The ad unit id comes from the max_Banner_id string resource.
        adView = new MaxAdView(m_MainActivity.getApplicationContext().getString(R.string.max_Banner_id), m_MainActivity);
        adView.setListener(this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width fills the parent, and the height is the banner_height dimension in pixels.
        // Gravity.BOTTOM pins the view to the bottom of the content FrameLayout.
        int heightPx = m_MainActivity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams( width, heightPx, Gravity.BOTTOM ) );

        adView.setExtraParameter("adaptive_banner", "true");

        adView.setBackgroundColor(Color.WHITE);

        ViewGroup rootView = m_MainActivity.findViewById(android.R.id.content);
        rootView.addView(adView);

        // The view stays hidden until onAdLoaded or Show_banner makes it visible.
        adView.setVisibility(View.GONE);

        adView.loadAd();

    }

    @Override
    public void onAdLoaded(MaxAd maxAd)
    {
        Log.d("MaxBanner", "### MaxBanner onAdLoaded ###");
        //표시 상태면 광고를 보인다
        if(m_isVisible && adView.getVisibility() == View.GONE)
            adView.setVisibility(View.VISIBLE);

        //DPI 리턴
        if(!m_isDataRelay)
        {
            // The height is taken from the loaded ad's size and stored before the post, so the
            // runnable sends this value.
            m_nBannerDP = maxAd.getSize().getHeight();
            Log.d("Ocean Friends ADs", "### DPI onAdLoaded = "+m_nBannerDP+" ###");

            Handler handler = new Handler(Looper.getMainLooper());
            // A zero delay still defers fnBannerDP to a later turn of the main looper, and the
            // flag is set at that point.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    m_isDataRelay = true;
                    fnBannerDP(m_nBannerDP);
                }
            }, 0);
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.d("MaxBanner", "### MaxBanner onAdLoadFailed = "+error+" ###");
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.d("MaxBanner", "### MaxBanner onAdDisplayFailed = "+error+" ###");
    }

    @Override
    public void onAdClicked(final MaxAd ad)
    {
        Log.d("MaxBanner", "### MaxBanner onAdClicked ###");
    }

    @Override
    public void onAdExpanded(final MaxAd ad)
    {
        Log.d("MaxBanner", "### MaxBanner onAdExpanded ###");
    }

    @Override
    public void onAdCollapsed(final MaxAd ad)
    {
        Log.d("MaxBanner", "### MaxBanner onAdCollapsed ###");
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        Log.d("MaxBanner", "### MaxBanner onAdDisplayed ###");
    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        Log.d("MaxBanner", "### MaxBanner onAdHidden ###");
    }

    //광고 표시한다
    void Show_banner(){
        Log.d("MaxBanner", "### MaxBanner Show_banner ###");

        adView.setVisibility(View.VISIBLE);
        // Showing resumes automatic refresh and hiding stops it. m_isVisible keeps the choice so
        // that onAdLoaded follows it.
        adView.startAutoRefresh();

        m_isVisible = true;
    }

    //광고 내린다
    void Hide_banner(){
        Log.d("MaxBanner", "### MaxBanner Hide_banner ###");

        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();

        m_isVisible = false;
    }

    //광고 파괴
    void Destroy_banner(){
        Log.d("MaxBanner", "### MaxBanner Destroy_banner ###");

        // The view is removed from its parent if still attached, then destroyed. adView keeps
        // pointing at the destroyed view.
        ViewGroup parent = (ViewGroup)adView.getParent();
        if(parent != null)
            parent.removeView(adView);
        adView.destroy();
    }

    //네이티브 함수
    public static native void fnBannerDP(int _dp);

    /**
     * Each touch is passed to DetectTouchUtils before normal dispatch. This applies only when this
     * class itself runs as an activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }

}
