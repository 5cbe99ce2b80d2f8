/*
 * Stand-in for Google Play Billing (stubs/): an in-app product of the test catalogue with its
 * one-time price.
 */
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    private final String productId;
    private final String name;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String name, OneTimePurchaseOfferDetails offer) {
        this.productId = productId;
        this.name = name;
        this.offer = offer;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    /**
     * Always null here; Play Billing gives null only for in-app products and gives a list for
     * subscriptions.
     */
    public List<Object> getSubscriptionOfferDetails() {
        return null;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", name=" + name + ", price=" + offer.getFormattedPrice() + "}";
    }

    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
