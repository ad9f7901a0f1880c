// Rewrites, in place, the support-library class names in the class files under the given folders to their AndroidX
// names (what Gradle's Jetifier does): SmartRefreshLayout 2.x AARs are built against android.support.
import java.io.*;
import java.nio.file.*;

public class Jetify {
    /**
     * Replacements run in order over each string, so the ViewPager entry must stay ahead of the
     * "android/support/v4/view/" prefix; if they were swapped, ViewPager would become
     * androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (var files = Files.walk(Paths.get(dir))) {
                // The cast to Iterable lets a plain loop call rewrite, whose IOException a forEach
                // lambda could not throw.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) rewrite(p);
            }
        }
    }

    static void rewrite(Path file) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Copies the magic number, then the minor and major version read together as one int.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Constant pool entries are numbered from 1 to count minus 1, so the loop starts at 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // Tag 1 is a UTF-8 entry; readUTF and writeUTF use the class file's own
            // length-prefixed modified UTF-8, so a rewritten name may change length.
            if (tag == 1) {
                String s = in.readUTF(), t = s;
                if (t.contains("android/support/")) for (String[] m : MAP) t = t.replace(m[0], m[1]);
                changed |= !t.equals(s);
                out.writeUTF(t);
            } else {
                int size = tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : tag == 5 || tag == 6 ? 8 : 4;
                byte[] b = new byte[size];
                in.readFully(b);
                out.write(b);
                // Long and double entries take two pool slots, so the index skips one.
                if (tag == 5 || tag == 6) i++;
            }
        }
        if (!changed) return;
        // The rest of the class refers to pool entries only by index, so it is copied unchanged.
        in.transferTo(out);
        Files.write(file, buf.toByteArray());
    }
}
