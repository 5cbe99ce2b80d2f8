/*
 * Wraps the Google Play Billing client for the game: it builds a fixed catalogue of 31 one-time
 * products, connects to Play, loads their store details and reports them to native game code.
 * Init_Iap must run first, because it sets the static MainActivity that every static entry point
 * uses to reach the live instance through MainActivity.InGameIap. After a successful connection,
 * the product query and a purchase-history restore start together. Purchases go out through
 * BuyItem_Inapp and come back in the listener built by init_billing, which consumes them and tells
 * the game which product was bought. Every call into native code is posted with
 * Cocos2dxGLSurfaceView.queueEvent, so it runs on the game's GL thread rather than on the billing
 * callback thread.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PivotIAP {
    /**
     * Static so that the static methods the native side calls (BuyItem, getRestoreList,
     * getPendingCheck, getPurchaseHistoryCount) can reach the instance as MainActivity.InGameIap;
     * it stays null until Init_Iap runs.
     */
    private static AppActivity                   MainActivity  = null;
    private BillingClient                        billingClient = null;
    /**
     * Set true only in a successful onBillingSetupFinished; Start_Iap_Info_Load queries products
     * only while it is true and otherwise schedules a retry.
     */
    boolean bIsIapLoadOK                         = false;
    private PurchasesUpdatedListener purchasesUpdatedListener;

    /**
     * Holds the size of the last history query; each purchase granted in the update listener adds
     * one, and getPurchaseHistoryCount reads it to decide whether to notify the game.
     */
    int _nPurchaseHistoryCount = 0;

    private int failCount = 0;              // Track the number of product info load failures
    private int TOTAL_FAIL = 20;            // Define the maximum fail before stopping
    private int completedTasks = 0;         // Track the number of completed tasks
    private int TOTAL_TASKS = 0;            // Define the total number of tasks
    private int TOTAL_CONNECT_FAIL = 5;     // Define the maximum connection failures before stopping
    private int connectfailCount = 0;       // Track the number of connection failures
    /**
     * Set by onAllTasksCompleted, which runs after all details arrive or after either retry budget
     * runs out; once true, Load_ProductInfo returns at once, so later reload requests query
     * nothing.
     */
    private boolean INAP_INFO_SUCCESS = false;

    /**
     * The product of the latest BuyItem_Inapp call, read later when the purchase result arrives;
     * only one is held, so starting a second purchase before the first result arrives makes both
     * results report the second product.
     */
    private PivotProductInfo pCurrentProduct = null;

    /**
     * Local catalogue entry that links the name the game uses to the store product ID; price and
     * currency start empty and are filled from ProductDetails only when that product is bought.
     */
    public final class PivotProductInfo
    {
        int nProductType = 0;  // 1, 2 : inapp, 3 : subs
        String strProductName;
        String strProductID;

        /**
         * Price in whole currency units, derived from the store's micros amount in BuyItem_Inapp.
         */
        double dwPrice;
        String strCurrency;

        PivotProductInfo(int nType, String strItemName, String strID)
        {
            nProductType = nType;
            strProductName = strItemName;
            strProductID = strID;
            dwPrice = 0;
            strCurrency = null;
        }
    }

    enum IAP_Type{
        EN_NONE,
        EN_CONSUMABLE,
        EN_NONCONSUMABLE,
        EN_GOOODOK
    }

    /**
     * Store details returned by the product query, in callback order; BuyItem_Inapp searches it by
     * product ID to get the ProductDetails that the billing flow needs.
     */
    List<ProductDetails> ProductItemList;
    /**
     * The fixed catalogue from init_ItemList, searched by name in BuyItem_Inapp and by product ID
     * when consuming and restoring purchases.
     */
    List<PivotProductInfo> PivotProductInfoList;

    /**
     * Order matters: both lists must exist and the catalogue must be filled before init_billing
     * connects, because the setup callback starts the product query, which reads
     * PivotProductInfoList.
     */
    public void Init_Iap(AppActivity _activity) {
        MainActivity = _activity;
        ProductItemList = new ArrayList<>();
        PivotProductInfoList = new ArrayList<>();

        Log.d("IAP_LOG", " IAP _ Init  = 1 ");
        init_ItemList();
        Log.d("IAP_LOG", " IAP _ Init  = 2 ");
        init_billing();
        Log.d("IAP_LOG", " IAP _ Init  = 3 ");
    }
    /**
     * Each entry pairs the name the native side passes to BuyItem with its store product ID; the
     * name and the ID suffix are not always the same (storage_package maps to storage_package2,
     * christmas_Little_Pack to package_christmas_1), so lookups must go through this table.
     */
    private void init_ItemList() {
        PivotProductInfo XXX;

        XXX = new PivotProductInfo(1,"beginner_package",  "com.mergegames.queenscastle.gp.beginner_package");
        PivotProductInfo Gems_1 = new PivotProductInfo(1, "box_gems",     "com.mergegames.queenscastle.gp.box_gems");
        PivotProductInfo Gems_2 = new PivotProductInfo(1,  "brilliant_gems",  "com.mergegames.queenscastle.gp.brilliant_gems");
        PivotProductInfo Gems_3 = new PivotProductInfo(1, "crate_gems",  "com.mergegames.queenscastle.gp.crate_gems");
        PivotProductInfo XXXX = new PivotProductInfo(1,"deluxe_package", "com.mergegames.queenscastle.gp.deluxe_package");

        PivotProductInfo XXXX1 = new PivotProductInfo(1,"deluxe_package_weekend", "com.mergegames.queenscastle.gp.deluxe_package_weekend");
        PivotProductInfo XXXX2 = new PivotProductInfo(1,"endless_1", "com.mergegames.queenscastle.gp.endless_1");
        PivotProductInfo XXXX3 = new PivotProductInfo(1,"endless_2", "com.mergegames.queenscastle.gp.endless_2");
        PivotProductInfo XXXX4 = new PivotProductInfo(1,"endless_3", "com.mergegames.queenscastle.gp.endless_3");
        PivotProductInfo XXXX5 = new PivotProductInfo(1,"endless_4", "com.mergegames.queenscastle.gp.endless_4");
        PivotProductInfo XXXX6 = new PivotProductInfo(1,"endless_5", "com.mergegames.queenscastle.gp.endless_5");
        PivotProductInfo XXXX7 = new PivotProductInfo(1,"endless_6", "com.mergegames.queenscastle.gp.endless_6");
        PivotProductInfo XXXX8 = new PivotProductInfo(1,"endless_7", "com.mergegames.queenscastle.gp.endless_7");
        PivotProductInfo XXXX9 = new PivotProductInfo(1,"endless_8", "com.mergegames.queenscastle.gp.endless_8");
        PivotProductInfo XXXX10 = new PivotProductInfo(1,"endless_9", "com.mergegames.queenscastle.gp.endless_9");

        PivotProductInfo XXXX11  = new PivotProductInfo(1,"energy_package", "com.mergegames.queenscastle.gp.energy_package");
        PivotProductInfo XXXX12  = new PivotProductInfo(1,"gems_package", "com.mergegames.queenscastle.gp.gems_package");
        PivotProductInfo XXXX13  = new PivotProductInfo(1,"gems_package_weekend", "com.mergegames.queenscastle.gp.gems_package_weekend");
        PivotProductInfo XXXX14  = new PivotProductInfo(1,"golden_ticket", "com.mergegames.queenscastle.gp.golden_ticket");
        PivotProductInfo XXXX15  = new PivotProductInfo(1,"luxury_package", "com.mergegames.queenscastle.gp.luxury_package");
        PivotProductInfo XXXX16  = new PivotProductInfo(1,"luxury_package_weekend", "com.mergegames.queenscastle.gp.luxury_package_weekend");
        PivotProductInfo XXXX17  = new PivotProductInfo(1,"overflowing_gems","com.mergegames.queenscastle.gp.overflowing_gems");
        PivotProductInfo Gems_4 = new PivotProductInfo(1, "pile_gems",  "com.mergegames.queenscastle.gp.pile_gems");
        PivotProductInfo Gems_5 = new PivotProductInfo(1,  "pre_registration",  "com.mergegames.queenscastle.gp.pre_registration");

        PivotProductInfo XXXX18 = new PivotProductInfo(1,"shining_gems", "com.mergegames.queenscastle.gp.shining_gem");
        PivotProductInfo XXXX19 = new PivotProductInfo(1,"special_package", "com.mergegames.queenscastle.gp.special_package");

        // Type 2 is queried as INAPP, the same as type 1, in Load_ProductInfo.
        PivotProductInfo XXXX20 = new PivotProductInfo(2,"lucky_package", "com.mergegames.queenscastle.gp.lucky_package");

        PivotProductInfo TipNumber1 = new PivotProductInfo(1,"tipjar_package", "com.mergegames.queenscastle.gp.tipjar_package");
        PivotProductInfo Storage1 = new PivotProductInfo(2,"storage_package", "com.mergegames.queenscastle.gp.storage_package2");

        PivotProductInfo Christmas_Little_Pack  = new PivotProductInfo(1,"christmas_Little_Pack",  "com.mergegames.queenscastle.gp.package_christmas_1");
        PivotProductInfo Christmas_Big_Pack  = new PivotProductInfo(1,"christmas_Big_Pack",  "com.mergegames.queenscastle.gp.package_christmas_2");

        PivotProductInfoList.add(XXX);
        PivotProductInfoList.add(Gems_1);
        PivotProductInfoList.add(Gems_2);
        PivotProductInfoList.add(Gems_3);
        PivotProductInfoList.add(XXXX);

        PivotProductInfoList.add(XXXX1);
        PivotProductInfoList.add(XXXX2);
        PivotProductInfoList.add(XXXX3);
        PivotProductInfoList.add(XXXX4);
        PivotProductInfoList.add(XXXX5);

        PivotProductInfoList.add(XXXX6);
        PivotProductInfoList.add(XXXX7);
        PivotProductInfoList.add(XXXX8);
        PivotProductInfoList.add(XXXX9);
        PivotProductInfoList.add(XXXX10);

        PivotProductInfoList.add(XXXX11);
        PivotProductInfoList.add(XXXX12);
        PivotProductInfoList.add(XXXX13);
        PivotProductInfoList.add(XXXX14);
        PivotProductInfoList.add(XXXX15);

        PivotProductInfoList.add(XXXX16);
        PivotProductInfoList.add(XXXX17);
        PivotProductInfoList.add(Gems_4);
        PivotProductInfoList.add(Gems_5);
        PivotProductInfoList.add(XXXX18);

        PivotProductInfoList.add(XXXX19);
        PivotProductInfoList.add(XXXX20);

        PivotProductInfoList.add(TipNumber1);
        PivotProductInfoList.add(Storage1);
        PivotProductInfoList.add(Christmas_Little_Pack);
        PivotProductInfoList.add(Christmas_Big_Pack);

        // Counts every entry added above, 31 in all; product details are complete only after that
        // many have been sent to the game, so adding an entry means adding it to the list too.
        TOTAL_TASKS = PivotProductInfoList.size();

    }

    /**
     * Builds the purchase-result listener, then creates the billing client with it and starts the
     * first connection attempt.
     */
    private void init_billing() {
        Log.d("IAP_LOG", "### IAP _  init_billing ###");

        // Receives the result of every billing flow launched by BuyItem_Inapp, on success,
        // cancellation or failure.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                Log.d("IAP_LOG", " IAP _ onPurchasesUpdated_1 = " + billingResult.toString());
                Log.d("IAP_LOG", " IAP _ onPurchasesUpdated_2 = " + purchases);

                // A null list with an OK code takes the final else branch and closes the purchase
                // UI like any other failure.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    Log.d("IAP_LOG", " IAP _ onPurchasesUpdated = BillingClient.BillingResponseCode.OK");
                    for (Purchase purchase : purchases) {
                        Log.d("IAP_LOG", " IAP _ onPurchasesUpdated = " + purchase.getPurchaseState());
                        // Only purchases whose state equals 1 are consumed and reported; any other
                        // state falls through to the else branch and nothing is sent to the game
                        // for it.
                        if (1 == purchase.getPurchaseState()){
                            // Consumes the purchase first, so the same product can be bought
                            // again.
                            handlePurchase(purchase);
                            _nPurchaseHistoryCount ++;

                            // pCurrentProduct is read when this runnable runs on the GL thread,
                            // not when it is queued.
                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                                public void run() {
                                    if (pCurrentProduct != null)
                                        PivotIAP.sendBuyItemInfo(pCurrentProduct.strProductName);
                                }
                            });

                            // Called directly on the listener's thread, passing the ID, currency
                            // and price that BuyItem_Inapp stored before the flow was launched.
                            if(pCurrentProduct != null)
                                MainActivity.SendSingular(pCurrentProduct.strProductID, pCurrentProduct.strCurrency, pCurrentProduct.dwPrice, purchase);
                        }
                        else{
                            purchase.getPurchaseState();
                        }
                    }
                }
                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

                    Log.d("IAP_LOG", " IAP _ onPurchasesUpdated = BillingClient.BillingResponseCode.USER_CANCELED");
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // CPP Release
                        public void run() {
                            PivotIAP.IapClose();
                        }
                    });
                }
                else {
                    Log.d("IAP_LOG", " IAP _ onPurchasesUpdated = " + billingResult.toString());
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // CPP Release
                        public void run() {
                            PivotIAP.IapClose();
                        }
                    });
                }
            }
        };
        
        // With pending purchases enabled, a purchase can arrive here in another state; the
        // listener skips those, and getIAP_PENDING_Check consumes them later once they are
        // purchased.
        billingClient = BillingClient.newBuilder(MainActivity.getApplicationContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        Log.d("IAP_LOG", "### IAP _  billingClient ### = " + billingClient);

        {
            startBillingConnection();
        }
    }

    /**
     * Asynchronous: the result arrives in onBillingSetupFinished, which either starts loading or
     * hands off to reTryBillingConnection, so the retry loop keeps going through this method.
     */
    public void startBillingConnection() {
        Log.d("IAP_LOG", "### IAP _  startBillingConnection ### = " + connectfailCount);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = onBillingSetupFinished ###");

                    bIsIapLoadOK = true;
                    // Product details and purchase history are requested together; their callbacks
                    // are independent and may finish in either order.
                    Start_Iap_Info_Load();
                    getRestoreList_Recive();
                }
                else
                {
                    Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = onBillingSetupFinished Fail ### = " + billingResult.getResponseCode());
                    reTryBillingConnection();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = onBillingServiceDisconnected ###");
            }
        });
    }
    /**
     * Allows TOTAL_CONNECT_FAIL (5) retries one second apart; the count goes up when each delayed
     * retry fires, so the sixth failure reaches the else branch about five seconds after the
     * first.
     */
    public void reTryBillingConnection()
    {
        if (connectfailCount < TOTAL_CONNECT_FAIL) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (PivotIAP.this) {
                        connectfailCount++;
                        Log.d("IAP_LOG", " IAP _ onBillingServiceDisconnected connectfailCount = " + connectfailCount);
                    }
                    startBillingConnection(); // Retry billing connection
                }
            }, 1000); // Retry after 1 second
        }
        else
        {
            Log.d("IAP_LOG", "### IAP _ Unable to reconnect after " + connectfailCount + " tries ###");
            // Gives up by reporting loading complete anyway, so the game is not left waiting even
            // though no product details were loaded.
            onAllTasksCompleted();
        }
    }

    /**
     * Called after setup and again from BuyItem_Inapp when no product details are held yet.
     */
    public void Start_Iap_Info_Load()
    {
        Log.d("IAP_LOG", " IAP _ Start_Iap_Info_Load = " + bIsIapLoadOK);
        if (bIsIapLoadOK){
            Load_ProductInfo();
        }
        else{
            reTryLoad_ProductInfo();
        }
    }

    /**
     * Shares failCount with the product-query error path below; at 20 retries of 0.5 s this allows
     * about 10 seconds in total before the game is told loading is complete without details.
     */
    private void reTryLoad_ProductInfo() {
        if (failCount < TOTAL_FAIL) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (PivotIAP.this) {
                        failCount++;

                        Log.d("IAP_LOG", " IAP _ reTryLoad_ProductInfo failCount = " + failCount);
                    }
                    Start_Iap_Info_Load(); // Retry product info load
                }
            }, 500); // Retry after 0.5 seconds
        }
        else
        {
            Log.d("IAP_LOG", " IAP _ reTryLoad_ProductInfo onAllTasksCompleted = " + failCount);
            onAllTasksCompleted();
        }
    }
    /**
     * Builds a single query for the whole catalogue rather than one request per product.
     */
    private void Load_ProductInfo() {

        if (INAP_INFO_SUCCESS)  return;

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();

        for (PivotProductInfo info : PivotProductInfoList) {

            String strTYPE = BillingClient.ProductType.INAPP;

            // Types 1 and 2 map to INAPP and type 3 to SUBS; any other value skips the entry,
            // though TOTAL_TASKS still counts it.
            switch(info.nProductType)
            {
                case 1:
                case 2:
                {
                    strTYPE = BillingClient.ProductType.INAPP;
                }
                break;
                case 3:
                {
                    strTYPE = BillingClient.ProductType.SUBS;
                }
                break;
                default:
                    continue;   // Unknown type is not queried
            }

            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(info.strProductID)
                    .setProductType(strTYPE)
                    .build());
        }
        Log.d("IAP_LOG", " IAP _ products = " + products);
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        Log.d("IAP_LOG", " IAP _ queryProductDetailsParams = " + queryProductDetailsParams);
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult TempbillingResult,
                                                 List<ProductDetails> productDetailsList) {
                // An error result retries the whole query through the shared failCount budget.
                if (TempbillingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // Handle error
                    Log.d("IAP_LOG", "Error fetching product details: " + TempbillingResult.getDebugMessage());
                    reTryLoad_ProductInfo();
                } else {
                    // Use the productDetailsList
                    if (productDetailsList != null && !productDetailsList.isEmpty()) {

                        // Each product is stored at once on the callback thread, but its price is
                        // sent and counted later on the GL thread, so completedTasks only changes
                        // on the GL thread.
                        for (ProductDetails product : productDetailsList) {

                            // 로컬 리스트
                            ProductItemList.add(product);

                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the one-time offer, which matches the INAPP type every
                                    // current catalogue entry is queried with.
                                    sendIapInfo(product.getProductId(), product.getName(),  product.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    completedTasks++;
                                    // For example, 31 returned products bring completedTasks from
                                    // 0 to 31, and the last runnable triggers onAllTasksCompleted.
                                    checkAllTasksCompleted();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses exact equality, so completion fires once when the count reaches TOTAL_TASKS, and not at
     * all if fewer products are returned.
     */
    private void checkAllTasksCompleted() {
        if (completedTasks == TOTAL_TASKS) {
            onAllTasksCompleted();
        }
    }

    /**
     * Called from three places: full details received, connection retries exhausted or
     * product-load retries exhausted; the native side gets the same signal in each case.
     */
    private void onAllTasksCompleted() {
        sendIapLoadingComplete();
        INAP_INFO_SUCCESS = true;
        Log.d("IAP_LOG", "All IAP tasks have been completed.");
    }

    /**
     * Entry point for native code; it needs Init_Iap to have run so that MainActivity is set.
     */
    static public void BuyItem(String productName)
    {
        Log.d("IAP_LOG", " IAP _ BuyItem = In ");
        MainActivity.InGameIap.BuyItem_Inapp(productName);
    }

    /**
     * Maps the game name to a product ID, finds the matching ProductDetails and launches the Play
     * purchase screen; on every path that does not launch it, the game gets IapClose so its
     * purchase UI is not left open.
     */
    public void BuyItem_Inapp(String productName) {

        Log.d("IAP_LOG", " IAP _ BuyItem = In  1" );

        String productID = null;
        // The loop does not break, so if two entries shared a name the last one would win for both
        // productID and pCurrentProduct.
        for (PivotProductInfo Info : PivotProductInfoList) {
            if (Info.strProductName.compareTo(productName) == 0){
                productID = Info.strProductID;
                pCurrentProduct = Info;
            }
        }
        if (productID != null) {


            // An empty details list means the product query has not completed; a reload is
            // requested and the purchase still ends with IapClose below.
            if(ProductItemList.size() > 0)
            {
                for (ProductDetails Prod : ProductItemList) {

                    if(Prod != null && Prod.getProductId() != null )
                    {
                        Log.d("IAP_LOG", " IAP _ BuyItem = In  3 = " + Prod.getProductId() + " And " +  productID );

                        if (Prod.getProductId().compareTo(productID) == 0) {

                            Log.d("IAP_LOG", " IAP _ BuyItem = In  3 = " + Prod.getSubscriptionOfferDetails() );
                            Log.d("IAP_LOG", " IAP _ BuyItem = In  3 = " + Prod.toString());
                            // Price and currency are stored now so the purchase listener can
                            // forward them to SendSingular after the flow completes.
                            pCurrentProduct.strCurrency = Prod.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                            pCurrentProduct.dwPrice = (double)Prod.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                            // The store reports price in millionths of the currency unit: 1990000
                            // micros becomes 1.99.
                            pCurrentProduct.dwPrice /= 1000000;

                            BillingFlowParams billingFlowParams = null;
                            billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(Prod)
                                                            .build()))
                                    .build();

                            // Starts the purchase screen; the outcome arrives later in
                            // purchasesUpdatedListener, not as a return value here.
                            billingClient.launchBillingFlow(MainActivity, billingFlowParams);


                            Log.d("IAP_LOG", " IAP _ BuyItem = In 4" );

                            // Returning here skips the IapClose below, which is sent only when no
                            // matching ProductDetails was found.
                            return;
                        }
                    }
                    else{
                        Log.d("IAP_LOG", "### PivotIAP.java BuyItem_Inapp Prod.getProductId() == null ###");
                    }
                }

            }
            else{
                Start_Iap_Info_Load();          // Retry Inap Info Load
            }
        }
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                PivotIAP.IapClose();            // Buy Close
            }
        });
        Log.d("IAP_LOG", " IAP _ BuyItem = In  5" );
    }

    /**
     * Consumes every purchase in an OK result with a non-null list; unlike the listener built in
     * init_billing, it checks no purchase state and sends nothing to the game.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    /**
     * Consumes a purchase only when its first product ID is in the catalogue; a purchase for any
     * other ID is left unconsumed.
     */
    void handlePurchase(Purchase purchase) {

        if(purchase != null){
            if (purchase.getProducts().size() > 0) {
                for (PivotProductInfo Info : PivotProductInfoList) {
                    if (Info.strProductID.compareTo(purchase.getProducts().get(0)) == 0){

                        // Consume the purchase so it can be bought again
                        ConsumeParams consumeParams =
                                ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        ConsumeResponseListener listener = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                Log.d("IAP_LOG", " IAP _ handlePurchase = In");
                                billingResult.getResponseCode();
                            }
                        };

                        billingClient.consumeAsync(consumeParams, listener);
                        // Stops after the first match, so each purchase token is consumed at most
                        // once per call.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Native entry point for restoring purchases; like the other static entry points it reaches
     * the instance through MainActivity.InGameIap.
     */
    public static void getRestoreList()
    {
        Log.d("IAP_LOG", " IAP _ BuyItem = In ");
        MainActivity.InGameIap.getRestoreList_Recive();
    }

    /**
     * Queries INAPP purchase history, tells the game whether any records exist, and then sends the
     * game name of each record whose first product ID is in the catalogue; the response code is
     * not checked, so a null list counts as zero history.
     */
    public void getRestoreList_Recive() {

        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams
                        .newBuilder().setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(BillingResult billingResult, List purchases) {


                                if (purchases != null) {

                                    Log.d("IAP_LOG", " IAP _ PurchaseHistory Size = " + purchases.size());
                                    Log.d("IAP_LOG", " IAP _ PurchaseHistory String = " + purchases.toString());

                                    // This overwrites the count, replacing any purchases added by
                                    // the update listener since the last query.
                                    _nPurchaseHistoryCount = purchases.size();

                                    if (_nPurchaseHistoryCount > 0) {
                                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                                            public void run() {
                                                PivotIAP.sendPurchaseHistory();
                                            }
                                        });
                                    } else {
                                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                                            public void run() {
                                                PivotIAP.sendPurchaseHistoryZERO();
                                            }
                                        });
                                    }

                                }
                                else{

                                    _nPurchaseHistoryCount = 0;

                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                                        public void run() {
                                            PivotIAP.sendPurchaseHistoryZERO();
                                        }
                                    });
                                }

                                if (purchases != null) {
                                    // The listener takes a raw List, so it is cast to
                                    // PurchaseHistoryRecord before the fields are read.
                                    List<PurchaseHistoryRecord> purchaseList = (List<PurchaseHistoryRecord>) purchases;
                                    for (PurchaseHistoryRecord purchase : purchaseList) {

                                        Log.d("IAP_LOG", " IAP _ onPurchaseHistoryResponse = In Title :" + purchase.getProducts().toString());

                                        if (purchase != null) {
                                            if (purchase.getProducts().size() > 0) {
                                                for (PivotProductInfo ProdInfo : PivotProductInfoList) {
                                                    // A record that matches sends one restore event for
                                                    // the matched entry; records whose IDs are not in
                                                    // the catalogue are skipped.
                                                    if (ProdInfo.strProductID.compareTo(purchase.getProducts().get(0).toString()) == 0) {

                                                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Cpp 전달
                                                            public void run() {
                                                                // Guards against entries with an empty game name;
                                                                // each restore event is queued separately on the GL
                                                                // thread.
                                                                if (!ProdInfo.strProductName.isEmpty()) {
                                                                    sendIapInfoRestore(ProdInfo.strProductName);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
    }



    /**
     * The same history query and count update as getRestoreList_Recive, without the per-product
     * restore events.
     */
    public void getPurchaseHistoryAsync() {
        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams
                        .newBuilder().setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List purchases) {

                        if (purchases != null) {

                            Log.d("IAP_LOG", " IAP _ PurchaseHistory Size = " + purchases.size());
                            Log.d("IAP_LOG", " IAP _ PurchaseHistory String = " + purchases.toString());

                            _nPurchaseHistoryCount = purchases.size();

                            if (_nPurchaseHistoryCount > 0) {
                                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                                    public void run() {
                                        PivotIAP.sendPurchaseHistory();
                                    }
                                });
                            } else {
                                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                                    public void run() {
                                        PivotIAP.sendPurchaseHistoryZERO();
                                    }
                                });
                            }

                        }
                        else{
                            _nPurchaseHistoryCount = 0;

                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                                public void run() {
                                    PivotIAP.sendPurchaseHistoryZERO();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Notifies the game only when the stored count is positive; with a zero count nothing is sent,
     * so the game must treat silence as no history.
     */
    static public void getPurchaseHistoryCount()
    {
        Log.d("IAP_LOG", " IAP _ BuyItem = In ");

        if (MainActivity.InGameIap._nPurchaseHistoryCount > 0)
        {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {  // Event Java -> Game
                public void run() {
                    PivotIAP.sendPurchaseHistory();
                }
            });
        }


    }


    /**
     * Native entry point for finishing purchases that were pending earlier.
     */
    static public void getPendingCheck()
    {
        Log.d("IAP_LOG", " IAP _ getPendingCheck = In ");
        MainActivity.InGameIap.getIAP_PENDING_Check();
    }

    /**
     * Queries purchases the account currently owns and consumes each catalogue product in the
     * PURCHASED state; nothing is sent to the game from here, so it only frees those products to
     * be bought again.
     */
    public void getIAP_PENDING_Check()
    {
        billingClient.queryPurchasesAsync(QueryPurchasesParams
                        .newBuilder().setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void  onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {

                        Log.d("IAP_LOG", " IAP _ handlePurchase PENDING = In" + billingResult);
                        Log.d("IAP_LOG", " IAP _ handlePurchase PENDING = In" + purchases);

                        if (purchases != null) {
                            for (Purchase purchase : purchases) {

                                if (purchase.getProducts().size() > 0) {
                                    for (PivotProductInfo ProdInfo : PivotProductInfoList) {
                                        if (ProdInfo.strProductID.compareTo(purchase.getProducts().get(0).toString()) == 0) {


                                            Log.d("jni", " IAP _ handlePurchase PENDING 2 = getIAP_PENDING_Check = " + ProdInfo.strProductID + " And : " + purchase.toString());
                                            Log.d("jni", " IAP _ handlePurchase PENDING 2 = getIAP_PENDING_Check = " + ProdInfo.strProductID + " State : " + purchase.getPurchaseState());

                                            // Pending purchases are left alone and are found again
                                            // by the next call to this check.
                                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                handlePurchase(purchase);

                                                Log.d("jni", " IAP _ handlePurchase PENDING 3 = getIAP_PENDING_Check = " + ProdInfo.strProductID );
                                            }

                                        } else {
                                            Log.d("jni", "### SendSingular = getIAP_PENDING_Check = Else ");
                                        }
                                    }
                                    Log.d("IAP_LOG", " IAP _ handlePurchase = In Object = " + purchase.toString());
                                    Log.d("IAP_LOG", " IAP _ handlePurchase = In Object = " + purchase.getProducts().get(0).toString());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Implemented in native game code and called through JNI; every call site here posts it
     * through queueEvent so it runs on the GL thread.
     */
    public static native void sendIapInfo(String strSKU, String strName, String strPrice);
    public static native void sendIapInfoRestore(String strName);
    public static native void sendIapInfoClear();
    public static native void IapClose();
    public static native void sendBuyItemInfo(String strName);
    public static native void sendPurchaseHistoryZERO();
    public static native void sendPurchaseHistory();
    public static native void sendIapLoadingComplete();
}
