// Stand-in for io.nekohasekai.libbox.ExchangeContext (sing-box core, not served): one DNS query the core asks
// the platform to answer; the stand-in core asks none (it moves no traffic).
package io.nekohasekai.libbox;

public final class ExchangeContext {
    Runnable cancel;
    String answer;
    byte[] rawAnswer;
    int errorCode;

    public void onCancel(Runnable cancel) { this.cancel = cancel; }
    public void success(String answer) { this.answer = answer; }
    public void rawSuccess(byte[] answer) { rawAnswer = answer; }
    public void errorCode(int code) { errorCode = code; }
}
