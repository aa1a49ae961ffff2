/*
 * Builds a reader that reads a frame with a, then decodes the frame's buf-seq with b and answers
 * [true b's value, bytes after the frame]. While a is incomplete it answers a reader that composes
 * a's continuation with the same b.
 */
package gloss.core;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import static gloss.core.protocols$frame_seq.READ;
import static gloss.core.protocols$frame_seq.hasBytes;

/** (compose-readers a b): reads a frame with a, then reads the frame with b. */
public final class protocols$compose_readers extends AFunction {
    static final Var COMPLETE = RT.var("gloss.core.protocols", "complete?");

    public Object invoke(Object a, Object b) {
        return (gloss.core.protocols.Reader) bufSeq -> {
            Object r = READ.invoke(a, bufSeq), inner;
            if (!RT.booleanCast(RT.first(r)))
                return RT.vector(false, invoke(RT.second(r), b), RT.third(r));
            // With complete? bound true, b treats the frame as all the bytes it will get, so
            // take-all answers its vector instead of a continuation.
            Var.pushThreadBindings(RT.map(COMPLETE, true));
            try {
                inner = READ.invoke(b, RT.second(r));
            } finally {
                Var.popThreadBindings();
            }
            if (!RT.booleanCast(RT.first(inner)))
                throw new IllegalStateException("inner reader came back incomplete on its frame");
            // Unless trailing? is truthy, take-all of int32 on frame [5 0 0 0 1 7] throws here,
            // its 7 being left over.
            if (!RT.booleanCast(RT.var("gloss.core.protocols", "trailing?").deref()) && hasBytes(RT.third(inner)))
                throw new IllegalStateException("inner reader left bytes over in its frame");
            return RT.vector(true, RT.second(inner), RT.third(r));
        };
    }
}
