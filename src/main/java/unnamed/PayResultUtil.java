/*
 * Builds payment result strings of the form resultStatus={code};memo={memo};result={result}. The
 * canceled result takes its code and memo from the ResultCode that matches the CANCELED code, and
 * leaves result empty.
 */
package unnamed;

public class PayResultUtil {

    public static volatile String cachedResult = null;
    public static volatile boolean debugEnabled = false;

    public static String getCanceledResult() {
        ResultCode code = ResultCode.fromCode(ResultCode.CANCELED.code);
        return formatResult(code.code, code.message, "");
    }

    public static String formatResult(int resultCode, String memo, String result) {
        return "resultStatus={" + resultCode + "};memo={" + memo + "};result={" + result + "}";
    }

}
