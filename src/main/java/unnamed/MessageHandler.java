/*
 * Handler callback whose behaviour is chosen by the type given at construction, with target cast
 * to a different class for each type. Type 0 sends an upload result string to JavaScript in a
 * WebView. Type 1 routes payloads on a Channel by message code, and any other type finishes a
 * Tracker entry. Returning true tells the Handler the message was consumed; false lets the
 * Handler's own handleMessage run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.Reference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHandler implements Handler.Callback {
    public final int type;
    public final Object target;

    public MessageHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        switch (this.type) {
            case 0: {
                ReferenceHolder holder = (ReferenceHolder) target;
                Reference reference = holder.reference;
                // The session is held through a Reference, so once that reference is cleared the
                // message is skipped but still reported as handled.
                if (reference.get() != null) {
                    UploadSession session = (UploadSession) reference.get();
                    JsInvoker sender = session.sender;
                    // The script sender is built on first use, bound to the upload WebView and a
                    // main-looper Handler, then stored on the session so later messages reuse it.
                    if (sender == null) {
                        UploadRequest client = session.host;
                        WebView webView = client.webView;
                        JsInvoker newSender = new JsInvoker(14);
                        newSender.webView = webView;
                        newSender.handler = new Handler(Looper.getMainLooper());
                        sender = newSender;
                        session.sender = sender;
                    }

                    Object obj = message.obj;
                    // A payload that is not a String is treated as null, which then takes the
                    // empty branch.
                    if (!(obj instanceof String)) {
                        obj = null;
                    }
                    CharSequence data = (CharSequence) obj;
                    String[] arr = new String[1];
                    arr[0] = (String) data;

                    StringBuilder uploadScript = new StringBuilder("javascript:uploadFileResult(");
                    StringBuilder resultObj = new StringBuilder();
                    String content = arr[0];
                    // Empty or null content is quoted as a JSON string, so null arrives as the
                    // text null inside quotes.
                    if (TextUtils.isEmpty(content)) {

                        resultObj.append(JSONObject.quote(String.valueOf(content)));

                    } else {
                        try {
                            // Content that parses as a JSON array or object is passed to the
                            // script unquoted, and anything that fails to parse is quoted. {"a":1}
                            // gives javascript:uploadFileResult({"a":1}), while abc gives
                            // uploadFileResult("abc").
                            if (content.startsWith("[")) {
                                new JSONArray(content);
                            } else {
                                new JSONObject(content);
                            }

                            resultObj.append(content);

                        } catch (JSONException e) {

                            resultObj.append(JSONObject.quote(String.valueOf(content)));

                        }
                    }
                    uploadScript.append(resultObj.toString());
                    uploadScript.append(")");
                    sender.evaluateJavascript(uploadScript.toString());
                }
                return true;
            }
            case 1: {
                Channel channel = (Channel) this.target;

                // Code 1 delivers the payload and consumes the message. Code 2 queues the payload
                // but returns false, as does any other code.
                if (what == 1) {
                    Object obj = message.obj;
                    channel.deliver((Payload) obj);
                    return true;
                } else {
                    if (what == 2) {
                        Object obj = message.obj;
                        Payload payload = (Payload) obj;
                        PendingQueue queue = channel.queue;
                        queue.enqueue(payload);
                    }
                    return false;
                }
            }
            default: {
                if (what == 0) {
                    Tracker tracker = (Tracker) target;
                    Object obj = message.obj;
                    PendingEntry entry = (PendingEntry) obj;
                    synchronized (tracker.lock) {
                        Object record = tracker.current;
                        // Under the tracker's lock, the entry finishes with code 2 only while it
                        // is still the current or the next record. A stale entry is ignored, but
                        // the message still counts as handled.
                        if (record == entry || (record = tracker.next) == entry) {
                            tracker.finish((PendingEntry) record, 2);
                        }
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
