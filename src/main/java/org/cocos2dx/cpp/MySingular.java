/*
 * Connects the game to the Singular attribution SDK. fnCreate initialises it from the key and
 * secret in the string resources. The other methods then report the user id, purchase revenue,
 * AdMob ad revenue and custom events through Singular's static calls.
 */
package org.cocos2dx.cpp;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.puzzlegames.mergeaquarium.gp.R;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;
import com.singular.sdk.SingularConfig;

public class MySingular
{
    private AppActivity m_AppActivity = null;

    public void fnCreate( AppActivity activity )
    {
        m_AppActivity = activity;

        SingularConfig config = new SingularConfig( m_AppActivity.getString( R.string.singular_API_KEY ), m_AppActivity.getString( R.string.singular_SECRET) );
        Singular.init( m_AppActivity.getApplicationContext(), config );
    }

    public void setUserId( String key )
    {
        Singular.setCustomUserId( key );
    }

    public void fnPurchaseResult( String key, float value )
    {

        // Reports revenue from a string and an amount only, without the Play Billing purchase that
        // fnPurchaseResult_ReceiptData also passes.
        Singular.revenue( key,  value );

    }

    public void fnPurchaseResult_ReceiptData( String currency, double amount, Purchase purchaseData )
    {

        Singular.revenue( currency,  amount, purchaseData);

    }

    public void SendSingularEvent( String inapp, String currency,double amount, Purchase purchaseData )
    {
        // The arguments after the event name alternate between attribute name and value; the
        // receipt and its signature are read from the Play Billing purchase.
        Singular.event("__iap__",
                "pcc", currency,
                "r", amount,
                "pk", inapp,
                "receipt", purchaseData.getOriginalJson(),
                "receipt_signature", purchaseData.getSignature(),
                "is_revenue_event", true);
    }
    public void fnRewardADS( AdValue value, RewardedAd rewardedAd ) {

        // AdMob reports value in micros, so 1,500,000 micros becomes 1.5 in the ad's currency
        // code.
        SingularAdData adData = new SingularAdData("AdMob",value.getCurrencyCode(), value.getValueMicros()/1000000.0);
        // The mediation adapter class name from the ad's response info is sent as the network
        // name.
        adData.withAdUnitId(rewardedAd.getAdUnitId()).withNetworkName( rewardedAd.getResponseInfo().getMediationAdapterClassName());
        Singular.adRevenue(adData);

    }

    public void fnNoRewardADS( AdValue value, InterstitialAd interstitialAd )
    {

        SingularAdData adData = new SingularAdData("AdMob",value.getCurrencyCode(), value.getValueMicros()/1000000.0);
        adData.withAdUnitId(interstitialAd.getAdUnitId()).withNetworkName( interstitialAd.getResponseInfo().getMediationAdapterClassName() );
        Singular.adRevenue(adData);
    }



    /**
     * Java picks this overload for an int argument; any other type, including a boxed Integer,
     * goes to the Object version.
     */
    public  void SendSingularCustomEvent(String key, String key0, int value )
    {
        Singular.event( key ,key0 , value );
    }
    public  void SendSingularCustomEvent(String key, String key0, Object value )
    {
        Singular.event( key ,key0 , value );
    }

    //데이터 공유 제한 ON/OFF
    public void setLimiteDataSharing( boolean flag )
    {
        // true asks Singular to limit sharing of the user's data, and false lifts that limit.
        Singular.limitDataSharing(flag);
    }


}
