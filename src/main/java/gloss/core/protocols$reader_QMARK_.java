package gloss.core;

import clojure.lang.AFunction;
import clojure.lang.RT;

/** (reader? x): true when x satisfies Reader. */
public final class protocols$reader_QMARK_ extends AFunction {
    public Object invoke(Object x) {
        // The protocol var is dereffed on each call, so extensions made after load count.
        return RT.var("clojure.core", "satisfies?").invoke(RT.var("gloss.core.protocols", "Reader").deref(), x);
    }
}
