// Stand-in for the store's billing service and its client, which these machines lack: the store's side
// (catalogue, purchases) is kept in memory and every callback is posted to the main thread.
package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Billing client answering as the store does: OK, or SERVICE_DISCONNECTED (-1) while not connected. A purchase
 * screen answers unpaid (USER_CANCELED) unless {@link #payNextFlow()} was called before it.
 */
public class BillingClientImpl {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_NOT_OWNED = 8;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int FEATURE_NOT_SUPPORTED = -2;
    /** The store's feature strings that this stand-in serves. */
    private static final Set<String> FEATURES = new HashSet<>(Arrays.asList(
            "subscriptions", "subscriptionsUpdate", "bbb", "fff", "ggg"));

    /** Product JSON by "type/productId". */
    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    /** Every purchase made, by token, as the store's purchase JSON. */
    private static final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    private static final Set<String> ownedTokens = new LinkedHashSet<>();
    private static boolean payNext;
    private static int orders;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String packageName;
    private final PurchasesUpdatedCallback purchasesListener;
    private boolean ready;

    public BillingClientImpl(Context context) {
        this(null, context, null, (BillingCallbacks) null);
    }

    /**
     * This stub keeps only the package name and the purchases listener, and it ignores the
     * pending-purchases params and the callbacks. The real client keeps them and uses them.
     */
    public BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context,
                             PurchasesUpdatedCallback listener, BillingCallbacks callbacks) {
        this.packageName = context.getPackageName();
        this.purchasesListener = listener;
    }

    public BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context,
                             PurchasesUpdatedCallback listener, UserChoiceBillingCallback userChoiceListener) {
        this(pendingPurchasesParams, context, listener, (BillingCallbacks) null);
    }

    public BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context) {
        this(pendingPurchasesParams, context, null, (BillingCallbacks) null);
    }

    /** Adds a product to the store's catalogue, as the store's product JSON. */
    public static void addProduct(String productJson) {
        try {
            JSONObject json = new JSONObject(productJson);
            catalogue.put(json.getString("type") + "/" + json.getString("productId"), productJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Makes the next purchase flow paid; flows are unpaid otherwise. */
    public static void payNextFlow() {
        payNext = true;
    }

    /** Empties the catalogue and the purchases, and makes flows unpaid again. */
    public static void reset() {
        catalogue.clear();
        purchases.clear();
        ownedTokens.clear();
        payNext = false;
    }

    /**
     * In this stub, connecting always ends in OK and needs no Play service, unlike the real
     * client, which can fail setup with codes such as BILLING_UNAVAILABLE or SERVICE_DISCONNECTED.
     */
    public void startConnection(BillingConnectionCallbacks listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onSetupFinished(new BillingResult(OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    private BillingResult result(int code) {
        return new BillingResult(ready ? code : SERVICE_DISCONNECTED);
    }

    private static Purchase purchase(JSONObject json) {
        try {
            return new Purchase(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void queryProductDetailsAsync(ProductDetailsRequest request, ProductDetailsCallback listener) {
        List<ProductDetails> found = new ArrayList<>();
        try {
            for (QueryProductParams params : request.productList) {
                String json = catalogue.get(params.productType + "/" + params.productId);
                if (ready && json != null) {
                    found.add(new ProductDetails(json));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        BillingResult result = result(OK);
        mainHandler.post(() -> listener.onProductDetails(result, found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        List<BillingFlowProductParams> products = params.productDetailsParamsList;
        if (products.isEmpty()) {
            return new BillingResult(DEVELOPER_ERROR);
        }
        for (BillingFlowProductParams product : products) {
            ProductDetails details = product.productDetails;
            if (!catalogue.containsKey(details.productType + "/" + details.productId)) {
                return new BillingResult(DEVELOPER_ERROR);
            }
        }
        if (!payNext) {
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
            return new BillingResult(OK);
        }
        payNext = false;
        if (params.subscriptionUpdateParams != null) {
            ownedTokens.remove(params.subscriptionUpdateParams.oldPurchaseToken);
        }
        List<Purchase> made = new ArrayList<>();
        try {
            for (BillingFlowProductParams product : products) {
                JSONObject json = new JSONObject();
                String token = UUID.randomUUID().toString();
                json.put("orderId", String.format(Locale.ROOT, "GPA.0000-0000-0000-%05d", ++orders));
                json.put("packageName", packageName);
                json.put("productId", product.productDetails.productId);
                json.put("productType", product.productDetails.productType);
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", 1);
                json.put("purchaseToken", token);
                json.put("acknowledged", false);
                json.put("autoRenewing", "subs".equals(product.productDetails.productType));
                json.put("quantity", 1);
                purchases.put(token, json);
                ownedTokens.add(token);
                made.add(purchase(json));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(OK), made));
        return new BillingResult(OK);
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeCallback listener) {
        boolean owned = ready && ownedTokens.contains(params.purchaseToken);
        if (owned) {
            try {
                purchases.get(params.purchaseToken).put("acknowledged", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        BillingResult result = result(owned ? OK : ITEM_NOT_OWNED);
        mainHandler.post(() -> listener.onAcknowledged(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeCallback listener) {
        boolean owned = ready && ownedTokens.remove(params.purchaseToken);
        BillingResult result = result(owned ? OK : ITEM_NOT_OWNED);
        mainHandler.post(() -> listener.onConsumed(result, params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, QueryPurchasesCallback listener) {
        List<Purchase> owned = new ArrayList<>();
        for (String token : ownedTokens) {
            JSONObject json = purchases.get(token);
            if (ready && params.productType.equals(json.optString("productType"))) {
                owned.add(purchase(json));
            }
        }
        BillingResult result = result(OK);
        mainHandler.post(() -> listener.onPurchases(result, owned));
    }

    public void queryPurchaseHistoryAsync(PurchaseHistoryParams params, PurchaseHistoryCallback listener) {
        Map<String, Purchase> newest = new LinkedHashMap<>();
        for (JSONObject json : purchases.values()) {
            if (ready && params.productType.equals(json.optString("productType"))) {
                newest.put(json.optString("productId"), purchase(json));
            }
        }
        BillingResult result = result(OK);
        mainHandler.post(() -> listener.onPurchaseHistory(result, new ArrayList<>(newest.values())));
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(FEATURES.contains(feature) ? OK : FEATURE_NOT_SUPPORTED);
    }

    public void getBillingConfigAsync(BillingConfigCallback listener) {
        BillingResult result = result(OK);
        // This stub takes the country from the device's default locale, unlike the real client,
        // which reports the country of the user's Play account.
        BillingConfigData config = ready ? new BillingConfigData(Locale.getDefault().getCountry()) : null;
        mainHandler.post(() -> listener.onBillingConfig(result, config));
    }

    /** No message is needed (0), with no purchase token. */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageCallback listener) {
        if (ready) {
            mainHandler.post(() -> listener.onInAppMessageResponse(new InAppMessageResult(0, null)));
        }
        return result(OK);
    }

    /** This store offers no alternative billing: it answers BILLING_UNAVAILABLE (3), as to the two calls below. */
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingAvailabilityCallback listener) {
        BillingResult result = result(BILLING_UNAVAILABLE);
        mainHandler.post(() -> listener.onAvailability(result));
    }

    public void showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingInfoCallback listener) {
        BillingResult result = result(BILLING_UNAVAILABLE);
        mainHandler.post(() -> listener.onInfoDialogShown(result));
    }

    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingReportingCallback listener) {
        BillingResult result = result(BILLING_UNAVAILABLE);
        mainHandler.post(() -> listener.onReportingDetails(result, null));
    }
}
