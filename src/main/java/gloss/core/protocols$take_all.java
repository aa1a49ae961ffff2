package gloss.core;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import static gloss.core.protocols$frame_seq.READ;
import static gloss.core.protocols$frame_seq.hasBytes;

/** (take-all codec): a reader of the vector of all codec values in the bytes. */
public final class protocols$take_all extends AFunction {
    public Object invoke(Object codec) {
        return reader(codec, codec, PersistentVector.EMPTY);
    }

    // Reads with r, then with codec, adding each value to vals, until the bytes run out or a read is incomplete.
    static gloss.core.protocols.Reader reader(Object codec, Object r, IPersistentVector vals) {
        return bufSeq -> {
            // This is read once per call. Under complete?, the given bytes are taken as all there
            // will be.
            boolean complete = RT.booleanCast(protocols$compose_readers.COMPLETE.deref());
            Object buf = bufSeq, next = r;
            IPersistentVector v = vals;
            while (hasBytes(buf)) {
                Object res = READ.invoke(next, buf);
                if (!RT.booleanCast(RT.first(res))) {
                    // If more bytes may come, the continuation and its remainder are kept. Under
                    // complete?, a partial value is dropped and its bytes are left unread.
                    if (!complete) {
                        next = RT.second(res);
                        buf = RT.third(res);
                    }
                    break;
                }
                v = v.cons(RT.second(res));
                buf = RT.third(res);
                next = codec;
            }
            // Without complete?, this never finishes. The continuation carries the values so far,
            // so the next call appends to them.
            return complete ? RT.vector(true, v, buf) : RT.vector(false, reader(codec, next, v), buf);
        };
    }
}
