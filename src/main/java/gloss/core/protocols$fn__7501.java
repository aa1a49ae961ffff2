/*
 * Defines the Writer protocol through the same helper, with write-bytes taking [this v]; values
 * implementing the interface go straight to write_bytes.
 */
package gloss.core;

import clojure.lang.AFn;
import clojure.lang.AFunction;

/** (defprotocol Writer (write-bytes [this v])) */
public final class protocols$fn__7501 extends AFunction {
    public Object invoke() {
        return protocols$fn__7482.protocol("Writer", gloss.core.protocols.Writer.class, "write-bytes", "v", new AFn() {
            public Object invoke(Object x, Object v) {
                return ((gloss.core.protocols.Writer) x).write_bytes(v);
            }
        });
    }
}
