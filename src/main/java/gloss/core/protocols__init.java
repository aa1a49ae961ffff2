/*
 * Loads the gloss.core.protocols namespace into the Clojure runtime when the class is first
 * initialized. The static block first fills every constant field through __init0, then binds the
 * namespace and class loader, runs load, and pops those bindings again. load switches into the
 * namespace and runs three setup functions. It then gives each public var its metadata map and
 * root value: five vars get function objects, with-buffer is also flagged as a macro, and
 * complete? and trailing? become dynamic flags rooted at false. Because load reads the constants,
 * __init0 must always finish before load starts.
 */
package gloss.core;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * All state lives in public static fields set once during class initialization; nothing in this
 * class resets or reassigns them after __init0.
 */
public class protocols__init {
    public static Var const__0;
    public static AFn const__1;
    public static Var const__2;
    public static Keyword const__3;
    public static Keyword const__4;
    public static Object const__5;
    public static Keyword const__6;
    public static Object const__7;
    public static AFn const__8;
    public static Var const__9;
    public static Object const__10;
    public static Keyword const__11;
    public static AFn const__12;
    public static Var const__13;
    public static Object const__14;
    public static AFn const__15;
    public static Var const__16;
    public static Object const__17;
    public static Object const__18;
    public static AFn const__19;
    public static Var const__20;
    public static Object const__21;
    public static Object const__22;
    public static AFn const__23;
    public static Var const__24;
    public static Object const__25;
    public static Object const__26;
    public static AFn const__27;
    public static Var const__28;
    public static Object const__29;
    public static Object const__30;
    public static AFn const__31;
    public static Var const__32;
    public static Object const__33;
    public static Object const__34;
    public static AFn const__35;

    static {
        // A static initializer cannot throw checked exceptions, so every Throwable from __init0,
        // the class lookup or load is caught here and passed on unchecked.
        try {
            // load reads const__0 through const__35, so calling it before this would dereference
            // null fields and fail with a NullPointerException.
            __init0();
            // Load the namespace with its own class loader bound, then restore bindings.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("gloss.core.protocols__init").getClassLoader());
            // The finally clause pops the pushed bindings even when load throws, so a failed load
            // does not leave this thread inside the namespace with the wrong loader.
            try {
                load();
            } finally {
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            // rethrow$ never returns, because it throws its argument; the throw keyword only
            // satisfies the compiler's check that this path ends.
            throw rethrow$(t);
        }
    }

    /**
     * Each var below gets setMeta before bindRoot, so its arglists, file and line details are in
     * place before its root value is set.
     */
    public static void load() {
        ((IFn) const__0.getRawRoot()).invoke(const__1);
        // The three setup functions run in this fixed order, and all of them run before any var
        // further down in load gets its root binding.
        new protocols$loading__4784__auto__().invoke();
        new protocols$fn__7482().invoke();
        new protocols$fn__7501().invoke();
        Var readerVar = protocols__init.const__2;
        readerVar.setMeta((IPersistentMap) const__8);
        readerVar.bindRoot(new protocols$reader_QMARK_());
        // setDynamic returns the same Var, so the chain both flags the var and keeps a handle to
        // it; being dynamic lets a thread rebind it with binding while other threads keep seeing
        // the false root.
        Var completeVar = const__9.setDynamic(true);
        completeVar.setMeta((IPersistentMap) const__12);
        completeVar.bindRoot(Boolean.FALSE);
        Var trailingVar = const__13.setDynamic(true);
        trailingVar.setMeta((IPersistentMap) const__15);
        trailingVar.bindRoot(Boolean.FALSE);
        Var withBufferVar = protocols__init.const__16;
        withBufferVar.setMeta((IPersistentMap) const__19);
        withBufferVar.bindRoot(new protocols$with_buffer());
        // setMacro is applied after the root is bound, so the with-buffer function object becomes
        // the macro; the compiler then expands calls to it at compile time instead of invoking it
        // at run time.
        withBufferVar.setMacro();
        Var frameSeqVar = protocols__init.const__20;
        frameSeqVar.setMeta((IPersistentMap) const__23);
        frameSeqVar.bindRoot(new protocols$frame_seq());
        Var composeCallbackVar = protocols__init.const__24;
        composeCallbackVar.setMeta((IPersistentMap) const__27);
        composeCallbackVar.bindRoot(new protocols$compose_callback());
        Var composeReadersVar = protocols__init.const__28;
        composeReadersVar.setMeta((IPersistentMap) const__31);
        composeReadersVar.bindRoot(new protocols$compose_readers());
        Var takeAllVar = protocols__init.const__32;
        takeAllVar.setMeta((IPersistentMap) const__35);
        takeAllVar.bindRoot(new protocols$take_all());
    }

    /**
     * RT.var interns each name in the gloss.core.protocols namespace, creating the var if it does
     * not exist, so the fields point at the same Var objects other code resolves by name.
     */
    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        // The skip-wiki flag is attached as metadata on the namespace symbol rather than on any
        // var, so it travels with the in-ns call in load.
        const__1 = (AFn) ((IObj) Symbol.intern((String) null, "gloss.core.protocols"))
                .withMeta((IPersistentMap) RT.map(new Object[] { RT.keyword((String) null, "skip-wiki"), Boolean.TRUE }));
        const__2 = RT.var("gloss.core.protocols", "reader?");
        const__3 = RT.keyword((String) null, "file");
        const__4 = RT.keyword((String) null, "line");
        const__5 = 41;
        const__6 = RT.keyword((String) null, "arglists");
        const__7 = PersistentList.create(Arrays.asList(new Object[] {
                RT.vector(new Object[] { Symbol.intern((String) null, "x") }) }));
        const__8 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] {
                        RT.vector(new Object[] { Symbol.intern((String) null, "x") }) })),
                RT.keyword((String) null, "line"), 41,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
        const__9 = RT.var("gloss.core.protocols", "complete?");
        const__10 = 44;
        const__11 = RT.keyword((String) null, "dynamic");
        // The :dynamic true entry only records the flag in metadata; the dynamic behavior itself
        // comes from the setDynamic(true) call in load.
        const__12 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "dynamic"), Boolean.TRUE,
                RT.keyword((String) null, "line"), 44,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
        const__13 = RT.var("gloss.core.protocols", "trailing?");
        const__14 = 45;
        const__15 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "dynamic"), Boolean.TRUE,
                RT.keyword((String) null, "line"), 45,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
        const__16 = RT.var("gloss.core.protocols", "with-buffer");
        const__17 = 49;
        // The arglist ([[buf size] & body]) shows that with-buffer takes a destructured
        // two-element vector followed by a variable-length body.
        const__18 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                RT.vector(new Object[] { Symbol.intern((String) null, "buf"), Symbol.intern((String) null, "size") }),
                Symbol.intern((String) null, "&"), Symbol.intern((String) null, "body") }) }));
        const__19 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                        RT.vector(new Object[] { Symbol.intern((String) null, "buf"), Symbol.intern((String) null, "size") }),
                        Symbol.intern((String) null, "&"), Symbol.intern((String) null, "body") }) })),
                RT.keyword((String) null, "line"), 49,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
        const__20 = RT.var("gloss.core.protocols", "frame-seq");
        const__21 = 58;
        const__22 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                Symbol.intern((String) null, "reader"), Symbol.intern((String) null, "buf-seq") }) }));
        const__23 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                        Symbol.intern((String) null, "reader"), Symbol.intern((String) null, "buf-seq") }) })),
                RT.keyword((String) null, "line"), 58,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
        const__24 = RT.var("gloss.core.protocols", "compose-callback");
        const__25 = 67;
        const__26 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                Symbol.intern((String) null, "codec"), Symbol.intern((String) null, "callback") }) }));
        const__27 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                        Symbol.intern((String) null, "codec"), Symbol.intern((String) null, "callback") }) })),
                RT.keyword((String) null, "line"), 67,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
        const__28 = RT.var("gloss.core.protocols", "compose-readers");
        const__29 = 81;
        const__30 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                Symbol.intern((String) null, "a"), Symbol.intern((String) null, "b") }) }));
        const__31 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                        Symbol.intern((String) null, "a"), Symbol.intern((String) null, "b") }) })),
                RT.keyword((String) null, "line"), 81,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
        const__32 = RT.var("gloss.core.protocols", "take-all");
        const__33 = 101;
        const__34 = PersistentList.create(Arrays.asList(new Object[] {
                RT.vector(new Object[] { Symbol.intern((String) null, "codec") }) }));
        const__35 = (AFn) RT.map(new Object[] { RT.keyword((String) null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] {
                        RT.vector(new Object[] { Symbol.intern((String) null, "codec") }) })),
                RT.keyword((String) null, "line"), 101,
                RT.keyword((String) null, "file"), "gloss/core/protocols.clj" });
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this cast never fails, and the caller's
        // inferred type lets checked throwables escape unchanged, with their original class and
        // stack trace.
        throw (T) thrown;
    }
}
