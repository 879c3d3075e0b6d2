/*
 * Exposes one protobuf message as a byte stream for gRPC, holding either the message itself or,
 * once it is partly read, a byte buffer of its serialized form. The first read or drain consumes
 * the message. drainTo writes it straight to the target, a read that fits the whole message
 * serializes it directly into the caller's array, and a smaller read switches to the buffer.
 * available reports the bytes still to come, which KnownLength callers take as the message size.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.grpc.Drainable;
import io.grpc.KnownLength;

/**
 * InputStream backed by a Protocol Buffers message.
 * This class implements {@link Drainable}
 */
final class ProtoInputStream extends InputStream implements Drainable, KnownLength {

    private final Parser<?> parser;
    /**
     * Non-null until the message is drained or converted; at most one of message and partial
     * carries data at any time.
     */
    private MessageLite message;
    private ByteArrayInputStream partial;

    ProtoInputStream(MessageLite message, Parser<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public int drainTo(OutputStream target) throws IOException {
        if (message != null) {
            int size = message.getSerializedSize();
            message.writeTo(target);
            message = null;
            return size;
        } else if (partial != null) {
            // Drains only the bytes not yet read from the buffer, so the returned count can be
            // smaller than the serialized size.
            int size = (int) ProtoUtils.copyStream(partial, target);
            partial = null;
            return size;
        } else {
            // This can happen if someone already finished reading from us or if we're empty.
            return 0;
        }
    }

    @Override
    public int available() {
        if (message != null) {
            return message.getSerializedSize();
        } else if (partial != null) {
            return partial.available();
        } else {
            return 0;
        }
    }

    /**
     * Get the message from this mechanism.  Only one of {@link #getMessage()} or {@link
     * #drainTo(OutputStream)} may be called, just once.
     */
    @SuppressWarnings("unchecked")
    MessageLite getMessage() {
        // Returns the held message object without serializing it; this fails once a read or drain
        // has consumed the message.
        if (message == null) {
            throw new IllegalStateException("message not available");
        }
        MessageLite message = this.message;
        return message;
    }

    @Override
    public int read() {
        if (message != null) {
            // Single-byte reads serialize the whole message once, then serve bytes from the
            // buffer.
            partial = new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (partial != null) {
            return partial.read();
        } else {
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (message != null) {
            int size = message.getSerializedSize();
            // An empty message serializes to no bytes, so the stream reports end of stream at
            // once.
            if (size == 0) {
                message = null;
                partial = null;
                return -1;
            }
            // Whole message fits, e.g. size 10 and length 16: exactly 10 bytes are written at
            // offset, and checkNoSpaceLeft confirms the serializer filled that 10-byte window.
            if (length >= size) {
                CodedOutputStream stream = CodedOutputStream.newInstance(buffer, offset, size);
                message.writeTo(stream);
                stream.flush();
                stream.checkNoSpaceLeft();

                message = null;
                partial = null;
                return size;
            } else {
                // Read too small, e.g. size 10 and length 4: the message is serialized into a
                // buffer, this call returns 4 bytes and later calls read the other 6.
                partial = new ByteArrayInputStream(message.toByteArray());
                message = null;
            }
        }
        if (partial != null) {
            return partial.read(buffer, offset, length);
        } else {
            return -1;
        }
    }

    Parser<?> getParser() {
        return parser;
    }
}
