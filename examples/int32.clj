;; A codec of 4-byte ints, read across ByteBuffers, run through gloss.core.protocols.
(require '[gloss.core.protocols :as p])
(import java.nio.ByteBuffer)

(defn flat [bufs]
  (ByteBuffer/wrap (byte-array (mapcat #(let [a (byte-array (.remaining %))] (.get (.duplicate %) a) a) bufs))))

(def int32
  (reify
    p/Reader
    (read-bytes [this bufs]
      (let [b (flat bufs)]
        (if (< (.remaining b) 4) [false this bufs] [true (.getInt b) [(.slice b)]])))
    p/Writer
    (write-bytes [_ v] [(p/with-buffer [b 4] (.putInt b v))])))

(println "reader?" (p/reader? int32))
(def bufs (mapcat #(p/write-bytes int32 %) [1 2 3]))
(println "frame-seq" (p/frame-seq int32 bufs))
;; A frame: an int32 count, then that many bytes.
(def frame
  (reify p/Reader
    (read-bytes [this bufs]
      (let [b (flat bufs)]
        (if (or (< (.remaining b) 4) (< (- (.remaining b) 4) (.getInt b 0)))
          [false this bufs]
          (let [n (.getInt b)] [true [(.slice b 4 n)] [(.position b (+ 4 n))]]))))))
(println "compose-readers"
         (second (p/read-bytes (p/compose-readers frame (p/take-all int32)) (concat (p/write-bytes int32 12) bufs))))
(let [f (p/compose-callback int32 #(println "callback" %))
      a (.array (flat bufs))]
  (doseq [[from to] [[0 6] [6 12]]]
    (f [(ByteBuffer/wrap a from (- to from))])))
