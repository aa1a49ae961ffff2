/*
 * Sets up the namespace by referring every public clojure.core var, with Compiler.LOADER bound to
 * this class's loader during the call.
 */
package gloss.core;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** The ns form: refers clojure.core, with this class's loader bound. */
public final class protocols$loading__4784__auto__ extends AFunction {
    public Object invoke() {
        Var.pushThreadBindings(RT.map(Compiler.LOADER, getClass().getClassLoader()));
        try {
            return RT.var("clojure.core", "refer").invoke(Symbol.intern("clojure.core"));
        } finally {
            // Popping in finally undoes the binding even when refer throws.
            Var.popThreadBindings();
        }
    }
}
