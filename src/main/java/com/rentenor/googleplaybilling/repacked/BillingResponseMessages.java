/*
 * Turns a billing response code into a readable sentence that the acknowledge and consume
 * listeners pass to their failure tasks as the message.
 */
package com.rentenor.googleplaybilling.repacked;

/**
 * A short message for each billing response code.
 */
public final class BillingResponseMessages {
    public static String getResponseMessage(int responseCode) {
        // Codes 9 to 11, and anything below -3 or above 12, have no case and fall to the default,
        // so 10 gives "Unknown response code: 10".
        switch (responseCode) {
            case -3:
                return "The request timed out before the store responded.";
            case -2:
                return "The requested feature is not supported by the store on this device.";
            case -1:
                return "The app is not connected to the store's billing service.";
            // 0 is the only success code; the listeners never ask for its message, since they call
            // this only on a nonzero code.
            case 0:
                return "Success.";
            case 1:
                return "The user canceled the request.";
            case 2:
                return "The billing service is currently unavailable.";
            case 3:
                return "Billing is unavailable for this user or device.";
            case 4:
                return "The requested product is not available for purchase.";
            case 5:
                return "Invalid arguments were given to the billing request.";
            case 6:
                return "A fatal error occurred during the request.";
            case 7:
                return "The item is already owned.";
            case 8:
                return "The item is not owned by the user.";
            case 12:
                return "A network error occurred during the request.";
            default:
                return "Unknown response code: " + responseCode;
        }
    }
}
