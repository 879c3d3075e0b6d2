/*
 * Builds gRPC marshallers that turn protobuf messages into streams and parse them back. Sending
 * wraps each message in a ProtoInputStream. Parsing first tries to take the message object
 * straight from such a stream. Failing that, it reads a known-length stream of up to 4 MiB into a
 * reused per-thread buffer, and otherwise parses the stream directly. Parse errors surface as gRPC
 * INTERNAL status exceptions.
 */
package app.proto;

import com.google.common.base.Preconditions;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.KnownLength;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;


/**
 * Utility method for using proto with gRPC.
 */
public final class ProtoUtils {
    /**
     * Extension registry used by every parse; volatile, so a replacement assigned from any thread
     * is visible to parsing threads.
     */
    volatile static ExtensionRegistryLite defaultRegistry = ExtensionRegistryLite.getEmptyRegistry();

    /**
     * Copies in 8 KiB chunks until the source reports end of stream and returns the byte count;
     * neither stream is closed here.
     */
    static long copyStream(InputStream from, OutputStream to) throws IOException {
        Preconditions.checkNotNull(from, "inputStream cannot be null!");
        Preconditions.checkNotNull(to, "outputStream cannot be null!");

        byte[] buf = new byte[8192];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    public static <T extends MessageLite> MethodDescriptor.Marshaller<T> protoMarshaller(T instance) {
        return new MessageMarshaller<>(instance);
    }

    private static final class MessageMarshaller<T extends MessageLite> implements MethodDescriptor.Marshaller<T> {

        /**
         * Per-thread scratch array shared by all marshallers, held weakly so the garbage collector
         * can reclaim it between parses.
         */
        private static final ThreadLocal<Reference<byte[]>> bufferRef = new ThreadLocal<>();
        private final T defaultInstance;
        private final Parser<T> parser;

        MessageMarshaller(T defaultInstance) {
            this.defaultInstance = defaultInstance;
            // The cast relies on a message type's parser producing messages of that same type.
            this.parser = (Parser<T>) defaultInstance.getParserForType();
        }

        /**
         * checkLastTagWas(0) requires parsing to have stopped at the end of the input rather than
         * on an end-group tag; on failure the partly parsed message is attached to the exception.
         */
        private T parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
            T message = parser.parseFrom(stream, defaultRegistry);
            try {
                stream.checkLastTagWas(0);
                return message;
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(message);
                throw e;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T parse(InputStream stream) {
            if (stream instanceof ProtoInputStream) {
                ProtoInputStream protoStream = (ProtoInputStream) stream;
                // Identity check on the parser: only a stream created for this same parser
                // instance hands over its message object unserialized.
                if (protoStream.getParser() == parser) {
                    try {
                        return (T) ((ProtoInputStream) stream).getMessage();
                    } catch (IllegalStateException ignore) {
                        // Stream must have been read from.
                    }
                }
            }
            CodedInputStream cis = null;
            try {
                if (stream instanceof KnownLength) {
                    // For KnownLength streams, available is taken as the full message size.
                    int size = stream.available();
                    // Buffer whole messages of up to 4 MiB in a reusable per-thread array
                    if (size > 0 && size <= 4194304) {
                        Reference<byte[]> ref;
                        {
                            Reference<byte[]> tempRef;
                            ref = (tempRef = bufferRef.get()) == null ? null : tempRef;
                        }
                        byte[] buf;
                        // Reuses the cached array while it is alive and large enough, e.g. a
                        // 3000-byte message after a 5000-byte one; a later 6000-byte message
                        // replaces it with a new 6000-byte array.
                        if (ref == null || (buf = ref.get()) == null || buf.length < size) {
                            buf = new byte[size];
                            ref = new WeakReference<>(buf);
                            bufferRef.set(ref);
                        }

                        int remaining = size;
                        // read may return fewer bytes than asked for, so the loop continues until
                        // size bytes arrive or the stream ends early.
                        while (remaining > 0) {
                            int position = size - remaining;
                            int count = stream.read(buf, position, remaining);
                            if (count == -1) {
                                break;
                            }
                            remaining -= count;
                        }

                        // Fewer bytes than available promised, e.g. 100 announced but 80 read,
                        // fails with "size inaccurate: 100 != 80".
                        if (remaining != 0) {
                            int position = size - remaining;
                            String reason = "size inaccurate: " + size + " != " + position;
                            throw new RuntimeException(reason);
                        }
                        // Bounds the parse to size bytes, since the reused array may be longer
                        // than this message.
                        cis = CodedInputStream.newInstance(buf, 0, size);
                    } else if (size == 0) {
                        // A zero-length message decodes to the default instance, so no parse is
                        // needed.
                        return defaultInstance;
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (cis == null) {
                // Streams of unknown length, sizes over 4 MiB and negative sizes are parsed
                // directly from the stream.
                cis = CodedInputStream.newInstance(stream);
            }
            // Lifts CodedInputStream's default size limit so large messages are not rejected.
            cis.setSizeLimit(Integer.MAX_VALUE);
            try {
                return parseFrom(cis);
            } catch (InvalidProtocolBufferException ipbe) {
                // Malformed bytes become a gRPC INTERNAL status exception that carries the
                // protobuf error as its cause.
                throw Status.INTERNAL.withDescription("Invalid protobuf byte sequence")
                        .withCause(ipbe)
                        .asRuntimeException();
            }
        }

        @Override
        public InputStream stream(T value) {
            return streamOf(value);
        }

        public InputStream streamOf(T value) {
            return new ProtoInputStream(value, parser);
        }
    }
}
