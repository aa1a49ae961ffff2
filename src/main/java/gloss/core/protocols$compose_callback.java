package gloss.core;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;

import static gloss.core.protocols$frame_seq.READ;
import static gloss.core.protocols$frame_seq.hasBytes;

/** (compose-callback codec callback): a fn of newly arrived buf-seqs that calls callback with each whole value. */
public final class protocols$compose_callback extends AFunction {
    public Object invoke(Object codec, Object callback) {
        return new AFunction() {
            // What the last call left: the reader to go on with and the bytes not yet read.
            Object reader = codec, held;

            public Object invoke(Object bufSeq) {
                // Bytes held from the last call come first, so a value split across calls is read
                // whole.
                Object buf = RT.var("clojure.core", "concat").invoke(held, bufSeq), r = reader;
                while (hasBytes(buf)) {
                    Object res = READ.invoke(r, buf);
                    buf = RT.third(res);
                    r = RT.second(res);
                    // On an incomplete read, r is the reader to go on with and is kept for the
                    // next call.
                    if (!RT.booleanCast(RT.first(res)))
                        break;
                    ((IFn) callback).invoke(r);
                    // Each whole value starts the next read afresh with codec.
                    r = codec;
                }
                reader = r;
                held = buf;
                return null;
            }
        };
    }
}
