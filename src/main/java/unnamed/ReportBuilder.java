/*
 * Builds a report record stamped with the current time, the SDK identifier and a per-context
 * sequence number. On any exception it falls back to an "EX" record with zeroed fields, and
 * returns null if that fails too.
 */
package unnamed;

import android.content.Context;

public class ReportBuilder {
    public static ReportRecord buildReport() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            ReportField reportField = new ReportField(SdkContext.getInstance().getIdentifier());
            Context context = SdkContext.getInstance().context;
            long sequence;
            // Locking on the holder class serializes the sequence calls made here. The cast to
            // short wraps large values, so 70000 becomes 4464.
            synchronized (PayStatistics.Holder.class) {
                sequence = PayStatistics.sequence.next(context, "alipay_cashier_ap_seq_v");
            }
            return ReportRecord.create("NP", currentTimeMillis, reportField, (short) sequence, new ReportExtras());
        } catch (Exception e) {
            try {
                return ReportRecord.create("EX", 0L, new ReportField(""), (short) 0, new ReportExtras());
            } catch (Exception fallbackError) {
                return null;
            }
        }
    }
}
