package gloss.core;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.LazySeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.ByteBuffer;

/** (frame-seq reader buf-seq): the lazy seq of values read one after another. */
public final class protocols$frame_seq extends AFunction {
    static final Var READ = RT.var("gloss.core.protocols", "read-bytes");

    // A buf-seq has bytes when any of its buffers has some remaining.
    static boolean hasBytes(Object bufSeq) {
        // A nil or empty seq has no bytes. Empty buffers are skipped, not treated as an end.
        for (ISeq s = RT.seq(bufSeq); s != null; s = s.next())
            if (((ByteBuffer) s.first()).hasRemaining())
                return true;
        return false;
    }

    public Object invoke(Object reader, Object bufSeq) {
        return new LazySeq(new AFn() {
            public Object invoke() {
                // With no bytes left, the seq ends without calling the reader.
                if (!hasBytes(bufSeq))
                    return null;
                Object r = READ.invoke(reader, bufSeq);
                // An incomplete read ends the seq, and its bytes and continuation are dropped.
                return RT.booleanCast(RT.first(r)) ? RT.cons(RT.second(r), protocols$frame_seq.this.invoke(reader, RT.third(r))) : null;
            }
        });
    }
}
