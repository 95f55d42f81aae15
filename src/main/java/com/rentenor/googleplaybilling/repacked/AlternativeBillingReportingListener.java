/*
 * Passes the reporting token from alternative-billing reporting details to GooglePlayBilling once
 * the request returns code 0.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

public final class AlternativeBillingReportingListener implements AlternativeBillingReportingCallback {
    private final GooglePlayBilling billing;

    public AlternativeBillingReportingListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onReportingDetails(BillingResult result, ReportingDetails details) {
        // For any other code the details are never read, so a null details object is only touched
        // when the code is 0.
        if (result.responseCode == 0) {
            billing.AlternativeBillingOnlyReportingDetailsCreated(details.reportingToken);
        }
    }
}
