/*
 * Rewrites class files from jars so their support-library type names become androidx names, and
 * writes each changed class into a classes folder. A raw text screen skips classes that name no
 * table key; the rest go through an ASM prefix remapper.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Moves AAR classes built against the support library onto androidx, as an Android build's jetifier does.
 * Arguments: the classes folder, then classes.jar files; each class naming a support class is written there
 * again with the androidx names.
 */
public class Jetify {
    /** Support library class or package -> its androidx name. */
    static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        // Entries are tried in insertion order and the first matching prefix wins, so the
        // ViewPager entry must stay ahead of the general android/support/v4/view/ entry, or
        // ViewPager would map into androidx/core/view.
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v4/view/", "androidx/core/view/");
        NAMES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        NAMES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
    }

    public static void main(String[] args) throws Exception {
        // With no arguments this throws an index error.
        Path classes = Paths.get(args[0]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> entry : NAMES.entrySet()) {
                    // Only the matched prefix is swapped, e.g. android/support/v4/view/ViewCompat
                    // becomes androidx/core/view/ViewCompat; a name matching no key comes back
                    // unchanged.
                    if (name.startsWith(entry.getKey())) return entry.getValue() + name.substring(entry.getKey().length());
                }
                return name;
            }
        };
        // Jars are handled in argument order, so a class found in two jars ends up as the later
        // jar's copy.
        for (int i = 1; i < args.length; i++) {
            try (JarFile jar = new JarFile(args[i])) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (!entry.getName().endsWith(".class")) continue;
                    byte[] bytes = jar.getInputStream(entry).readAllBytes();
                    // ISO-8859-1 maps each byte to one char, so the ASCII names stored in the
                    // class file can be found without parsing it.
                    String text = new String(bytes, StandardCharsets.ISO_8859_1);
                    if (NAMES.keySet().stream().noneMatch(text::contains)) continue;
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    // Written at the entry's own path, replacing any file there; Files.write
                    // creates no parent folders, so they must already exist.
                    Files.write(classes.resolve(entry.getName()), writer.toByteArray());
                }
            }
        }
    }
}
