// Stand-in for com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest (Alipay security SDK, billing
// side): only named by the app's code.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
