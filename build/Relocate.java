/*
 * Rewrites every class in the jar named by the first argument so its references to android.support
 * types point at androidx types, and writes the result to the jar named by the second. Each entry
 * is read fully into memory. Entries ending in .class go through ASM's ClassReader, a
 * ClassRemapper with a prefix-based Remapper, and a ClassWriter. All other entries are copied byte
 * for byte. Entry names are kept as they were.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Rewrites a jar built on android.support to androidx (vlayout 1.3.0): java Relocate.java IN OUT.
 * Each class name is mapped by the longest matching prefix below; nested classes follow their outer class.
 */
public class Relocate {

    /**
     * A LinkedHashMap iterates in insertion order and the remapper takes the first key that is a
     * prefix. A narrower key must therefore be put before any broader key that also matches it.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/v7/widget/", "androidx/recyclerview/widget/");
        // This entry sits above the general v4/view entry so ViewCompat and its nested classes go
        // to androidx/core/view and not to androidx/viewpager/widget.
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v4/view/", "androidx/viewpager/widget/");
        MAP.put("android/support/v4/util/", "androidx/collection/");
        MAP.put("android/support/annotation/", "androidx/annotation/");
    }

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : MAP.entrySet()) {
                    // The matched prefix is swapped and the rest of the name kept. For example,
                    // "android/support/v7/widget/RecyclerView" matches the 26-character key, so
                    // substring(26) is "RecyclerView" and the result is
                    // "androidx/recyclerview/widget/RecyclerView".
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                // A name with no matching key is returned unchanged, so JDK and application types
                // pass through.
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            // transferTo stops at the end of the current entry, because ZipInputStream reports end
            // of stream per entry.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                byte[] bytes = buf.toByteArray();
                if (e.getName().endsWith(".class")) {
                    // With flags 0, neither maxs nor frames are recomputed, and those read from
                    // the input are passed on with their type names remapped.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0);
                    bytes = w.toByteArray();
                }
                // A fresh entry carrying only the name lets the output stream work out size and
                // CRC from the rewritten bytes instead of the input entry's values.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}
