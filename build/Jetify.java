import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What Gradle's Jetifier does for the AARs published against the support library (arouter-api, the
 * SmartRefreshLayout kernel): rewrites support-library type names to androidx's in the constant
 * pool of each class file given. Postcard.withOptionsCompat takes the androidx ActivityOptionsCompat
 * then, _ARouter makes androidx fragments for routes, and the refresh kernel sees androidx views.
 * Run as: java build/Jetify.java FILE.class...
 */
public class Jetify {
    // Support-library name prefixes and their androidx names, tried in this order.
    static final String[][] NAMES = {
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    static String jetify(String constant) {
        for (String[] name : NAMES) {
            constant = constant.replace(name[0], name[1]);
        }
        return constant;
    }

    public static void main(String[] args) throws IOException {
        for (String file : args) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(in.readInt());
            out.writeInt(in.readInt());
            int count = in.readUnsignedShort();
            out.writeShort(count);
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                out.writeByte(tag);
                switch (tag) {
                    case 1: out.writeUTF(jetify(in.readUTF())); break;
                    case 5: case 6: out.writeLong(in.readLong()); i++; break;
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                    case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                    case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                    default: throw new IOException(file + ": constant tag " + tag);
                }
            }
            in.transferTo(out);
            in.close();
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bytes.writeTo(stream);
            }
        }
    }
}
