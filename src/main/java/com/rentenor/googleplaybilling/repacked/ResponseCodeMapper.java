/*
 * Turns a numeric billing response code into the Reason name that QueryPurchasesFailedTask passes
 * to Reason.fromUnderlyingValue.
 */
package com.rentenor.googleplaybilling.repacked;

/**
 * Maps a billing response code to the value of its Reason.
 */
public final class ResponseCodeMapper {
    /**
     * For example, 7 gives "ItemAlreadyOwned" and 12 gives "NetworkError", while 9 or -4 fall to
     * "Error". QueryPurchasesListener's failure path only reaches this with non-zero codes, so
     * "Ok" does not arise there.
     */
    public static String toReasonValue(int responseCode) {
        switch (responseCode) {
            case -3:
                return "ServiceTimeout";
            case -2:
                return "FeatureNotSupported";
            case -1:
                return "ServiceDisconnected";
            case 0:
                return "Ok";
            case 1:
                return "UserCanceled";
            case 2:
                return "ServiceUnavailable";
            case 3:
                return "BillingUnavailable";
            case 4:
                return "ItemUnavailable";
            case 5:
                return "DeveloperError";
            case 7:
                return "ItemAlreadyOwned";
            case 8:
                return "ItemNotOwned";
            case 12:
                return "NetworkError";
            default:
                // 6 and any code the store does not define.
                return "Error";
        }
    }
}
