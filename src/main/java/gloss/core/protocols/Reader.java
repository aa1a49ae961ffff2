package gloss.core.protocols;

/** The interface of the protocol gloss.core.protocols/Reader. */
public interface Reader {
    /**
     * Returns [complete? value-or-continuation remaining-buf-seq].
     */
    Object read_bytes(Object buf_seq);
}
