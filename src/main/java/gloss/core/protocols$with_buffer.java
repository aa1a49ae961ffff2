/*
 * Expands the with-buffer macro into a let that allocates the buffer, runs the body and flips it.
 */
package gloss.core;

import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;

/** (with-buffer [buf size] body...) expands to (let [buf (java.nio.ByteBuffer/allocate size)] body... (.flip buf)). */
public final class protocols$with_buffer extends RestFn {
    /**
     * Three counts the macro's implicit form and env plus binding; the rest of the call forms
     * body.
     */
    public int getRequiredArity() {
        return 3;
    }

    protected Object doInvoke(Object form, Object env, Object binding, Object body) {
        Object buf = RT.first(binding);
        return RT.listStar(Symbol.intern("clojure.core", "let"),
                RT.vector(buf, RT.list(Symbol.intern("java.nio.ByteBuffer", "allocate"), RT.second(binding))),
                RT.seq(RT.var("clojure.core", "concat").invoke(body, RT.list(RT.list(Symbol.intern(".flip"), buf)))));
    }
}
