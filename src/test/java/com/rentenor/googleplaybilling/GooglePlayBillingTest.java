/*
 * Robolectric tests for GooglePlayBilling against BillingClientImpl's in-memory store, which setUp
 * resets and fills with a one-time product and a subscription before each test. Each test drives
 * the component as blocks would and checks the exact text of the events its Screen records.
 * events() runs the main looper first, so posted results arrive before the log is read. The
 * helpers chain the usual steps: connect, then got or details for product details, then buy, which
 * makes the store accept the next flow before launching it. Offer lookups answer from another
 * thread, so those tests poll with threadEvents.
 */
package com.rentenor.googleplaybilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.helpers.FeatureType;
import com.rentenor.googleplaybilling.helpers.ProductType;
import com.rentenor.googleplaybilling.helpers.ReplaceMode;
import com.rentenor.googleplaybilling.repacked.BillingClientImpl;
import com.rentenor.googleplaybilling.repacked.ProductDetails;
import com.rentenor.googleplaybilling.repacked.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingTest {
    /**
     * Written with single quotes to keep the Java literal readable; the tests depend on addProduct
     * accepting them.
     */
    private static final String COINS = "{'productId':'coins','type':'inapp','title':'Coins','description':'100 coins',"
            + "'oneTimePurchaseOfferDetails':{'formattedPrice':'$1.99','priceCurrencyCode':'USD'}}";
    /**
     * Two base plans. Monthly has offer "trial", tag "intro" and two phases, Free then EUR 4.99.
     * Yearly has no offer id, tags or phases, which is why GotOfferIds shows null for it and
     * "Free" is the price GetProductDetails reports.
     */
    private static final String GOLD = "{'productId':'gold','type':'subs','title':'Gold','description':'Monthly',"
            + "'subscriptionOfferDetails':[{'basePlanId':'monthly','offerId':'trial','offerTags':['intro'],"
            + "'offerIdToken':'tok-trial','pricingPhases':[{'formattedPrice':'Free','priceCurrencyCode':'EUR'},"
            + "{'formattedPrice':'EUR 4.99','priceCurrencyCode':'EUR'}]},{'basePlanId':'yearly','offerIdToken':"
            + "'tok-yearly'}]}";
    /**
     * Starts with a comma and closes the event's brackets, so it is appended straight after the
     * event's first argument.
     */
    private static final String NOT_OWNED = ", 8, ItemNotOwned, The item is not owned by the user.]";

    /** A screen that records the events it receives. */
    public static class Screen extends Form {
        final List<String> log = new ArrayList<>();
        /**
         * Kept in step with log, so index i of both lists describes the same event.
         */
        final List<Object[]> args = new ArrayList<>();

        @Override
        public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] a) {
            // Arrays.asList prints as "[a, b]", so each entry reads like "Name[a, b]".
            log.add(eventName + Arrays.asList(a));
            args.add(a);
            return true;
        }
    }

    private ActivityController<Screen> controller;
    private Screen form;
    private GooglePlayBilling billing;

    @Before
    public void setUp() {
        // BillingClientImpl's products and purchases are static, so they are cleared first or an
        // earlier test's purchases would still be owned.
        BillingClientImpl.reset();
        BillingClientImpl.addProduct(COINS);
        BillingClientImpl.addProduct(GOLD);
        // setup() takes the activity through create, start and resume, so the form is live before
        // the component is built on it.
        controller = Robolectric.buildActivity(Screen.class).setup();
        form = controller.get();
        billing = new GooglePlayBilling(form);
    }

    private static YailList list(Object... items) {
        return YailList.makeList(Arrays.asList(items));
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events received since the last call, then forgets them. */
    private String events() {
        idle();
        String events = form.log.toString();
        form.log.clear();
        form.args.clear();
        return events;
    }

    /** The events of a block that works on its own thread. */
    private String threadEvents() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, stopping as soon as one event is logged.
        // If none arrive, events() returns "[]" and the caller's assertion fails.
        for (int i = 0; i < 500 && form.log.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        return events();
    }

    private void connect() {
        billing.StartConnection();
        // Asserts exactly one event, so connecting also proves nothing else was pending.
        assertEquals("[BillingServiceConnected[]]", events());
    }

    /** The arguments of GotProductDetails for the product. */
    private Object[] got(String productId, ProductType type) {
        billing.GetProductDetails(productId, type);
        idle();
        // The arguments are read before events() clears them.
        assertTrue(form.log.get(0).startsWith("GotProductDetails["));
        Object[] args = form.args.get(0);
        events();
        return args;
    }

    private ProductDetails details(String productId, ProductType type) {
        // Indices 0 to 5 are the strings that getsProductDetails checks; index 6 is the
        // ProductDetails object.
        return (ProductDetails) got(productId, type)[6];
    }

    /** Buys the product after the test's own pay call, and returns the purchase that GotPurchase gives. */
    private Purchase buy(ProductDetails details) {
        // Without this call the flow ends in PurchaseCancelled, as launchesFlowsThatTheUserCancels
        // shows.
        BillingClientImpl.payNextFlow();
        billing.LaunchBillingFlow(details);
        idle();
        assertEquals("BillingFlowLaunched[LaunchBillingFlow]", form.log.get(0));
        assertTrue(form.log.get(1).startsWith("GotPurchase["));
        Object[] args = form.args.get(1);
        Purchase purchase = (Purchase) args[0];
        // The purchase's first product must be the bought id, args[1] its purchase token and
        // args[2] the state 1, purchased.
        assertEquals(Arrays.asList(details.productId, token(purchase), 1),
                Arrays.asList(purchase.getProducts().get(0), args[1], args[2]));
        events();
        return purchase;
    }

    /** A BillingServiceError event for each function named in the list, with the message. */
    private static String errors(String names, String message) {
        // Each run of word characters becomes one event. For example, errors("[A, B]", "m") gives
        // "[BillingServiceError[A, m], BillingServiceError[B, m]]"; the brackets and commas
        // outside the names stay, and the inserted message is not scanned again.
        return names.replaceAll("(\\w+)", "BillingServiceError[$1, " + message + "]");
    }

    private static String token(Purchase purchase) {
        // Reads "purchaseToken", the key the bought purchases carry.
        return purchase.parsedJson.optString("purchaseToken");
    }

    @Test
    public void connectsAndEnds() {
        assertFalse(billing.IsReady());
        connect();
        assertTrue(billing.IsReady());
        billing.EndConnection();
        assertFalse(billing.IsReady());
        connect();
        // Destroying the activity also leaves the client not ready, without an EndConnection call.
        controller.destroy();
        assertFalse(billing.IsReady());
    }

    @Test
    public void getsProductDetails() {
        connect();
        // subList(0, 6) leaves out the ProductDetails object at index 6.
        assertEquals("[coins, Coins, 100 coins, InApp, $1.99, USD]",
                Arrays.asList(got("coins", ProductType.InApp)).subList(0, 6).toString());
        assertEquals("[gold, Gold, Monthly, Subs, Free, EUR]",
                Arrays.asList(got("gold", ProductType.Subs)).subList(0, 6).toString());
        billing.GetProductDetails("none", ProductType.InApp);
        // An unknown id still answers with code 0: the store replied, but with no product.
        assertEquals("[ProductDetailsResponseFailed[0, Ok, Success.]]", events());
        billing.GetMultipleProductDetails(list("gold", "none", "coins"),
                list(ProductType.Subs, ProductType.InApp, ProductType.InApp));
        // "none" is dropped and the rest keep the request's order, gold then coins. Coins' offer
        // token is empty because it is an in-app product.
        assertEquals("[GotMultipleProductDetails[[gold, coins], [Subs, InApp], [Gold, Coins], [Monthly, 100 coins], "
                + "[Free, $1.99], [EUR, USD], [tok-trial, ]]]", events());
    }

    @Test
    public void readsOffers() throws InterruptedException {
        connect();
        ProductDetails gold = details("gold", ProductType.Subs);
        ProductDetails coins = details("coins", ProductType.InApp);
        // The subscription gives the token of its first offer; the in-app product gives "".
        assertEquals("tok-trial", billing.GetOfferToken(gold));
        assertEquals("", billing.GetOfferToken(coins));
        billing.GetOfferTokens(gold);
        assertEquals("[GotOfferTokens[[tok-trial, tok-yearly]]]", threadEvents());
        billing.GetOfferTokens(coins);
        assertEquals("[BillingServiceError[GetOfferTokens, Offer token is not available for in-app product.]]",
                threadEvents());
        billing.GetOfferIds(gold);
        // Yearly has no offerId in GOLD, so its entry is null.
        assertEquals("[GotOfferIds[[trial, null]]]", threadEvents());
        billing.GetOfferTags(gold);
        assertEquals("[GotOfferTags[[intro]]]", threadEvents());
        billing.GetBasePlanIds(gold);
        assertEquals("[GotBasePlanIds[[monthly, yearly]]]", threadEvents());
    }

    @Test
    public void launchesFlowsThatTheUserCancels() {
        connect();
        ProductDetails gold = details("gold", ProductType.Subs);
        ProductDetails coins = details("coins", ProductType.InApp);
        Runnable[] launches = {() -> billing.LaunchBillingFlow(coins),
                () -> billing.LaunchBillingFlowWith(gold, "tok-yearly", true),
                () -> billing.LaunchBundleBillingFlow(list(coins, gold)),
                () -> billing.LaunchSubscriptionUpdateFlow(gold, "old-token", "tok-yearly", ReplaceMode.Deferred, "")};
        String[] names = {"LaunchBillingFlow", "LaunchBillingFlowWith", "LaunchBundleBillingFlow",
                "LaunchSubscriptionUpdateFlow"};
        // In the first round the products exist but no payNextFlow was called, so the user
        // cancels. After the reset the store no longer knows them and each launch fails with code
        // 5.
        for (String outcome : new String[]{"BillingFlowLaunched[%s], PurchaseCancelled[]",
                "BillingFlowFailedToLaunch[%s, 5, DeveloperError, Invalid arguments were given to the billing request.]"}) {
            for (int i = 0; i < launches.length; i++) {
                launches[i].run();
                assertEquals("[" + String.format(outcome, names[i]) + "]", events());
            }
            // Then the store no longer sells them.
            BillingClientImpl.reset();
        }
    }

    @Test
    public void buysAndReadsPurchase() throws Exception {
        connect();
        Purchase purchase = buy(details("coins", ProductType.InApp));
        billing.GetPurchaseDetails(purchase);
        assertEquals("[GotPurchaseDetails[" + purchase.parsedJson.optString("orderId") + ", false, false, "
                + purchase.parsedJson.optLong("purchaseTime") + ", " + token(purchase) + ", coins"
                + "]]", events());
        assertFalse(billing.IsPurchaseAcknowledged(purchase));
        // An unacknowledged purchase does not count as purchased.
        assertFalse(billing.IsProductPurchased(list(purchase), "coins"));
        // Relies on purchaseData containing the exact text "acknowledged":false.
        Purchase acknowledged = new Purchase(purchase.purchaseData.replace("\"acknowledged\":false", "\"acknowledged\":true"));
        assertTrue(billing.IsPurchaseAcknowledged(acknowledged));
        // The test expects the non-Purchase entry "x" to be skipped and the spaces in " co ins "
        // to be ignored when matching "coins".
        assertTrue(billing.IsProductPurchased(list("x", acknowledged), " co ins "));
        assertFalse(billing.IsProductPurchased(list(acknowledged), "gold"));
        billing.Acknowledge(acknowledged);
        billing.Consume(acknowledged);
        // Already-acknowledged purchases give these messages instead of their token.
        assertEquals("[AcknowledgeSuccess[purchase is already acknowledged!], "
                + "ConsumeSuccess[purchase is already consumed!]]", events());
    }

    @Test
    public void acknowledgesAndConsumes() {
        connect();
        ProductDetails coins = details("coins", ProductType.InApp);
        Purchase first = buy(coins);
        Purchase second = buy(coins);
        billing.Acknowledge(first);
        billing.AcknowledgeWith(token(first));
        billing.Consume(second);
        billing.ConsumeWith(token(first));
        // Acknowledging the same purchase twice, by object and by token, succeeds both times with
        // its token.
        assertEquals("[AcknowledgeSuccess[" + token(first) + "], AcknowledgeSuccess[" + token(first) + "], ConsumeSuccess["
                + token(second) + "], ConsumeSuccess[" + token(first) + "]]", events());
        // Both are consumed: the store owns neither of them any more.
        billing.Acknowledge(first);
        billing.AcknowledgeWith("unknown");
        billing.Consume(second);
        billing.ConsumeWith("unknown");
        // Acknowledge by object reports the product id "coins"; the other three report the token
        // or text they were given.
        assertEquals("[AcknowledgeFailed[coins" + NOT_OWNED + ", AcknowledgeFailed[unknown" + NOT_OWNED + ", ConsumeFailed["
                + token(second) + NOT_OWNED + ", ConsumeFailed[unknown" + NOT_OWNED + "]", events());
    }

    @Test
    public void queriesPurchasesAndHistory() {
        connect();
        ProductDetails coinsDetails = details("coins", ProductType.InApp);
        ProductDetails goldDetails = details("gold", ProductType.Subs);
        Purchase coins = buy(coinsDetails);
        Purchase gold = buy(goldDetails);
        billing.QueryPurchases(ProductType.Subs);
        // The trailing 1 is the number of purchases listed.
        assertEquals("[QueryPurchasesSuccess[" + lists(gold) + ", 1]]", events());
        // A paid update replaces the old subscription.
        BillingClientImpl.payNextFlow();
        billing.LaunchSubscriptionUpdateFlow(goldDetails, token(gold), "tok-yearly", ReplaceMode.ChargeProratedPrice, "");
        idle();
        assertEquals("BillingFlowLaunched[LaunchSubscriptionUpdateFlow]", form.log.get(0));
        // The new yearly purchase comes from the second event, GotPurchase.
        Purchase yearly = (Purchase) form.args.get(1)[0];
        events();
        billing.QueryPurchases(ProductType.Subs);
        // Only the new purchase is listed; the replaced one is gone.
        assertEquals("[QueryPurchasesSuccess[" + lists(yearly) + ", 1]]", events());
        billing.ConsumeWith(token(coins));
        events();
        billing.QueryPurchases(ProductType.InApp);
        // With coins consumed, all six lists are empty and the count is 0.
        assertEquals("[QueryPurchasesSuccess[[], [], [], [], [], [], 0]]", events());
        // Bought again: the history keeps the newest purchase of each product.
        Purchase again = buy(coinsDetails);
        billing.GetPurchasesHistory(ProductType.InApp);
        assertEquals("[GotPurchasesHistory[" + lists(again) + ", [0]]]", events());
    }

    /** The six lists of the purchase events for one purchase. */
    private static String lists(Purchase p) {
        // The last list is the mapped state, 1 for purchased, as QueryPurchasesListener maps any
        // raw state but 4.
        return "[" + p.getProducts().get(0) + "], [" + p.parsedJson.optString("productType") + "], [" + token(p)
                + "], [" + p.parsedJson.optLong("purchaseTime") + "], [" + p.parsedJson.optString("orderId") + "], [1]";
    }

    @Test
    public void asksTheStore() {
        connect();
        assertTrue(billing.IsFeatureSupported(FeatureType.Subscriptions));
        assertFalse(billing.IsFeatureSupported(FeatureType.AlternativeBillingOnly));
        billing.GetBillingConfig();
        // The config's country is the default locale's country.
        assertEquals("[GotBillingConfig[" + Locale.getDefault().getCountry() + "]]", events());
        billing.ShowInAppMessages();
        assertEquals("[InAppMessageResponse[null, 0]]", events());
        // The store offers no alternative billing: only the availability check reports it.
        billing.CheckAlternativeBillingOnlyAvailability();
        billing.ShowAlternativeBillingOnlyInfoDialog();
        billing.CreateAlternativeBillingOnlyReportingDetails();
        assertEquals("[AlternativeBillingOnlyAvailability[false]]", events());
    }

    @Test
    public void reportsNotReady() {
        connect();
        ProductDetails gold = details("gold", ProductType.Subs);
        billing.EndConnection();
        billing.GetProductDetails("gold", ProductType.Subs);
        billing.GetMultipleProductDetails(list("gold"), list(ProductType.Subs));
        billing.LaunchBillingFlow(gold);
        billing.LaunchBillingFlowWith(gold, "tok-trial", false);
        billing.LaunchBundleBillingFlow(list(gold));
        billing.LaunchSubscriptionUpdateFlow(gold, "old-token", "tok-yearly", ReplaceMode.Deferred, "");
        billing.Acknowledge("x");
        billing.AcknowledgeWith("token");
        billing.Consume("x");
        billing.ConsumeWith("token");
        billing.QueryPurchases(ProductType.Subs);
        billing.GetPurchasesHistory(ProductType.Subs);
        billing.ShowInAppMessages();
        // Every call reports under its own name and in call order, all with the same message.
        assertEquals(errors("[GetProductDetails, GetMultipleProductDetails, LaunchBillingFlow, LaunchBillingFlowWith, "
                + "LaunchBundleBillingFlow, LaunchSubscriptionUpdateFlow, Acknowledge, AcknowledgeWith, Consume, "
                + "ConsumeWith, QueryPurchases, GetPurchasesHistory, ShowInAppMessages]", "Billing Client is not ready"),
                events());
    }

    @Test
    public void reportsWrongArguments() throws InterruptedException {
        connect();
        ProductDetails coins = details("coins", ProductType.InApp);
        // "x" is a String, not a Purchase or ProductDetails, so each call rejects its argument
        // before contacting the store.
        billing.Acknowledge("x");
        billing.Consume("x");
        billing.GetPurchaseDetails("x");
        billing.LaunchBillingFlow("x");
        billing.LaunchBillingFlowWith("x", "", false);
        billing.LaunchSubscriptionUpdateFlow("x", "old-token", "", ReplaceMode.Deferred, "");
        billing.GetOfferIds("x");
        billing.GetOfferTags("x");
        billing.GetBasePlanIds("x");
        billing.GetOfferTokens("x");
        // The first name list ends with ", ", so the two errors() results join into one bracketed
        // list of ten events.
        assertEquals(errors("[Acknowledge, Consume, GetPurchaseDetails, ", "purchase is not an instance of Purchase")
                + errors("LaunchBillingFlow, LaunchBillingFlowWith, LaunchSubscriptionUpdateFlow, GetOfferIds, GetOfferTags, "
                + "GetBasePlanIds, GetOfferTokens]", "Given productDetails is not instance of ProductDetails"), events());
        billing.LaunchSubscriptionUpdateFlow(coins, "old-token", "", ReplaceMode.Deferred, "");
        assertEquals("[BillingServiceError[LaunchSubscriptionUpdateFlow, "
                + "In-app product is not supported as subscription update.]]", events());
        billing.GetOfferIds(coins);
        // Only the start is checked; the message text is not fixed by this test.
        assertTrue(threadEvents().startsWith("[BillingServiceError[GetOfferIds, "));
        // The store's test product cannot be bought as a subscription.
        BillingClientImpl.addProduct(GOLD.replace("gold", "android.test.purchased"));
        ProductDetails test = details("android.test.purchased", ProductType.Subs);
        billing.LaunchBillingFlow(test);
        billing.LaunchBillingFlowWith(test, "tok-trial", false);
        assertEquals(errors("[LaunchBillingFlow, LaunchBillingFlowWith]", "Subscription not supported in test mode!"),
                events());
    }
}
