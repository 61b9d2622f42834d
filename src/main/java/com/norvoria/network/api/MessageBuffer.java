/*
 * Wraps a ByteBuffer to read and write little-endian numbers, fixed-width strings and
 * zero-terminated strings for network messages. Every instance shares one static charset and one
 * static native byte order, so setCharset and setNativeByteOrder affect all buffers at once. Reads
 * and writes advance the wrapped buffer's position. The exception is getString(int, int), which
 * restores it afterwards. setStartOffset gives a base that putDistance, getBinary(int, int) and
 * getString(int, int) add to their positions.
 */
package com.norvoria.network.api;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicReference;

public class MessageBuffer {

	/**
	 * Used for every string encode and decode. The default, ISO-8859-1, maps each byte to exactly
	 * one char, so byte and char counts agree.
	 */
	private static AtomicReference<Charset> encodingRef = new AtomicReference<Charset>(Charset.forName("ISO-8859-1"));

	private final ByteBuffer buffer;
	/**
	 * Zero until setStartOffset is called. It is never applied to plain sequential reads and
	 * writes.
	 */
	private int startOffset = 0;
	private static java.nio.ByteOrder nativeOrder = ByteOrder.nativeOrder();

	public MessageBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
		// order() changes the caller's ByteBuffer itself, so the caller's view becomes
		// little-endian too.
		this.buffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	public static void setNativeByteOrder(java.nio.ByteOrder byteOrder) {
		nativeOrder = byteOrder;
	}

	public static void setCharset(Charset encoding) {
		encodingRef.set(encoding);
	}

	public void nativeByteOrder() {
		buffer.order(nativeOrder);
	}

	public void resetByteOrder() {
		buffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	public long getLong() {
		return buffer.getLong();
	}

	/**
	 * Always consumes maxLength bytes. trim() then strips padding spaces and NULs at both ends, so
	 * the bytes "AB" followed by two spaces with maxLength 4 give "AB".
	 */
	public String getString(int maxLength) {
		byte[] temp = new byte[maxLength];
		buffer.get(temp);
		return new String(temp, encodingRef.get()).trim();
	}

	/**
	 * Scans ahead for a zero byte, then rewinds and copies what lies before it. Example: "HI" plus
	 * a NUL starting at position 10 stops at position 13, giving length 13-10-1=2, and the
	 * position ends just past the NUL. If no zero byte is found, the position is left at the
	 * limit.
	 */
	public String getNTString() {
		final int pos = buffer.position();
		while (buffer.hasRemaining()) {
			if (buffer.get() == 0) { // found the terminating null byte
				int stringLen = buffer.position() - pos - 1;
				buffer.position(pos);
				byte[] temp = new byte[stringLen];
				buffer.get(temp);
				buffer.get(); // move past null byte
				return new String(temp, encodingRef.get()).trim();
			}
		}
		throw new IllegalStateException("Buffer is empty, no terminator character was found.");
	}

	/**
	 * A null text only advances maxLength bytes. Overlong text keeps maxLength-3 chars plus "...",
	 * so 10 chars with maxLength 8 become 5 chars plus "...". Padding is counted in chars, so the
	 * field is exactly maxLength bytes only for one-byte-per-char charsets.
	 */
	public void putString(String text, int maxLength) {
		if (text == null) {
			skip(maxLength);
			return;
		}
		String field;
		if (text.length() > maxLength) {
			field = text.substring(0, maxLength - 3) + "...";
		} else {
			field = text;
		}
		buffer.put(field.getBytes(encodingRef.get()));

		final int padlen = maxLength - field.length();
		for (int i = 0; i < padlen; i++) {
			buffer.put((byte) ' ');
		}
	}

	/**
	 * Left-pads with zeros: 42 with length 5 becomes "00042". Wider numbers go through the
	 * truncation above, so 123456 with length 4 becomes "1...".
	 */
	public void putString(int value, int length) {
		StringBuilder sb = new StringBuilder(length);
		sb.append(Integer.toString(value));
		while (sb.length() < length) {
			sb.insert(0, '0');
		}
		putString(sb.toString(), length);
	}

	public int getInt() {
		return buffer.getInt();
	}

	/**
	 * A negative count moves backwards. Going past the limit makes ByteBuffer.position throw
	 * IllegalArgumentException.
	 */
	public void skip(int numberOfBytes) {
		buffer.position(buffer.position() + numberOfBytes);
	}

	public short getShort() {
		return buffer.getShort();
	}

	public byte getByte() {
		return buffer.get();
	}

	/**
	 * The byte is sign-extended, so a byte with its high bit set becomes a char at or above 0xFF80
	 * rather than a Latin-1 char.
	 */
	public char getChar() {
		return (char) buffer.get();
	}

	public void putByte(byte s) {
		buffer.put(s);
	}

	/**
	 * Puts a string into the buffer.
	 * 
	 * @param value
	 *            String to put.
	 */
	public void putString(String value) {
		// The width equals the string's own length, so no truncation or padding happens. A null
		// value throws here.
		putString(value, value.length());
	}

	/**
	 * Puts an inner buffer into this buffer.
	 * 
	 * @param innerBuffer
	 *            Buffer to put.
	 */
	public void putBuffer(MessageBuffer innerBuffer) {
		// Copies from the inner buffer's position to its limit and advances both positions.
		buffer.put(innerBuffer.backingBuffer());
	}

	/**
	 * Returns whether this buffer has more data when reading.
	 */
	public boolean hasRemaining() {
		return buffer.hasRemaining();
	}

	/**
	 * Returns the number of bytes available until the buffer is finished.
	 */
	public int remainingBytes() {
		// Measured against capacity, not limit, so the result can differ from what hasRemaining
		// suggests when a limit is set.
		return buffer.capacity() - buffer.position();
	}

	/**
	 * Returns the backing buffer.
	 */
	public ByteBuffer backingBuffer() {
		return buffer;
	}

	/**
	 * Returns a short as unsigned.
	 */
	public int getUnsignedShort() {
		// Masking turns a short of -1 into 65535.
		return buffer.getShort() & 0xffff;
	}

	/**
	 * Returns a byte as unsigned.
	 */
	public int getUnsignedByte() {
		return buffer.get() & 0xff;
	}

	/**
	 * Puts an int into the buffer
	 * 
	 * @param value
	 *            int to put.
	 */
	public void putInt(int value) {
		buffer.putInt(value);
	}

	public void putLong(long value) {
		buffer.putLong(value);
	}

	public void putShort(short value) {
		buffer.putShort(value);
	}

	/**
	 * Cuts to maxLength chars without an ellipsis, then appends one zero byte.
	 */
	public void putNTString(String value, int maxLength) {
		String put = value;
		if (value.length() > maxLength) {
			put = value.substring(0, maxLength);
		}
		putString(put);
		buffer.put((byte) 0);
	}

	public void putNTString(String value) {
		putString(value);
		buffer.put((byte) 0);
	}

	public int position() {
		return buffer.position();
	}

	/**
	 * Back-patches an int at absolute position pos, then returns the cursor to where it was.
	 * Example: startOffset 4, position 40 and pos 8 write 36 into bytes 8 to 11, and the position
	 * stays at 40.
	 */
	public void putDistance(int pos) {
		int distance = position() - startOffset;
		int p = position();
		buffer.position(pos);
		putInt(distance);
		buffer.position(p);
	}

	public void setStartOffset(int offset) {
		startOffset = offset;
	}

	public void putBinary(byte[] bytes, int length) {
		if (length != 0) {
			buffer.put(bytes, 0, length);
		}
	}

	/**
	 * pos is relative to startOffset, and the position is left after the bytes read.
	 */
	public byte[] getBinary(int pos, int length) {
		buffer.position(pos + startOffset);
		return getBinary(length);
	}

	public byte[] getBinary(int length) {
		byte[] result = new byte[length];
		buffer.get(result);
		return result;
	}

	/**
	 * Reads at a startOffset-relative position, then restores the cursor, so sequential reads are
	 * undisturbed.
	 */
	public String getString(int position, int length) {
		int pos = buffer.position();
		buffer.position(position + startOffset);
		byte[] text = new byte[length];
		buffer.get(text);
		String text2 = new String(text, encodingRef.get()).trim();
		buffer.position(pos);
		return text2;
	}

	/**
	 * The copy shares content but has its own position, is reset to little-endian, and starts with
	 * startOffset 0.
	 */
	public MessageBuffer duplicate() {
		return new MessageBuffer(buffer.duplicate());
	}

}
