/*
 * Builds a screen that uses the three components together and chains the billing calls through its
 * event handler. onCreate first registers two products with BillingClientImpl, then creates the
 * ListView and the components, applies SelveVia's list settings, opens the single-choice picker
 * and starts the billing connection. Each event comes back through dispatchEvent. On connection it
 * asks for the coins details, and on receiving them it launches the purchase flow.
 */
package example;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.ProductType;
import com.rentenor.googleplaybilling.repacked.BillingClientImpl;
import com.thekstudio.CustomListPicker.CustomListPicker;

import gnu.math.IntNum;

import java.util.Arrays;

import pl.selvevia.SelveVia;

/**
 * An example screen: the three components beside a ListView, driven as an app's blocks would
 * drive them, printing every event that reaches the screen.
 */
public class Screen1 extends Form {
    private ListView listView;
    private SelveVia selveVia;
    private CustomListPicker picker;
    private GooglePlayBilling billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store's side of the billing stand-in: one in-app product and one subscription.
        BillingClientImpl.addProduct("{\"productId\":\"coins\",\"type\":\"inapp\",\"title\":\"Coins\","
                + "\"description\":\"100 coins\",\"oneTimePurchaseOfferDetails\":"
                + "{\"formattedPrice\":\"$0.99\",\"priceCurrencyCode\":\"USD\"}}");
        // The subscription has one base plan with one pricing phase and no offer id.
        BillingClientImpl.addProduct("{\"productId\":\"premium\",\"type\":\"subs\",\"title\":\"Premium\","
                + "\"description\":\"Monthly\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\","
                + "\"offerTags\":[],\"offerIdToken\":\"premium-monthly\",\"pricingPhases\":"
                + "[{\"formattedPrice\":\"$4.99\",\"priceCurrencyCode\":\"USD\"}]}]}");

        listView = new ListView(this);
        // Ten comma-separated items fill the list before SelveVia works on it.
        listView.ElementsFromString("Apples,Bananas,Cherries,Dates,Elderberries,Figs,Grapes,Kiwis,Lemons,Mangoes");
        selveVia = new SelveVia(this);
        picker = new CustomListPicker(this);
        billing = new GooglePlayBilling(this);

        selveVia.SearchHintText("Search fruit", listView);
        selveVia.DecorateItems(8, IntNum.make(4), listView);
        selveVia.DetectLongPress(listView);
        selveVia.JumpTo(5, listView);
        // The picker opens as soon as the screen is created; its confirm event carries the tag
        // "size".
        picker.ShowSinglePicker(YailList.makeList(Arrays.asList("Small", "Medium", "Large")), "size");
        // The rest of the billing steps happen in dispatchEvent, driven by the events this call
        // leads to.
        billing.StartConnection();
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        // Every event is printed, including the ones that trigger nothing below.
        System.out.println(componentName + "." + eventName + " " + Arrays.deepToString(args));
        if (eventName.equals("BillingServiceConnected")) {
            billing.GetProductDetails("coins", ProductType.InApp);
        } else if (eventName.equals("GotProductDetails")) {
            // Index 6 of GotProductDetails's arguments is the ProductDetails object, the same
            // index the tests cast.
            billing.LaunchBillingFlow(args[6]);
        }
        // Returning true reports each event as handled, whatever its name.
        return true;
    }
}
