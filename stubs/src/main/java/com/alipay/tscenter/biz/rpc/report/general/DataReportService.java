// Stand-in for com.alipay.tscenter.biz.rpc.report.general.DataReportService (Alipay security SDK report RPC,
// billing side): the call unnamed/DispatchRunnable.java makes; no implementation is provided.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {
    DataReportResult reportData(DataReportRequest request);
}
