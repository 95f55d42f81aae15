package com.rentenor.googleplaybilling;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.Extension;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.helpers.FeatureType;
import com.rentenor.googleplaybilling.helpers.FunctionName;
import com.rentenor.googleplaybilling.helpers.ProductType;
import com.rentenor.googleplaybilling.helpers.Reason;
import com.rentenor.googleplaybilling.helpers.ReplaceMode;
import com.rentenor.googleplaybilling.repacked.BillingFlowParamsBuilder;
import com.rentenor.googleplaybilling.repacked.BillingFlowParams;
import com.rentenor.googleplaybilling.repacked.BillingResult;
import com.rentenor.googleplaybilling.repacked.ConsumeParams;
import com.rentenor.googleplaybilling.repacked.ConsumeParamsBuilder;
import com.rentenor.googleplaybilling.repacked.ProductDetails;
import com.rentenor.googleplaybilling.repacked.Purchase;
import com.rentenor.googleplaybilling.repacked.ProductDetailsRequest;
import com.rentenor.googleplaybilling.repacked.ProductDetailsParamsBuilder;
import com.rentenor.googleplaybilling.repacked.QueryProductParamsBuilder;
import com.rentenor.googleplaybilling.repacked.PurchaseHistoryParams;
import com.rentenor.googleplaybilling.repacked.PurchaseHistoryParamsBuilder;
import com.rentenor.googleplaybilling.repacked.PendingPurchasesParamsBuilder;
import com.rentenor.googleplaybilling.repacked.PendingPurchasesParams;
import com.rentenor.googleplaybilling.repacked.BillingResponseMessages;
import com.rentenor.googleplaybilling.repacked.PurchasesUpdatedHandler;
import com.rentenor.googleplaybilling.repacked.UserChoiceBillingHandler;
import com.rentenor.googleplaybilling.repacked.LaunchSubscriptionUpdateExceptionTask;
import com.rentenor.googleplaybilling.repacked.GetPurchaseDetailsInvalidTask;
import com.rentenor.googleplaybilling.repacked.ConsumeNotReadyTask;
import com.rentenor.googleplaybilling.repacked.ProductDetailsQueryListener;
import com.rentenor.googleplaybilling.repacked.ConsumeListener;
import com.rentenor.googleplaybilling.repacked.ConsumeSuccessTask;
import com.rentenor.googleplaybilling.repacked.ConsumeInvalidTask;
import com.rentenor.googleplaybilling.repacked.ConsumeWithNotReadyTask;
import com.rentenor.googleplaybilling.repacked.ConsumeWithListener;
import com.rentenor.googleplaybilling.repacked.AcknowledgeNotReadyTask;
import com.rentenor.googleplaybilling.repacked.AcknowledgeListener;
import com.rentenor.googleplaybilling.repacked.AcknowledgeSuccessTask;
import com.rentenor.googleplaybilling.repacked.AcknowledgeInvalidTask;
import com.rentenor.googleplaybilling.repacked.AcknowledgeWithNotReadyTask;
import com.rentenor.googleplaybilling.repacked.AcknowledgeWithListener;
import com.rentenor.googleplaybilling.repacked.QueryPurchasesNotReadyTask;
import com.rentenor.googleplaybilling.repacked.QueryPurchasesListener;
import com.rentenor.googleplaybilling.repacked.GetPurchasesHistoryNotReadyTask;
import com.rentenor.googleplaybilling.repacked.PurchasesHistoryListener;
import com.rentenor.googleplaybilling.repacked.ShowInAppMessagesNotReadyTask;
import com.rentenor.googleplaybilling.repacked.InAppMessageListener;
import com.rentenor.googleplaybilling.repacked.CheckAlternativeBillingListener;
import com.rentenor.googleplaybilling.repacked.GetOfferIdsTask;
import com.rentenor.googleplaybilling.repacked.GetBasePlanIdsTask;
import com.rentenor.googleplaybilling.repacked.GetOfferTagsTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowTestProductTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowNotReadyTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowLaunchedTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowFailedTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowErrorTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowInvalidTypeTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowWithTestProductTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowWithNotReadyTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowWithLaunchedTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowWithFailedTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowExceptionTask;
import com.rentenor.googleplaybilling.repacked.LaunchBillingFlowInvalidProductTask;
import com.rentenor.googleplaybilling.repacked.LaunchBundleBillingNotReadyTask;
import com.rentenor.googleplaybilling.repacked.LaunchBundleFlowLaunchedTask;
import com.rentenor.googleplaybilling.repacked.LaunchBundleFlowFailedTask;
import com.rentenor.googleplaybilling.repacked.LaunchBundleFlowExceptionTask;
import com.rentenor.googleplaybilling.repacked.LaunchSubscriptionNotReadyTask;
import com.rentenor.googleplaybilling.repacked.GetProductDetailsNotReadyTask;
import com.rentenor.googleplaybilling.repacked.LaunchSubscriptionInvalidProductTask;
import com.rentenor.googleplaybilling.repacked.LaunchSubscriptionInAppTask;
import com.rentenor.googleplaybilling.repacked.LaunchSubscriptionFlowLaunchedTask;
import com.rentenor.googleplaybilling.repacked.LaunchSubscriptionFlowFailedTask;
import com.rentenor.googleplaybilling.repacked.ProductDetailsHandler;
import com.rentenor.googleplaybilling.repacked.BillingConnectionListener;
import com.rentenor.googleplaybilling.repacked.GetMultipleProductDetailsNotReadyTask;
import com.rentenor.googleplaybilling.repacked.AlternativeBillingInfoListener;
import com.rentenor.googleplaybilling.repacked.AlternativeBillingReportingListener;
import com.rentenor.googleplaybilling.repacked.BillingConfigListener;
import com.rentenor.googleplaybilling.repacked.ProductDetailsBatchListener;
import com.rentenor.googleplaybilling.repacked.QueryPurchasesParams;
import com.rentenor.googleplaybilling.repacked.QueryPurchasesParamsBuilder;
import com.rentenor.googleplaybilling.repacked.BillingClientBuilder;
import com.rentenor.googleplaybilling.repacked.BillingClientImpl;
import com.rentenor.googleplaybilling.repacked.SubscriptionUpdateParams;
import com.rentenor.googleplaybilling.repacked.SubscriptionUpdateParamsBuilder;
import com.rentenor.googleplaybilling.repacked.AcknowledgeParams;
import com.rentenor.googleplaybilling.repacked.AcknowledgeParamsBuilder;
import com.rentenor.googleplaybilling.repacked.InAppMessageParams;
import com.rentenor.googleplaybilling.repacked.InAppMessageParamsBuilder;
import com.rentenor.googleplaybilling.repacked.GetMultipleProductDetailsExceptionTask;
import com.rentenor.googleplaybilling.repacked.GetProductDetailsFailedTask;
import com.rentenor.googleplaybilling.repacked.BillingFlowProductParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@Extension(description = "Developed by Alex Rowan" +
        "<br><br><a href='https://t.me/alexrowan/' target='_blank'>Telegram</a> | <a href='https://wa.me/15550100000' target='_blank'>WhatsApp</a>" +
        "<br><a href='https://fb.com/alexrowan/' target='_blank'>Facebook</a> | <a href='https://m.me/alexrowan/' target='_blank'>Messenger</a>" +
        "<br><a href='https://m.youtube.com/c/AlexRowan?sub_confirmation=1' target='_blank'>YouTube</a> <a href='https://github.com/alexrowan/Extensions' target='_blank'> \uD83E\uDDE9 Aix Store</a>" +
        "<br><a href='https://github.com/alexrowan/Extensions/blob/main/LICENSE.md#terms-and-conditions-for-the-extension' target='_blank'><small><u>\uD83D\uDCDD Terms & Conditions</u></small></a>", icon = "icon.png")
public class GooglePlayBilling extends AndroidNonvisibleComponent {

    /**
     * Subscription launches with this product id are stopped before any readiness check and
     * reported through the test-product tasks. In-app launches with it go through normally.
     */
    private final String testProductId = "android.test.purchased";
    private final String billingNotReadyMessage = "Billing Client is not ready";
    private final String subscriptionTestModeMessage = "Subscription not supported in test mode!";
    private final String purchaseTypeMessage = "purchase is not an instance of Purchase";
    private final String productDetailsTypeMessage = "Given productDetails is not instance of ProductDetails";
    private final String alreadyConsumedMessage = "purchase is already consumed!";
    private final String alreadyAcknowledgedMessage = "purchase is already acknowledged!";
    private final Activity activity;
    private final Context appContext;
    private BillingClientImpl billingClient;
    private boolean alternativeBillingEnabled = false;
    private boolean alternativeBillingOnly = false;

    /**
     * Builds the billing client once, from the flags' values at construction time. Later changes
     * to AlternativeBillingOnly or EnableAlternativeBilling do not rebuild it. The client still
     * needs StartConnection before any call that checks IsReady will proceed.
     */
    public GooglePlayBilling(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        appContext = activity.getApplicationContext();

        // Closes the billing connection when the form is destroyed, so the service binding does
        // not outlive the screen.
        container.$form().registerForOnDestroy(this::EndConnection);

        BillingClientBuilder builder = new BillingClientBuilder(appContext);
        builder.purchasesUpdatedListener = new PurchasesUpdatedHandler(this);

        // The purchases listener is always set just above, so construction always takes the branch
        // that requires pending-purchase params. Those params must be non-null here or the
        // constructor throws.
        PendingPurchasesParamsBuilder pendingPurchasesParamsBuilder = new PendingPurchasesParamsBuilder();
        pendingPurchasesParamsBuilder.enableOneTimeProducts = true;
        if (!pendingPurchasesParamsBuilder.enableOneTimeProducts) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        builder.pendingPurchasesParams = new PendingPurchasesParams();

        // Both flags still hold their field defaults (false) while the constructor runs, so these
        // branches only act if those defaults change.
        if (alternativeBillingOnly) {
            builder.enableAlternativeBillingOnly = true;
        }
        if (alternativeBillingEnabled) {
            builder.userChoiceBillingListener = new UserChoiceBillingHandler(this);
        }
        // Throw an exception if Context is null
        if (builder.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // Every branch below either throws or sets billingClient, so from here on it is non-null
        // and methods that skip the IsReady check can still call it, although an unconnected
        // client decides what those calls return. This first branch needs alternative-billing-only
        // mode with no purchases listener. With the listener set above, it is not reached.
        if (builder.purchasesUpdatedListener == null) {
            // Throw an exception if a user choice billing listener was provided without PBL also being enabled.
            if (builder.userChoiceBillingListener != null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for Google Play Billing purchases updates "
                                + "when enabling User Choice Billing.");
            }

            // Throw an exception if no PBL listener was provided and alternative billing only is not enabled.
            if (!builder.enableAlternativeBillingOnly) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }

            billingClient = new BillingClientImpl(builder.context);
        } else {
            if (builder.pendingPurchasesParams == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }

            // The client constructor is picked by which listeners are present. When a user-choice
            // listener exists, it is passed in place of the callbacks object.
            if (builder.purchasesUpdatedListener != null) {
                if (builder.userChoiceBillingListener == null) {
                    billingClient = new BillingClientImpl(builder.pendingPurchasesParams, builder.context, builder.purchasesUpdatedListener, builder.callbacks);
                } else {
                    billingClient = new BillingClientImpl(builder.pendingPurchasesParams, builder.context, builder.purchasesUpdatedListener, builder.userChoiceBillingListener);
                }
            } else {
                billingClient = new BillingClientImpl(builder.pendingPurchasesParams, builder.context);
            }
        }
    }

    /**
     * Static accessor so helper tasks outside this class can reach the Activity, for example to
     * post to the UI thread.
     */
    public static Activity getActivity(GooglePlayBilling instance) {
        return instance.activity;
    }

    /**
     * Returns the display price. For in-app products it is the one-time offer price. For
     * subscriptions it is the first pricing phase of the first offer, e.g. a free trial phase
     * followed by a paid phase yields the trial's price.
     */
    public static String getPrice(ProductDetails productDetails) {
        // An empty string is returned for a product type that is neither InApp nor Subs, and for
        // any lookup that throws, such as a subscription with no offers.
        String price = "";
        if (productDetails.productType.equalsIgnoreCase(ProductType.InApp.toUnderlyingValue())) {
            try {
                price = productDetails.getOneTimePurchaseOfferDetails().price;
            } catch (Exception ignored) {
            }
        } else if (productDetails.productType.equalsIgnoreCase(ProductType.Subs.toUnderlyingValue())) {
            try {
                price = productDetails.subscriptionOfferDetails.get(0).pricingPhases.pricingPhaseList.get(0).price;
            } catch (Exception ignored) {
            }
        }
        return price;
    }

    /**
     * @apiNote To acknowledge non-consumable purchases, use this function.
     */
    @SimpleFunction(description = "To acknowledge non-consumable purchases, use this function.")
    public void Acknowledge(Object purchase) {
        // The readiness check runs before the type check, so a wrong argument on a disconnected
        // client is reported as not-ready.
        if (!IsReady()) {
            activity.runOnUiThread(new AcknowledgeNotReadyTask(this));
            return;
        }
        if (purchase instanceof Purchase) {
            Purchase purchaseDetails = (Purchase) purchase;
            // A missing purchaseState field reads as 1 and so counts as purchased. Only a raw
            // value of 4 counts as pending.
            int purchaseState = 1;
            // A raw purchase state of 4 means the purchase is pending
            switch (purchaseDetails.parsedJson.optInt("purchaseState", 1)) {
                case 4:
                    purchaseState = 2;
                    break;
            }

            if (purchaseState == 2) {
                activity.runOnUiThread(this::PurchaseStatePending);
                return;
            }

            // This re-reads the same field as the pending check above. After that early return it
            // is always true.
            boolean isPurchased = true;
            switch (purchaseDetails.parsedJson.optInt("purchaseState", 1)) {
                case 4:
                    isPurchased = false;
                    break;
            }

            if (isPurchased) {
                // A missing acknowledged field defaults to true, so such a purchase is treated as
                // already acknowledged and nothing is sent.
                boolean isAcknowledged = purchaseDetails.parsedJson.optBoolean("acknowledged", true);
                if (!isAcknowledged) {
                    AcknowledgeParamsBuilder builder = new AcknowledgeParamsBuilder();
                    JSONObject jsonObject = purchaseDetails.parsedJson;
                    // The token is read from "token" first and falls back to "purchaseToken". If
                    // both are absent, an empty string is sent.
                    builder.purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                    AcknowledgeParams acknowledgeParams = builder.build();
                    billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgeListener(this, purchaseDetails));
                } else {
                    activity.runOnUiThread(new AcknowledgeSuccessTask(this));
                }
            }
        } else {
            activity.runOnUiThread(new AcknowledgeInvalidTask(this));
        }
    }

    /**
     * @param responseMessage() The message indicates Acknowledgement status code
     * @param responseCode(ResponseCode) The response code indicates Acknowledgement status code
     * @param productId(ProductId)       The product id indicates the purchased product id
     * @param reason(Reason)             The reason indicates the failure reason
     * @apiNote Handle the failure of the acknowledge operation.
     */
    @SimpleEvent(description = "Handle the failure of the acknowledge operation.")
    public void AcknowledgeFailed(String productId, int responseCode, Reason reason, String responseMessage) {
        EventDispatcher.dispatchEvent(this, "AcknowledgeFailed", productId, responseCode, reason, responseMessage);
    }

    /**
     * @param purchaseToken(PurchaseToken) The purchase token indicates the purchased item
     * @apiNote Handle the success of the acknowledge operation.
     */
    @SimpleEvent(description = "Handle the success of the acknowledge operation.")
    public void AcknowledgeSuccess(String purchaseToken) {
        EventDispatcher.dispatchEvent(this, "AcknowledgeSuccess", purchaseToken);
    }

    /**
     * @apiNote To acknowledge non-consumable purchases, use this function.
     */
    @SimpleFunction(description = "To acknowledge non-consumable purchases, use this function.")
    public void AcknowledgeWith(String purchaseToken) {
        if (!IsReady()) {
            activity.runOnUiThread(new AcknowledgeWithNotReadyTask(this));
            return;
        }
        AcknowledgeParamsBuilder builder = new AcknowledgeParamsBuilder();
        builder.purchaseToken = purchaseToken;
        AcknowledgeParams acknowledgeParams = builder.build();
        billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgeWithListener(this, purchaseToken));
    }

    /**
     * @param isAlternativeBillingOnly The boolean value (true or false) indicates whether alternative billing only is enabled or not
     * @apiNote Enables the ability to offer alternative billing without user choice to use Google Play billing.
     */
    @DesignerProperty(editorType = "boolean", defaultValue = "False")
    @SimpleProperty(description = "Enables the ability to offer alternative billing without user choice to use Google Play billing.")
    public void AlternativeBillingOnly(boolean isAlternativeBillingOnly) {
        // Only stored. The client built in the constructor does not see later changes.
        alternativeBillingOnly = isAlternativeBillingOnly;
    }

    /**
     * @param isAvailable Boolean indicating whether alternative billing only dialog is available or not
     * @apiNote Returns boolean
     */
    @SimpleEvent(description = "Returns boolean")
    public void AlternativeBillingOnlyAvailability(boolean isAvailable) {
        EventDispatcher.dispatchEvent(this, "AlternativeBillingOnlyAvailability", isAvailable);
    }

    /**
     * @apiNote Called to notify that the alternative billing only dialog flow is finished.
     */
    @SimpleEvent(description = "Called to notify that the alternative billing only dialog flow is finished.")
    public void AlternativeBillingOnlyInfoDialogShowed() {
        EventDispatcher.dispatchEvent(this, "AlternativeBillingOnlyInfoDialogShowed");
    }

    /**
     * @param ExternalTransactionToken() A String representing the transaction
     * @apiNote Returns an external transaction token that can be used to report a transaction made
     * via alternative billing without user choice to use Google Play billing.
     */
    @SimpleEvent(description = "Returns an external transaction token that can be used to report a transaction made \n" +
            "via alternative billing without user choice to use Google Play billing.")
    public void AlternativeBillingOnlyReportingDetailsCreated(String ExternalTransactionToken) {
        EventDispatcher.dispatchEvent(this, "AlternativeBillingOnlyReportingDetailsCreated", ExternalTransactionToken);
    }

    /**
     * @param responseMessage() The message indicates Acknowledgement status code
     * @param responseCode(ResponseCode) The response code indicates Acknowledgement status code
     * @param functionName(functionName) The functionName indicates the type of selected billing process
     * @param reason(Reason)             The reason indicates the failure reason
     * @apiNote Failed to show billing flow
     */
    @SimpleEvent(description = "Failed to show billing flow")
    public void BillingFlowFailedToLaunch(FunctionName functionName, int responseCode, Reason reason, String responseMessage) {
        EventDispatcher.dispatchEvent(this, "BillingFlowFailedToLaunch", functionName, responseCode, reason, responseMessage);
    }

    /**
     * @param functionName(functionName) The functionName indicates the type of selected billing process
     * @apiNote Billing flow is launched
     */
    @SimpleEvent(description = "Billing flow is launched")
    public void BillingFlowLaunched(FunctionName functionName) {
        EventDispatcher.dispatchEvent(this, "BillingFlowLaunched", functionName);
    }

    /**
     * @apiNote The BillingClient is ready. You can query purchases here.
     */
    @SimpleEvent(description = "The BillingClient is ready. You can query purchases here.")
    public void BillingServiceConnected() {
        EventDispatcher.dispatchEvent(this, "BillingServiceConnected");
    }

    /**
     * @apiNote Try to restart the connection on the next request to Google Play by calling the StartConnection method.
     */
    @SimpleEvent(description = "Try to restart the connection on the next request to Google Play by calling the StartConnection method.")
    public void BillingServiceDisconnect() {
        EventDispatcher.dispatchEvent(this, "BillingServiceDisconnect");
    }

    /**
     * @param errorMessage(ErrorMessage) Describing the error occurred
     * @param functionName(functionName) The functionName indicates the type of selected billing process
     * @apiNote Read error message for understanding the error reason.
     */
    @SimpleEvent(description = "Read error message for understanding the error reason.")
    public void BillingServiceError(FunctionName functionName, String errorMessage) {
        EventDispatcher.dispatchEvent(this, "BillingServiceError", functionName, errorMessage);
    }

    /**
     * @apiNote Checks the availability of offering alternative billing without user choice to use Google Play billing.
     * Note: This data can change and should not be cached.
     */
    @SimpleFunction(description = "Checks the availability of offering alternative billing without user choice to use Google Play billing.\n" +
            "Note: This data can change and should not be cached.")
    public void CheckAlternativeBillingOnlyAvailability() {
        // Not guarded by IsReady. The listener receives whatever result the unconnected client
        // gives.
        billingClient.isAlternativeBillingOnlyAvailableAsync(new CheckAlternativeBillingListener(this));
    }

    /**
     * @param purchase() The purchase object
     * @apiNote For consumables, this method fulfills the acknowledgement requirement and indicates that your app has granted entitlement to the user.
     * This method also enables your app to make the one-time product available for purchase again.
     */
    @SimpleFunction(description = "For consumables, this method fulfills the acknowledgement requirement and indicates that your app has granted entitlement to the user.\n" +
            "This method also enables your app to make the one-time product available for purchase again.")
    public void Consume(Object purchase) {
        if (!IsReady()) {
            activity.runOnUiThread(new ConsumeNotReadyTask(this));
            return;
        }
        if (purchase instanceof Purchase) {
            Purchase purchaseDetails = (Purchase) purchase;
            // A raw purchaseState of 4 is pending. Absent or any other value is treated as
            // purchased.
            int purchaseState = 1;
            // A raw purchase state of 4 means the purchase is pending
            switch (purchaseDetails.parsedJson.optInt("purchaseState", 1)) {
                case 4:
                    purchaseState = 2;
                    break;
            }

            if (purchaseState == 2) {
                activity.runOnUiThread(this::PurchaseStatePending);
                return;
            }

            boolean isPurchased = true;
            switch (purchaseDetails.parsedJson.optInt("purchaseState", 1)) {
                case 4:
                    isPurchased = false;
                    break;
            }

            if (isPurchased) {
                // Consumption is sent only for unacknowledged purchases. An acknowledged
                // consumable is never consumed here.
                boolean isAcknowledged = purchaseDetails.parsedJson.optBoolean("acknowledged", true);
                if (!isAcknowledged) {
                    ConsumeParamsBuilder builder = new ConsumeParamsBuilder();
                    JSONObject data = purchaseDetails.parsedJson;
                    // Token lookup order matches Acknowledge: "token" first, then "purchaseToken",
                    // otherwise empty.
                    builder.purchaseToken = data.optString("token", data.optString("purchaseToken"));
                    ConsumeParams consumeParams = builder.build();
                    billingClient.consumeAsync(consumeParams, new ConsumeListener(this));
                } else {
                    activity.runOnUiThread(new ConsumeSuccessTask(this));
                }
            }
        } else {
            activity.runOnUiThread(new ConsumeInvalidTask(this));
        }
    }

    /**
     * @param responseMessage() The message indicates Consume status code
     * @param responseCode(ResponseCode) The response code indicates Consume status code
     * @param productId(ProductId)       The product id indicates the purchased product id
     * @param reason(Reason)             The reason indicates the failure reason
     * @apiNote Handle the failure of the consume operation.
     */
    @SimpleEvent(description = "Handle the failure of the consume operation.")
    public void ConsumeFailed(String productId, int responseCode, Reason reason, String responseMessage) {
        EventDispatcher.dispatchEvent(this, "ConsumeFailed", productId, responseCode, reason, responseMessage);
    }

    /**
     * @param purchaseToken(PurchaseToken) The purchase token indicates the purchased item
     * @apiNote Handle the success of the consume operation.
     */
    @SimpleEvent(description = "Handle the success of the consume operation.")
    public void ConsumeSuccess(String purchaseToken) {
        EventDispatcher.dispatchEvent(this, "ConsumeSuccess", purchaseToken);
    }

    /**
     * @apiNote For consumables, this method fulfills the acknowledgement requirement and indicates that your app has granted entitlement to the user.
     * This method also enables your app to make the one-time product available for purchase again.
     */
    @SimpleFunction(description = "For consumables, this method fulfills the acknowledgement requirement and indicates that your app has granted entitlement to the user.\n" +
            "This method also enables your app to make the one-time product available for purchase again.")
    public void ConsumeWith(String purchaseToken) {
        if (!IsReady()) {
            activity.runOnUiThread(new ConsumeWithNotReadyTask(this));
            return;
        }

        ConsumeParamsBuilder builder = new ConsumeParamsBuilder();
        builder.purchaseToken = purchaseToken;
        ConsumeParams consumeParams = builder.build();
        billingClient.consumeAsync(consumeParams, new ConsumeWithListener(this));
    }

    /**
     * @apiNote Creates alternative billing only purchase details that can be used to report a
     * transaction made via alternative billing without user choice to use Google Play billing.
     */
    @SimpleFunction(description = "Creates alternative billing only purchase details that can be used to report a \n" +
            "transaction made via alternative billing without user choice to use Google Play billing.")
    public void CreateAlternativeBillingOnlyReportingDetails() {
        // Called without a readiness check. The listener handles whatever result comes back.
        billingClient.createAlternativeBillingOnlyReportingDetailsAsync(new AlternativeBillingReportingListener(this));
    }

    /**
     * @param isEnable The boolean value (true or false) indicates the alternative billing option is supported or not
     * @apiNote Enables the ability for users to select an alternative billing option during the purchase flow.
     */
    @DesignerProperty(editorType = "boolean", defaultValue = "False")
    @SimpleProperty(description = "Method to allow users in South Korea to select an alternative billing option.'nEnables the ability for users to select an alternative billing option during the purchase flow.")
    public void EnableAlternativeBilling(boolean isEnable) {
        alternativeBillingEnabled = isEnable;
    }

    /**
     * @apiNote Closes the connection and releases all held resources such as service connections.
     */
    @SimpleFunction(description = "Closes the connection and releases all held resources such as service connections.")
    public void EndConnection() {
        // Also runs from the form's destroy hook, so it must tolerate being called on a client
        // that never connected.
        billingClient.endConnection();
    }

    /**
     * @param productDetails(ProductDetails) The productDetails object(Object)
     * @apiNote Returns the base plan ids associated with the subscription product.
     */
    @SimpleFunction(description = "Returns the base plan ids associated with the subscription product.")
    public void GetBasePlanIds(Object productDetails) {
        if (productDetails instanceof ProductDetails) {
            new Thread(new GetBasePlanIdsTask(this, productDetails)).start();
        } else {
            // A wrong argument type is reported synchronously on the caller's thread, unlike the
            // async path.
            BillingServiceError(FunctionName.fromUnderlyingValue("GetBasePlanIds"), productDetailsTypeMessage);
        }
    }

    /**
     * @apiNote Gets the billing config, which stores configuration used to perform billing operations.
     * Note: This data can change and should not be cached.
     */
    @SimpleFunction(description = "Gets the billing config, which stores configuration used to perform billing operations.\n" +
            "Note: This data can change and should not be cached.")
    public void GetBillingConfig() {
        billingClient.getBillingConfigAsync(new BillingConfigListener(this));
    }

    /**
     * @param productIdsList  The ArrayList contains productIds
     * @param productTypeList The ArrayList contains productTypes
     * @apiNote Performs a network query the details of products available for sale in your app.
     * Set productIds and productTypes as list. Set productTypes from red color helper blocks.
     */
    @SimpleFunction(description = "Performs a network query the details of products available for sale in your app.\n" +
            "Set productIds and productTypes as list. Set productTypes from red color helper blocks.")
    public void GetMultipleProductDetails(YailList productIdsList, YailList productTypeList) {
        if (!IsReady()) {
            activity.runOnUiThread(new GetMultipleProductDetailsNotReadyTask(this));
            return;
        }

        try {
            // Copied into a list so the listener can keep the requested ids in request order next
            // to the returned details.
            ArrayList<String> productIdsContent = new ArrayList<>(Arrays.asList(productIdsList.toStringArray()));
            List productTypesContent = new ArrayList<>(Arrays.asList(productTypeList.toArray()));

            ArrayList queryProductParams = new ArrayList<>();
            for (int index = 0; index < productIdsContent.size(); ++index) {
                String uniqueId = productIdsContent.get(index);
                String type = ((ProductType) productTypesContent.get(index)).toUnderlyingValue();
                QueryProductParamsBuilder builder = new QueryProductParamsBuilder();
                builder.productId = uniqueId;
                builder.productType = type;
                queryProductParams.add(builder.build());
            }

            ProductDetailsParamsBuilder paramsBuilder = new ProductDetailsParamsBuilder()
                    .setProductList(queryProductParams);
            ProductDetailsRequest request = new ProductDetailsRequest(paramsBuilder);

            // Empty accumulators handed to the batch listener, which fills them when the async
            // query returns.
            ArrayList<String> basePlanIds = new ArrayList<>();
            ArrayList<String> productNames = new ArrayList<>();
            ArrayList<String> productDescriptions = new ArrayList<>();
            ArrayList<String> priceValues = new ArrayList<>();
            ArrayList<String> priceAmounts = new ArrayList<>();
            ArrayList<String> priceCurrencies = new ArrayList<>();
            ArrayList<String> billingPeriods = new ArrayList<>();
            ArrayList<String> offerIds = new ArrayList<>();
            ArrayList<String> offerTags = new ArrayList<>();
            ArrayList<String> offerTokens = new ArrayList<>();
            ArrayList<String> pricingPhases = new ArrayList<>();
            ArrayList<String> recurrenceModes = new ArrayList<>();
            ArrayList<String> billingCycleCounts = new ArrayList<>();
            ArrayList<String> installmentIntervals = new ArrayList<>();

            ProductDetailsBatchListener listener = new ProductDetailsBatchListener(this,
                    basePlanIds, productNames, productDescriptions, priceValues, priceAmounts,
                    priceCurrencies, billingPeriods, productIdsContent, offerIds, offerTags,
                    offerTokens, pricingPhases, recurrenceModes, billingCycleCounts, installmentIntervals);

            // Returns at once. Results or failures arrive through ProductDetailsBatchListener.
            billingClient.queryProductDetailsAsync(request, listener);

        } catch (Exception exception) {
            activity.runOnUiThread(new GetMultipleProductDetailsExceptionTask(this, exception));
        }
    }

    /**
     * @param productDetails(ProductDetails) Accepts ProductDetails Object as input
     * @apiNote Returns the offer ids associated with the subscription product.
     * <p>
     * Note: This field is only set for a discounted offer. Returns 'null' for a regular base plan.
     */
    @SimpleFunction(description = "Returns the offer ids associated with the subscription product.\n" +
            "\n" +
            "Note: This field is only set for a discounted offer. Returns 'null' for a regular base plan.")
    public void GetOfferIds(Object productDetails) {
        if (productDetails instanceof ProductDetails) {
            new Thread(new GetOfferIdsTask(this, productDetails)).start();
        } else {
            BillingServiceError(FunctionName.fromUnderlyingValue("GetOfferIds"), productDetailsTypeMessage);
        }
    }

    /**
     * @param productDetails(ProductDetails) The productDetails object
     * @apiNote Returns the offer tags associated with this Subscription Offer.
     */
    @SimpleFunction(description = "Returns the offer tags associated with this Subscription Offer.")
    public void GetOfferTags(Object productDetails) {
        if (productDetails instanceof ProductDetails) {
            new Thread(new GetOfferTagsTask(this, productDetails)).start();
        } else {
            BillingServiceError(FunctionName.fromUnderlyingValue("GetOfferTags"), productDetailsTypeMessage);
        }
    }

    /**
     * @param productDetails(ProductDetails) The productDetails provided by Google Play Store
     * @apiNote Returns the offer token required to pass in launchBillingFlow to purchase the subscription product with these pricing phases.
     */
    @SimpleFunction(description = "Returns the offer token required to pass in launchBillingFlow to purchase the subscription product with these pricing phases.")
    public String GetOfferToken(Object productDetails) {
        // Only the first subscription offer's token is returned. Non-ProductDetails input, in-app
        // products and subscriptions with no offers all yield an empty string.
        String offerToken = "";
        if (productDetails instanceof ProductDetails) {
            ProductDetails details = (ProductDetails) productDetails;
            try {
                offerToken = details.subscriptionOfferDetails.get(0).offerToken;
            } catch (Exception ignored) {
            }
        }
        return offerToken;
    }

    /**
     * @param productDetails(ProductDetails)   The productDetails provided by Google Play Store
     * @apiNote Returns the offer tokens required to pass in launchBillingFlow to purchase the subscription product with these pricing phases.
     */
    @SimpleFunction(description = "Returns the offer tokens required to pass in launchBillingFlow to purchase the subscription product with these pricing phases.")
    public void GetOfferTokens(Object productDetails) {
        if (productDetails instanceof ProductDetails) {
            new Thread(new ProductDetailsHandler(this, productDetails)).start();
        } else {
            BillingServiceError(FunctionName.fromUnderlyingValue("GetOfferTokens"), productDetailsTypeMessage);
        }
    }

    /**
     * @param productId(ProductId)   The productId provided by the function
     * @param productType(ProductType) The productType provided by the function
     * @apiNote Performs a network query the details of product available for sale in your app.
     * Set productId and productType as string
     */
    @SimpleFunction(description = "Performs a network query the details of product available for sale in your app.\n" +
            "Set productId and productType as string")
    public void GetProductDetails(String productId, ProductType productType) {
        if (!IsReady()) {
            activity.runOnUiThread(new GetProductDetailsNotReadyTask(this));
            return;
        }

        try {
            ArrayList productList = new ArrayList<>();
            QueryProductParamsBuilder builder = new QueryProductParamsBuilder();
            builder.productId = productId;
            builder.productType = productType.toUnderlyingValue();
            productList.add(builder.build());

            ProductDetailsParamsBuilder paramsBuilder = new ProductDetailsParamsBuilder()
                    .setProductList(productList);
            ProductDetailsRequest request = new ProductDetailsRequest(paramsBuilder);
            ProductDetailsQueryListener listener = new ProductDetailsQueryListener(this);
            billingClient.queryProductDetailsAsync(request, listener);
        } catch (Exception exception) {
            activity.runOnUiThread(new GetProductDetailsFailedTask(this, exception));
        }
    }

    /**
     * @param purchase(Purchase) The purchase object
     * @apiNote Get details for purchase.
     */
    @SimpleFunction(description = "Get details for purchase.")
    public void GetPurchaseDetails(Object purchase) {
        Runnable runnable;
        if (purchase instanceof Purchase) {
            Purchase purchaseDetails = (Purchase) purchase;
            String orderId = purchaseDetails.parsedJson.optString("orderId");
            // An empty orderId is passed on as null, so blocks can tell "no order id" apart from a
            // real value.
            if (TextUtils.isEmpty(orderId)) orderId = null;
            // A missing acknowledged field counts as acknowledged. This value fills the event's
            // second parameter.
            boolean isAcknowledged = purchaseDetails.parsedJson.optBoolean("acknowledged", true);
            boolean isAutoRenewing = purchaseDetails.parsedJson.optBoolean("autoRenewing");
            String productId = purchaseDetails.getProducts().get(0);
            long purchaseTime = purchaseDetails.parsedJson.optLong("purchaseTime");
            JSONObject jsonObject = purchaseDetails.parsedJson;
            String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
            // Captured in a final local because the lambda runs later on the UI thread.
            String finalOrderId = orderId;
            runnable = () -> GotPurchaseDetails(finalOrderId, isAcknowledged, isAutoRenewing, purchaseTime, purchaseToken, productId);
        } else {
            runnable = new GetPurchaseDetailsInvalidTask(this);
        }
        activity.runOnUiThread(runnable);
    }

    /**
     * @param productType(ProductType) The productType provided by the function
     * @apiNote Returns the most recent purchase made by the user for each product, even if that purchase is expired, canceled, or consumed.
     */
    @SimpleFunction(description = "Returns the most recent purchase made by the user for each product, even if that purchase is expired, canceled, or consumed.")
    public void GetPurchasesHistory(ProductType productType) {
        if (!IsReady()) {
            activity.runOnUiThread(new GetPurchasesHistoryNotReadyTask(this));
            return;
        }

        // A null product type throws IllegalArgumentException on the caller's thread. It is not
        // routed to a failure event.
        PurchaseHistoryParamsBuilder builder = new PurchaseHistoryParamsBuilder();
        builder.productType = productType.toUnderlyingValue();
        if (builder.productType == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        PurchaseHistoryParams purchaseHistoryParams = new PurchaseHistoryParams(builder);

        billingClient.queryPurchaseHistoryAsync(purchaseHistoryParams, new PurchasesHistoryListener(this));
    }

    /**
     * @param basePlanIdsList(BasePlanIdsList) Returns as ArrayList contains the basePlanId
     * @apiNote Returns the base plan ids as list
     */
    @SimpleEvent(description = "Returns the base plan ids as list")
    public void GotBasePlanIds(YailList basePlanIdsList) {
        EventDispatcher.dispatchEvent(this, "GotBasePlanIds", basePlanIdsList);
    }

    /**
     * @param CountryCode() Return the country code of the customer
     * @apiNote Returns the customer's country code.
     * Note: The country code format is based on ISO-3166-1 alpha2.
     */
    @SimpleEvent(description = "Returns the customer's country code.nNote: The country code format is based on ISO-3166-1 alpha2.")
    public void GotBillingConfig(String CountryCode) {
        EventDispatcher.dispatchEvent(this, "GotBillingConfig", CountryCode);
    }

    /**
     * @param productIdsList(ProductsIds)   Returns ArrayList contains productId
     * @param productTypeList(ProductType) Returns ArrayList contains productType
     * @param titleList(ProductTitle)      Returns ArrayList contains the productTitle
     * @param description(Description)          Returns ArrayList contains productDescriptions
     * @param prices(ProductPrices)      Returns ArrayList contains productPrices
     * @param CurrencyCodes(CurrencyCode)   Returns ArrayList contains CurrencyCode
     * @param OfferToken(OfferToken)        Returns ArrayList contains OfferToken
     * @apiNote Return information of product
     */
    @SimpleEvent(description = "Return information of product")
    public void GotMultipleProductDetails(YailList productIdsList, YailList productTypeList, YailList titleList, YailList description, YailList prices, YailList CurrencyCodes, YailList OfferToken) {
        EventDispatcher.dispatchEvent(this, "GotMultipleProductDetails", productIdsList, productTypeList, titleList, description, prices, CurrencyCodes, OfferToken);
    }

    /**
     * @param offerIdsList(OfferIdsList) Returns as ArrayList contains the offerId
     * @apiNote Returns the offer ids as list
     */
    @SimpleEvent(description = "Returns the offer ids as list")
    public void GotOfferIds(YailList offerIdsList) {
        EventDispatcher.dispatchEvent(this, "GotOfferIds", offerIdsList);
    }

    /**
     * @param offerTagsList(OfferTagsList) returns an ArrayList contains the offerTags
     * @apiNote Returns the offer tags as list
     */
    @SimpleEvent(description = "Returns the offer tags as list")
    public void GotOfferTags(YailList offerTagsList) {
        EventDispatcher.dispatchEvent(this, "GotOfferTags", offerTagsList);
    }

    /**
     * @param tokensList(OfferTokensList) Returns an ArrayList contains offerTokens
     * @apiNote Returns the offer tokens as list
     */
    @SimpleEvent(description = "Returns the offer tokens as list")
    public void GotOfferTokens(YailList tokensList) {
        EventDispatcher.dispatchEvent(this, "GotOfferTokens", tokensList);
    }

    /**
     * @param productId(ProductID)  The product id
     * @param title(ProductTitle) Returns the product title
     * @param description(Description) Returns description of product
     * @param prices(ProductPrices) Returns the product price
     * @param currencyCodes(CurrencyCodes) Returns the currency code
     * @apiNote Return information of product
     */
    @SimpleEvent(description = "Return information of product")
    public void GotProductDetails(String productId, String title, String description, ProductType productType, String prices, String currencyCodes, Object productDetails) {
        EventDispatcher.dispatchEvent(this, "GotProductDetails", productId, title, description, productType, prices, currencyCodes, productDetails);
    }

    /**
     * @param purchase(Purchase)      The purchase object
     * @param purchaseToken(PurchaseToken) The purchase token indicates the purchased item
     * @param purchaseState(PurchaseState) The purchase state: 1 purchased, 2 pending
     * @apiNote It's return object of purchase
     */
    @SimpleEvent(description = "It's return object of purchase")
    public void GotPurchase(Object purchase, String purchaseToken, int purchaseState) {
        EventDispatcher.dispatchEvent(this, "GotPurchase", purchase, purchaseToken, purchaseState);
    }

    /**
     * @param OrderId()        Return the orderId string
     * @param DektopMode()     Return the true or false states of the acknowledgement
     * @param AutoRenew()      Return the true or false states of the autoRenew
     * @param TimeStamp()      Return the timeStamp of the purchase
     * @param PurchaseToken() Return the purchaseToken string
     * @param productId()   Return product id string
     * @apiNote It's return information of purchase
     */
    @SimpleEvent(description = "It's return information of purchase")
    public void GotPurchaseDetails(String OrderId, boolean DektopMode, boolean AutoRenew, long TimeStamp, String PurchaseToken, String productId) {
        EventDispatcher.dispatchEvent(this, "GotPurchaseDetails", OrderId, DektopMode, AutoRenew, TimeStamp, PurchaseToken, productId);
    }

    /**
     * @param products(Product)       The product ids of the purchases
     * @param productTypes(ProductTypes)  The product types of the purchases
     * @param purchaseTokens(PurchaseTokens)       The purchase tokens of the purchases
     * @param purchaseTimes(PurchaseTimes)  The purchase times of the purchases
     * @param orderIds(orderIds)          The order ids of the purchases
     * @param purchaseStates(PurchaseStates)       The states of the purchases
     * @param responseCode(ResponseCode) The response code indicates the purchase history request
     * @apiNote Returned purchases history as list
     */
    @SimpleEvent(description = "Returned purchaseses history as list")
    public void GotPurchasesHistory(YailList products, YailList productTypes, YailList purchaseTokens, YailList purchaseTimes, YailList orderIds, YailList purchaseStates, YailList responseCode) {
        EventDispatcher.dispatchEvent(this, "GotPurchasesHistory", products, productTypes, purchaseTokens, purchaseTimes, orderIds, purchaseStates, responseCode);
    }

    /**
     * @param PurchaseToken(PurchaseToken)    Containing the purchase token data
     * @param responseCode(ResponseCode) Containing the response code data
     * @apiNote The subscription status changed. For example, a subscription has been recovered from a suspend state.
     * Developers should expect the purchase token to be returned with this response code and use the purchase token with the Google Play Developer API.
     */
    @SimpleEvent(description = "The subscription status changed. For example, a subscription has been recovered from a suspend state.\n" +
            "Developers should expect the purchase token to be returned with this response code and use the purchase token with the Google Play Developer API.")
    public void InAppMessageResponse(String PurchaseToken, int responseCode) {
        EventDispatcher.dispatchEvent(this, "InAppMessageResponse", PurchaseToken, responseCode);
    }

    /**
     * @apiNote Return boolean
     */
    @SimpleProperty(description = "Return boolean")
    public boolean IsAlternativeBillingEnabled() {
        return alternativeBillingEnabled;
    }

    /**
     * @apiNote Returns true if enabled.
     */
    @SimpleProperty(description = "Returns true if enabled.")
    public boolean IsAlternativeBillingOnly() {
        return alternativeBillingOnly;
    }

    /**
     * @param featureType() The featureType indicates which feature is checking for
     * @apiNote Return true if selected feature is supported otherwise return false.
     */
    @SimpleFunction(description = "Return true if selected feature is supported otherwise return false.")
    public boolean IsFeatureSupported(FeatureType featureType) {
        // Response code 0 means supported. Any other code, including a not-connected result,
        // returns false.
        return billingClient.isFeatureSupported(featureType.toUnderlyingValue()).responseCode == 0;
    }

    /**
     * @param purchaseList(PurchaseDetailsList) A list contains the purchases
     * @param productId(ProductId)    The product id indicates the purchased product id
     * @apiNote Return true is given product is purchased and acknowledged.
     */
    @SimpleFunction(description = "Return true is given product is purchased and acknowledged.")
    public boolean IsProductPurchased(YailList purchaseList, String productId) {
        // All whitespace is stripped from the requested id only, e.g. " sku 1 " becomes "sku1".
        // Stored ids are compared as they are.
        productId = productId.replaceAll("\\s", "");
        ArrayList<String> productIds = new ArrayList<>();
        ArrayList<Boolean> isAcknowledgedList = new ArrayList<>();
        for (Object object : purchaseList.toArray()) {
            if (object instanceof Purchase) {
                Purchase purchase = (Purchase) object;
                productIds.add(purchase.getProducts().get(0));
                isAcknowledgedList.add(purchase.parsedJson.optBoolean("acknowledged", true));
            }
        }
        // When several purchases share the id, the first one's acknowledged flag decides. A
        // missing acknowledged field counts as true.
        if (productIds.contains(productId)) {
            int index = productIds.indexOf(productId);
            return isAcknowledgedList.get(index);
        } else return false;
    }

    /**
     * @param purchase() The purchase object
     * @apiNote Return true if product is acknowledged or consumed
     */
    @SimpleFunction(description = "Return true if product is acknowledged or consumed")
    public boolean IsPurchaseAcknowledged(Object purchase) {
        // Non-Purchase input returns false. A Purchase with no acknowledged field returns true.
        boolean isAcknowledged = false;
        if (purchase instanceof Purchase) {
            isAcknowledged = ((Purchase) purchase).parsedJson.optBoolean("acknowledged", true);
        }
        return isAcknowledged;
    }

    /**
     * @apiNote Checks if the client is currently connected to the service, so that requests to other methods will succeed.
     */
    @SimpleProperty(description = "Checks if the client is currently connected to the service, so that requests to other methods will succeed.")
    public boolean IsReady() {
        boolean isReady = false;
        // The null guard lets this be called before the client exists without throwing.
        if (billingClient != null && billingClient.isReady()) {
            isReady = true;
        }
        return isReady;
    }

    /**
     * @param productDetails(ProductDetails) Provide the productDetails object provided by Google Store
     * @apiNote Initiates the billing flow for an in-app purchase or subscription.
     */
    @SimpleFunction(description = "Initiates the billing flow for an in-app purchase or subscription.")
    public void LaunchBillingFlow(Object productDetails) {
        if (productDetails instanceof ProductDetails) {
            ProductDetails details = (ProductDetails) productDetails;
            if (details.productType.equalsIgnoreCase(ProductType.Subs.toUnderlyingValue()) && details.productId.equalsIgnoreCase(testProductId)) {
                activity.runOnUiThread(new LaunchBillingFlowTestProductTask(this));
                return;
            } else if (!IsReady()) {
                activity.runOnUiThread(new LaunchBillingFlowNotReadyTask(this));
                return;
            }

            try {
                List billingFlowProductParams = new ArrayList<>();

                BillingFlowProductParamsBuilder billingFlowProductParamsBuilder = new BillingFlowProductParamsBuilder().setProductDetails(details);
                // An empty offer token is sent for every product type here.
                billingFlowProductParamsBuilder.offerToken = "";
                billingFlowProductParams.add(billingFlowProductParamsBuilder.build());

                BillingFlowParamsBuilder billingParamsBuilder = new BillingFlowParamsBuilder();
                billingParamsBuilder.productDetailsParamsList = new ArrayList<>(billingFlowProductParams);
                BillingFlowParams flowParams = billingParamsBuilder.build();

                BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
                // Code 0 only means the purchase screen was shown. The purchase outcome arrives
                // later through the purchases listener.
                if (billingResult.responseCode == 0) {
                    activity.runOnUiThread(new LaunchBillingFlowLaunchedTask(this));
                } else {
                    String billingResponseMessage = BillingResponseMessages.getResponseMessage(billingResult.responseCode);
                    activity.runOnUiThread(new LaunchBillingFlowFailedTask(this, billingResult, billingResponseMessage));
                }

            } catch (Exception exception) {
                activity.runOnUiThread(new LaunchBillingFlowErrorTask(this, exception));
            }
        } else {
            activity.runOnUiThread(new LaunchBillingFlowInvalidTypeTask(this));
        }
    }

    /**
     * @param productDetails(ProductDetails) Provide the productDetails object provided by Google Store
     * @param offerToken                     Provide the offerToken object provided by Google Store
     * @param isPersonalizedOffer            Boolean value indicating personalized offer status
     * @apiNote Initiates the billing flow for subscription.
     */
    @SimpleFunction(description = "Initiates the billing flow for subscription.")
    public void LaunchBillingFlowWith(Object productDetails, String offerToken, boolean isPersonalizedOffer) {
        boolean isSubs = false;
        if (productDetails instanceof ProductDetails) {
            ProductDetails details = (ProductDetails) productDetails;
            if (details.productType.equalsIgnoreCase(ProductType.Subs.toUnderlyingValue())) {
                isSubs = true;
            } else {
                offerToken = "";
            }

            if (isSubs && details.productId.equalsIgnoreCase(testProductId)) {
                activity.runOnUiThread(new LaunchBillingFlowWithTestProductTask(this));
                return;
            } else if (!IsReady()) {
                activity.runOnUiThread(new LaunchBillingFlowWithNotReadyTask(this));
                return;
            }

            try {
                List billingFlowProductParams = new ArrayList<>();

                BillingFlowProductParamsBuilder billingFlowProductParamsBuilder = new BillingFlowProductParamsBuilder().setProductDetails(details);
                billingFlowProductParamsBuilder.offerToken = offerToken;
                billingFlowProductParams.add(billingFlowProductParamsBuilder.build());

                BillingFlowParamsBuilder billingParamsBuilder = new BillingFlowParamsBuilder();
                billingParamsBuilder.productDetailsParamsList = new ArrayList<>(billingFlowProductParams);
                // Marks the price as personalized for the purchase screen. It has no effect on
                // which offer is bought.
                billingParamsBuilder.isOfferPersonalized = isPersonalizedOffer;
                BillingFlowParams flowParams = billingParamsBuilder.build();

                BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
                if (billingResult.responseCode == 0) {
                    activity.runOnUiThread(new LaunchBillingFlowWithLaunchedTask(this));
                } else {
                    String billingResponseMessage = BillingResponseMessages.getResponseMessage(billingResult.responseCode);
                    activity.runOnUiThread(new LaunchBillingFlowWithFailedTask(this, billingResult, billingResponseMessage));
                }

            } catch (Exception exception) {
                activity.runOnUiThread(new LaunchBillingFlowExceptionTask(this, exception));
            }
        } else {
            activity.runOnUiThread(new LaunchBillingFlowInvalidProductTask(this));
        }
    }

    /**
     * @param productDetailsList(ArrayList) Provide the productDetails object provided by Google Store
     * @apiNote Initiates the bundle billing flow for multiple in-app purchases or subscriptions.
     */
    @SimpleFunction(description = "Initiates the bundle billing flow for multiple in-app purchases or subscriptions.")
    public void LaunchBundleBillingFlow(YailList productDetailsList) {
        // The params are built before the readiness check, so a bad element is skipped even when
        // the client is not connected.
        List billingFlowProductParams = new ArrayList<>();

        for (Object productDetails : productDetailsList) {
            if (productDetails instanceof ProductDetails) {
                ProductDetails details = (ProductDetails) productDetails;
                BillingFlowProductParamsBuilder billingFlowProductParamsBuilder = new BillingFlowProductParamsBuilder().setProductDetails(details);
                // Every bundled product gets an empty offer token, so a subscription offer cannot
                // be selected through a bundle.
                billingFlowProductParamsBuilder.offerToken = "";
                billingFlowProductParams.add(billingFlowProductParamsBuilder.build());
            }
        }

        if (!IsReady()) {
            activity.runOnUiThread(new LaunchBundleBillingNotReadyTask(this));
            return;
        }

        try {
            BillingFlowParamsBuilder billingParamsBuilder = new BillingFlowParamsBuilder();
            billingParamsBuilder.productDetailsParamsList = new ArrayList<>(billingFlowProductParams);
            BillingFlowParams flowParams = billingParamsBuilder.build();

            BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
            if (billingResult.responseCode == 0) {
                activity.runOnUiThread(new LaunchBundleFlowLaunchedTask(this));
            } else {
                String billingResponseMessage = BillingResponseMessages.getResponseMessage(billingResult.responseCode);
                activity.runOnUiThread(new LaunchBundleFlowFailedTask(this, billingResult, billingResponseMessage));
            }

        } catch (Exception exception) {
            activity.runOnUiThread(new LaunchBundleFlowExceptionTask(this, exception));
        }
    }

    /**
     * @param productDetails(ProductDetailsObject)         Provide the productDetails object provided by Google Store
     * @param oldPurchaseToken                             Provide the oldPurchaseToken object provided by the Purchase object
     * @param offerToken                                   Provide the offerToken object provided by Google Store
     * @param prorationMode(ReplaceSubscriptionsProrationMode) Provide the prorationMode object provided by Google Store
     * @param obfuscatedId                                 Provide the obfuscated id, applied only when alternative billing is enabled
     * @apiNote Update exciting subscription.
     * <p>
     * Deferred: Replacement takes effect when the old plan expires, and the new price will be charged at the same time.
     * <p>
     * ChargeFullPrice: The new plan takes effect immediately, and the user is charged full price of new plan
     * and is given a full billing cycle of subscription, plus remaining prorated time from the old plan.
     * <p>
     * ChargeProratedPrice: Replacement takes effect immediately, and the billing cycle remains the same.
     * The price for the remaining period will be charged. This option is only available for subscription upgrade.
     * <p>
     * WithoutProration: Replacement takes effect immediately, and the new price will be charged on next recurrence time.
     * The billing cycle stays the same.
     * <p>
     * WithTimeProration: Replacement takes effect immediately, and the remaining time will be prorated and credited to the user.
     * This is the current default behavior.
     */
    @SimpleFunction(description = "Update exciting subscription.\n\n" +
            "Deferred: Replacement takes effect when the old plan expires, and the new price will be charged at the same time.\n\n" +
            "ChargeFullPrice: The new plan takes effect immediately, and the user is charged full price of new plan\n" +
            "and is given a full billing cycle of subscription, plus remaining prorated time from the old plan.\n\n" +
            "ChargeProratedPrice: Replacement takes effect immediately, and the billing cycle remains the same.\n" +
            "The price for the remaining period will be charged. This option is only available for subscription upgrade.\n\n" +
            "WithoutProration: Replacement takes effect immediately, and the new price will be charged on next recurrence time.\n" +
            "The billing cycle stays the same.\n\n" +
            "WithTimeProration: Replacement takes effect immediately, and the remaining time will be prorated and credited to the user.\n" +
            "This is the current default behavior.")
    public void LaunchSubscriptionUpdateFlow(Object productDetails, String oldPurchaseToken, String offerToken, ReplaceMode prorationMode, String obfuscatedId) {
        if (!IsReady()) {
            activity.runOnUiThread(new LaunchSubscriptionNotReadyTask(this));
            return;
        } else if (!(productDetails instanceof ProductDetails)) {
            activity.runOnUiThread(new LaunchSubscriptionInvalidProductTask(this));
            return;
        } else if (((ProductDetails) productDetails).productType.equalsIgnoreCase(ProductType.InApp.toUnderlyingValue())) {
            activity.runOnUiThread(new LaunchSubscriptionInAppTask(this));
            return;
        }

        try {
            SubscriptionUpdateParamsBuilder paramsBuilder = new SubscriptionUpdateParamsBuilder();
            paramsBuilder.oldPurchaseToken = oldPurchaseToken;
            // A null prorationMode throws here and is reported through
            // LaunchSubscriptionUpdateExceptionTask.
            paramsBuilder.replacementMode = prorationMode.toUnderlyingValue();
            if (alternativeBillingEnabled) {
                paramsBuilder.obfuscatedId = obfuscatedId;
            }
            List billingFlowProductParams = new ArrayList<>();
            BillingFlowProductParamsBuilder billingFlowProductParamsBuilder = new BillingFlowProductParamsBuilder().setProductDetails((ProductDetails) productDetails);
            billingFlowProductParamsBuilder.offerToken = offerToken;
            billingFlowProductParams.add(billingFlowProductParamsBuilder.build());
            BillingFlowParamsBuilder billingParamsBuilder = new BillingFlowParamsBuilder();
            billingParamsBuilder.productDetailsParamsList = new ArrayList<>(billingFlowProductParams);

            SubscriptionUpdateParams subscriptionUpdateParams = paramsBuilder.build();

            // The built update params are copied field by field into a fresh builder, because the
            // flow builder takes a builder rather than built params.
            SubscriptionUpdateParamsBuilder builder = new SubscriptionUpdateParamsBuilder();
            builder.oldPurchaseToken = subscriptionUpdateParams.oldPurchaseToken;
            builder.prorationMode = subscriptionUpdateParams.prorationMode;
            builder.replacementMode = subscriptionUpdateParams.replacementMode;
            builder.obfuscatedId = subscriptionUpdateParams.obfuscatedId;
            billingParamsBuilder.subscriptionUpdateParams = builder;
            BillingFlowParams flowParams = billingParamsBuilder.build();

            BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
            // Code 0 means the update screen opened. The replacement result comes later through
            // the purchases listener.
            if (billingResult.responseCode == 0) {
                activity.runOnUiThread(new LaunchSubscriptionFlowLaunchedTask(this));
            } else {
                String billingResponseMessage = BillingResponseMessages.getResponseMessage(billingResult.responseCode);
                activity.runOnUiThread(new LaunchSubscriptionFlowFailedTask(this, billingResult, billingResponseMessage));
            }

        } catch (Exception exception) {
            activity.runOnUiThread(new LaunchSubscriptionUpdateExceptionTask(this, exception));
        }
    }

    /**
     * @param responseCode(ResponseCode) Indicates ProductDetailsResponse status code
     * @param reason(Reason)             Indicates the reason code
     * @param responseMessage()          Describing the error occurred
     * @apiNote Failed to get information of product
     */
    @SimpleEvent(description = "Failed to get information of product")
    public void ProductDetailsResponseFailed(int responseCode, Reason reason, String responseMessage) {
        EventDispatcher.dispatchEvent(this, "ProductDetailsResponseFailed", responseCode, reason, responseMessage);
    }

    /**
     * @apiNote Handle an error caused by a user cancelling the purchase flow.
     */
    @SimpleEvent(description = "Handle an error caused by a user cancelling the purchase flow.")
    public void PurchaseCancelled() {
        EventDispatcher.dispatchEvent(this, "PurchaseCancelled");
    }

    /**
     * @param responseCode(ResponseCode) Indicates the purchase status code
     * @param reason(Reason)             Indicates the reason code
     * @param responseMessage()          Describing the error occurred
     * @apiNote Failed to purchase given product.
     */
    @SimpleEvent(description = "Failed to purchase given product.")
    public void PurchaseFailed(int responseCode, Reason reason, String responseMessage) {
        EventDispatcher.dispatchEvent(this, "PurchaseFailed", responseCode, reason, responseMessage);
    }

    /**
     * @apiNote Product is still pending state
     */
    @SimpleEvent(description = "Product is still pending state")
    public void PurchaseStatePending() {
        EventDispatcher.dispatchEvent(this, "PurchaseStatePending");
    }

    /**
     * @apiNote Product purchase state is unspecified
     */
    @SimpleEvent(description = "Product purchase state is unspecified")
    public void PurchaseStateUnspecified() {
        EventDispatcher.dispatchEvent(this, "PurchaseStateUnspecified");
    }

    /**
     * @param responseCode(ResponseCode) Indicates PurchasesHistoryResponse status code
     * @param reason(Reason)             Indicates the reason code
     * @param responseMessage()          Describing the error occurred
     * @apiNote Failed to get purchases history list.
     */
    @SimpleEvent(description = "Failed to get purchases history list.")
    public void PurchasesHistoryResponseFailed(int responseCode, Reason reason, String responseMessage) {
        EventDispatcher.dispatchEvent(this, "PurchasesHistoryResponseFailed", responseCode, reason, responseMessage);
    }

    /**
     * @param productType(ProductType) The type of the products to query
     * @apiNote Returns purchases details for currently owned items bought within your app.
     * Only active subscriptions and non-consumed one-time purchases are returned.
     * This method uses a cache of Google Play Store app without initiating a network request.
     */
    @SimpleFunction(description = "Returns purchases details for currently owned items bought within your app.\n" +
            "Only active subscriptions and non-consumed one-time purchases are returned.\n" +
            "This method uses a cache of Google Play Store app without initiating a network request.")
    public void QueryPurchases(ProductType productType) {
        if (!IsReady()) {
            activity.runOnUiThread(new QueryPurchasesNotReadyTask(this));
            return;
        }
        // Empty list filled by the listener when the async query completes.
        ArrayList<String> productIds = new ArrayList<>();
        QueryPurchasesParamsBuilder builder = new QueryPurchasesParamsBuilder();
        builder.productType = productType.toUnderlyingValue();
        // A null product type throws on the caller's thread, not through QueryPurchasesFailed.
        if (builder.productType == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        billingClient.queryPurchasesAsync(new QueryPurchasesParams(builder), new QueryPurchasesListener(this, productIds));
    }

    /**
     * @param responseCode(ResponseCode) Indicates QueryPurchases status code
     * @param reason(Reason)             Indicates the reason code
     * @param responseMessage()          Describing the error occurred
     * @apiNote Failed to get purchases list.
     */
    @SimpleEvent(description = "Failed to get purchases list.")
    public void QueryPurchasesFailed(int responseCode, Reason reason, String responseMessage) {
        EventDispatcher.dispatchEvent(this, "QueryPurchasesFailed", responseCode, reason, responseMessage);
    }

    /**
     * @param productList(ProductId)        Contains the product ids of the owned purchases
     * @param productTypes(ProductType)     Contains the product types of the owned purchases
     * @param purchaseTokens(PurchaseToken) Contains the purchase tokens of the owned purchases
     * @param purchaseTimes(PurchaseTime)   Contains the purchase times of the owned purchases
     * @param orderIds(OrderId)             Contains the order ids of the owned purchases
     * @param responseCode(ResponseCode)    Indicates QueryPurchases status code
     * @apiNote Returns purchases list for currently owned items bought within your app.
     */
    @SimpleEvent(description = "Returns purchases list for currently owned items bought within your app.")
    public void QueryPurchasesSuccess(YailList productList, YailList productTypes, YailList purchaseTokens, YailList purchaseTimes, YailList orderIds, YailList states, int responseCode) {
        EventDispatcher.dispatchEvent(this, "QueryPurchasesSuccess", productList, productTypes, purchaseTokens, purchaseTimes, orderIds, states, responseCode);
    }

    /**
     * @apiNote Shows the alternative billing only information dialog on top of the calling app.
     * If this dialog has previously been shown and acknowledged by the user on the app and device, it won't be shown again.
     */
    @SimpleFunction(description = "Shows the alternative billing only information dialog on top of the calling app.\n" +
            "If this dialog has previously been shown and acknowledged by the user on the app and device, it won't be shown again.")
    public void ShowAlternativeBillingOnlyInfoDialog() {
        // Called without a readiness check. The listener receives the result of an unconnected
        // client as is.
        billingClient.showAlternativeBillingOnlyInformationDialog(activity, new AlternativeBillingInfoListener(this));
    }

    /**
     * @apiNote If you've enabled in-app messaging, Google Play will show users messaging during grace period and account hold once per day and provide them an opportunity to fix their payment without leaving the app.
     * We recommend that you call this API whenever the user opens the app to determine whether the message should be shown.If the user successfully recovered their subscription, you will receive purchase token.
     * You should then use this purchase token to call the Google Play Developer API and refresh the subscription status in your app.
     */
    @SimpleFunction(description = "If you've enabled in-app messaging, Google Play will show users messaging during grace period and account hold once per day and provide them an opportunity to fix their payment without leaving the app.\n" +
            "We recommend that you call this API whenever the user opens the app to determine whether the message should be shown.If the user successfully recovered their subscription, you will receive purchase token.\n" +
            "You should then use this purchase token to call the Google Play Developer API and refresh the subscription status in your app.")
    public void ShowInAppMessages() {
        if (!IsReady()) {
            activity.runOnUiThread(new ShowInAppMessagesNotReadyTask(this));
            return;
        }
        InAppMessageParamsBuilder inAppMessageParamsBuilder = new InAppMessageParamsBuilder();
        // Category 2: transactional in-app messages
        inAppMessageParamsBuilder.inAppMessageCategoryIds.add(2);
        InAppMessageParams inAppMessageParams = new InAppMessageParams(inAppMessageParamsBuilder.inAppMessageCategoryIds);
        billingClient.showInAppMessages(activity, inAppMessageParams, new InAppMessageListener(this));
    }

    /**
     * @apiNote Starts up BillingClient setup process asynchronously.
     */
    @SimpleFunction(description = "Starts up BillingClient setup process asynchronously.")
    public void StartConnection() {
        // Asynchronous. IsReady stays false until BillingConnectionListener reports success, so
        // calls made right after this are refused with not-ready events.
        billingClient.startConnection(new BillingConnectionListener(this));
    }

    /**
     * @apiNote Test in app product id. Testing in-app subscription is not supported with this test product id.
     */
    @SimpleProperty(description = "Test in app product id. Testing in-app subscription is not supported with this test product id.")
    public String TestInAppItem() {
        // Returns the fixed test id also used to block subscription test launches.
        return testProductId;
    }

    /**
     * @apiNote It's rises when user select alternative billing method
     */
    @SimpleEvent(description = "It's rises when user select alternative billing method")
    public void UserSelectedAlternativeBilling(String externalTransactionToken, String externalTransactionReplacementAccountInfo, String externalTransactionOriginalUrl, String obfuscatedExternalProfileId, String developerProvidedBillingDetailsToken, String externalTransactionTokenFurtherInfo) {
        EventDispatcher.dispatchEvent(this, "UserSelectedAlternativeBilling", externalTransactionToken, externalTransactionReplacementAccountInfo, externalTransactionOriginalUrl, obfuscatedExternalProfileId, developerProvidedBillingDetailsToken, externalTransactionTokenFurtherInfo);
    }
}
