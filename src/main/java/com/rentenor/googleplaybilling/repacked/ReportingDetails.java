package com.rentenor.googleplaybilling.repacked;

/**
 * The details made for reporting a transaction paid through alternative billing.
 */
public final class ReportingDetails {
    public final String reportingToken;

    /**
     * The token is kept as given; nothing here checks or makes it.
     */
    public ReportingDetails(String reportingToken) {
        this.reportingToken = reportingToken;
    }
}
