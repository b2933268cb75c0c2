import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What Gradle's Jetifier does for arouter-api, in the one place the tree meets it: rewrites the
 * support-library type android.support.v4.app.ActivityOptionsCompat to androidx's in the constant
 * pool of each class file given (Postcard.withOptionsCompat takes the androidx type then).
 * Run as: java build/Jetify.java FILE.class...
 */
public class Jetify {
    static final String FROM = "android/support/v4/app/ActivityOptionsCompat";
    static final String TO = "androidx/core/app/ActivityOptionsCompat";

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
                    case 1: out.writeUTF(in.readUTF().replace(FROM, TO)); break;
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
