/*
 * The bytes of a packet. Built empty, it is written to and grows as needed; built on bytes, it is
 * read from the start. Strings go as their UTF-8 length then their bytes, UUIDs as two longs.
 */
package mod.azure.azurelib.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * A buffer to write a packet into or read one from.
 */
public final class AzByteBuf {

	private ByteBuffer buffer;

	/** An empty buffer to write. */
	public AzByteBuf() {
		this.buffer = ByteBuffer.allocate(64);
	}

	/** A buffer to read {@code bytes}. */
	public AzByteBuf(byte[] bytes) {
		this.buffer = ByteBuffer.wrap(bytes);
	}

	/** What was written. */
	public byte[] toByteArray() {
		return Arrays.copyOf(buffer.array(), buffer.position());
	}

	private ByteBuffer room(int bytes) {
		if (buffer.remaining() < bytes) {
			buffer = ByteBuffer.allocate((buffer.capacity() + bytes) * 2).put(buffer.flip());
		}
		return buffer;
	}

	public void writeInt(int value) {
		room(4).putInt(value);
	}

	public int readInt() {
		return buffer.getInt();
	}

	public void writeBoolean(boolean value) {
		room(1).put((byte) (value ? 1 : 0));
	}

	public boolean readBoolean() {
		return buffer.get() != 0;
	}

	public void writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeInt(bytes.length);
		room(bytes.length).put(bytes);
	}

	public String readUtf() {
		byte[] bytes = new byte[readInt()];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void writeUniqueId(UUID id) {
		room(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
	}

	public UUID readUniqueId() {
		return new UUID(buffer.getLong(), buffer.getLong());
	}
}
