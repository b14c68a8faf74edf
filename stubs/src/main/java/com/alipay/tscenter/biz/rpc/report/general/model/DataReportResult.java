// Stand-in for com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult (Alipay security SDK, billing
// side): the fields unnamed/DispatchRunnable.java sets.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean success;
    public String resultCode;
}
