package com.rentenor.googleplaybilling.repacked;

/**
 * Receives the reporting details created for an alternative-billing-only transaction.
 */
public interface AlternativeBillingReportingCallback {
    /**
     * Both arrive together; check the result's response code before reading the details.
     */
    void onReportingDetails(BillingResult result, ReportingDetails details);
}
