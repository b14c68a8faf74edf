/*
 * Holds a string and encodes it as UTF-8 into the inherited data, type and length fields.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Utf8StringBody extends EncodedValue {

	/**
	 * 文本.
	 */
	public final String text;

	/**
	 * 构造方法.
	 *
	 * @param text 文本
	 */
	public Utf8StringBody(String text) {
		this.text = text;
	}

	@Override
    public final void encode() throws UnsupportedEncodingException {
        // The byte count can exceed the character count, e.g. "é" is two UTF-8 bytes.
        byte[] bytes = text.getBytes("UTF-8");
        data = bytes;
        type = 1;
        // The cast keeps only the low eight bits, e.g. 300 bytes stores 44.
        length = (byte) bytes.length;
    }

}
