/*
 * Defines the Reader protocol by hand, binding its var to the protocol map and building a
 * dispatching read-bytes var. Writer's definition reuses protocol with its own name, interface and
 * method.
 */
package gloss.core;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.MethodImplCache;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

/** (defprotocol Reader (read-bytes [this buf-seq])) */
public final class protocols$fn__7482 extends AFunction {
    /**
     * The first resolves and caches an implementation on a dispatch miss; the second rebuilds each
     * method var from :method-builders.
     */
    static final Var CACHE = RT.var("clojure.core", "-cache-protocol-fn"), RESET = RT.var("clojure.core", "-reset-methods");

    public Object invoke() {
        // interf serves values that implement the interface directly, such as a reify.
        return protocol("Reader", gloss.core.protocols.Reader.class, "read-bytes", "buf-seq", new AFn() {
            public Object invoke(Object x, Object b) {
                return ((gloss.core.protocols.Reader) x).read_bytes(b);
            }
        });
    }

    // Defines the protocol var name, with one method of arglist [this arg]; interf calls it through the interface.
    static Object protocol(String name, Class<?> iface, String method, String arg, IFn interf) {
        Var p = RT.var("gloss.core.protocols", name), m = RT.var("gloss.core.protocols", method);
        Symbol sym = Symbol.intern(method);
        Keyword k = RT.keyword(null, method), arglists = RT.keyword(null, "arglists");
        Object args = RT.list(RT.vector(Symbol.intern("this"), Symbol.intern(arg)));
        m.setMeta(RT.map(RT.keyword(null, "name"), sym, arglists, args, RT.keyword(null, "protocol"), p));
        // :method-map ties the sig keyword to the interface method keyword, both being the
        // method's name here.
        p.bindRoot(RT.map(RT.keyword(null, "on"), Symbol.intern(iface.getName()), RT.keyword(null, "on-interface"), iface,
                RT.keyword(null, "sigs"), RT.map(k, RT.map(RT.keyword(null, "name"), sym, arglists, args)),
                RT.keyword(null, "var"), p, RT.keyword(null, "method-map"), RT.map(k, k),
                RT.keyword(null, "method-builders"), RT.map(m, new AFunction() {
                    // -reset-methods calls this with a fresh MethodImplCache, so every reset drops
                    // cached lookups.
                    public Object invoke(Object cache) {
                        AFunction f = new AFunction() {
                            public Object invoke(Object x, Object a) {
                                // On a miss, -cache-protocol-fn finds the implementation by class,
                                // using interf when x implements iface, then fills the cache.
                                IFn g = __methodImplCache.fnFor(Util.classOf(x));
                                return (g != null ? g : (IFn) CACHE.invoke(this, x, iface, interf)).invoke(x, a);
                            }
                        };
                        f.__methodImplCache = (MethodImplCache) cache;
                        return f;
                    }
                })));
        // Gives the method var its root through the builder above; extend resets again whenever an
        // implementation is added.
        RESET.invoke(p.getRawRoot());
        // Returns the protocol's name symbol, as defprotocol does.
        return Symbol.intern(name);
    }
}
