package gloss.core.protocols;

/** The interface of the protocol gloss.core.protocols/Writer. */
public interface Writer {
    /**
     * Returns the encoded bytes of v; int32 gives a seq of buffers.
     */
    Object write_bytes(Object v);
}
