/*
 * Loads gloss.core.protocols through load-string and checks it against two toy codecs defined once
 * in user. Each test evaluates a Clojure expression and compares its pr-str text.
 */
package gloss.core;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProtocolsTest {
    static final IFn LOAD = Clojure.var("clojure.core", "load-string");

    // Evaluates forms in user, where p is gloss.core.protocols, and prints the last result.
    static String eval(String forms) {
        // The do lets a test pass several forms and compare only the last value.
        return (String) LOAD.invoke("(pr-str (do " + forms + "))");
    }

    // int32: a codec of 4-byte ints across buffers, whose continuation keeps the bytes it has read; frame: a block of as many bytes as its first byte says.
    @BeforeClass
    public static void codecs() {
        // flat copies each buffer through a duplicate, leaving positions alone; vals-of turns a
        // result's remainder into bytes for comparison.
        LOAD.invoke("(require '[gloss.core.protocols :as p])"
                + "(defn flat [bs] (java.nio.ByteBuffer/wrap (byte-array (mapcat #(let [a (byte-array (.remaining %))] (.get (.duplicate %) a) a) bs))))"
                + "(defn bufs [& xs] (map #(java.nio.ByteBuffer/wrap (byte-array %)) xs))"
                + "(defn int32-after [seen] (reify p/Reader (read-bytes [_ bs] (let [b (flat (concat seen bs))]"
                + " (if (< (.remaining b) 4) [false (int32-after [b]) []] [true (.getInt b) [(.slice b)]])))"
                + " p/Writer (write-bytes [_ v] [(p/with-buffer [b 4] (.putInt b v))]))) (def int32 (int32-after nil))"
                + "(def frame (reify p/Reader (read-bytes [this bs] (let [b (flat bs) n (.get b 0)]"
                + " (if (< (.remaining b) (inc n)) [false this bs] [true [(.slice b 1 n)] [(.slice b (inc n) (- (.remaining b) n 1))]])))))"
                + "(defn bytes-of [bs] (vec (.array (flat bs)))) (defn vals-of [r] (update r 2 bytes-of))");
    }

    @Test
    public void loadsWithItsVars() {
        assertEquals("[([x]) ([reader buf-seq]) ([codec]) true true false false]", eval(
                "(vec (concat (map (comp :arglists meta) [#'p/reader? #'p/frame-seq #'p/take-all])"
                        + " (map #(.isDynamic %) [#'p/complete? #'p/trailing?]) [p/complete? p/trailing?]))"));
    }

    @Test
    public void readerByReifyAndExtendProtocol() {
        // Bytes 0 0 1 2 split over two buffers read as 1*256 + 2 = 258; the String case dispatches
        // through extend-protocol.
        assertEquals("[[true 258 []] [true \"s\" nil]]", eval("(extend-protocol p/Reader String (read-bytes [s bs] [true s bs]))"
                + "[(vals-of (p/read-bytes int32 (bufs [0 0] [1 2]))) (p/read-bytes \"s\" nil)]"));
    }

    @Test
    public void writerAndWithBuffer() {
        // 259 writes big-endian as 0 0 1 3.
        assertEquals("[[0 0 1 3] [7 4 0]]", eval("[(bytes-of (p/write-bytes int32 259))"
                + " (let [b (p/with-buffer [b 8] (.putInt b 7))] [(.get b 3) (.remaining b) (.position b)])]"));
    }

    @Test
    public void readerQ() {
        assertEquals("[true false]", eval("[(p/reader? int32) (p/reader? 1)]"));
    }

    @Test
    public void frameSeqAcrossBuffers() {
        // After ints 1 and 2, the lone 0 is too short for a third int, so the seq ends.
        assertEquals("(1 2)", eval("(p/frame-seq int32 (bufs [0 0] [0 1 0 0] [0 2 0]))"));
    }

    @Test
    public void composeReadersWithTakeAll() {
        // Frame byte 8 takes 0 0 0 1 0 0 0 2, which take-all reads as [1 2]; 9 stays after the
        // frame.
        assertEquals("[true [1 2] [9]]", eval("(vals-of (p/read-bytes (p/compose-readers frame (p/take-all int32)) (bufs [8 0 0 0 1 0] [0 0 2 9])))"));
    }

    @Test
    public void composeReadersGoesOnWhenMoreBytesCome() {
        // Frame 4 has only 2 bytes at first; adding 0 1 5 completes int 1 and leaves 5.
        assertEquals("[false [true [1] [5]]]", eval("(let [[ok r rem] (p/read-bytes (p/compose-readers frame (p/take-all int32)) (bufs [4 0 0]))]"
                + " [ok (vals-of (p/read-bytes r (concat rem (bufs [0 1 5]))))])"));
    }

    @Test
    public void composeCallbackJoinsSplitValues() {
        // The chunks split ints after 6 and 10 bytes; the callback's held bytes rejoin them.
        assertEquals("[1 2 3]", eval("(let [out (atom []) f (p/compose-callback int32 #(swap! out conj %))]"
                + " (doseq [c (bufs [0 0 0 1 0 0] [0 2 0 0] [0 3])] (f [c])) @out)"));
    }

    @Test
    public void composeReadersFailsOnAnIncompleteOrUnusedFrame() {
        // A 2-byte frame is too short for int32; a 5-byte frame leaves 7 unless trailing? is
        // bound.
        assertEquals("[\"inner reader came back incomplete on its frame\" \"inner reader left bytes over in its frame\" [true [1] []]]", eval(
                "(let [r (p/compose-readers frame (p/take-all int32)) f #(try (p/read-bytes %1 (bufs %2)) (catch Exception e (.getMessage e)))]"
                        + " [(f (p/compose-readers frame int32) [2 0 0]) (f r [5 0 0 0 1 7])"
                        + " (binding [p/trailing? true] (vals-of (f r [5 0 0 0 1 7])))])"));
    }

    @Test
    public void takeAllWaitsForMoreUnlessComplete() {
        // Without complete?, take-all consumes every byte and carries partial ints in its
        // continuation, giving [1 2 3] on nil; under complete? a fresh read keeps 0 0 as
        // remainder.
        assertEquals("[false [] [true [1 2 3] []] [true [1] [0 0]]]", eval(
                "(let [[ok r rem] (p/read-bytes (p/take-all int32) (bufs [0 0 0 1 0 0])) [_ r2] (p/read-bytes r (concat rem (bufs [0 2 0 0 0 3])))]"
                        + " (binding [p/complete? true] [ok (bytes-of rem) (vals-of (p/read-bytes r2 nil))"
                        + " (vals-of (p/read-bytes (p/take-all int32) (bufs [0 0 0 1 0 0])))]))"));
    }
}
