import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Makes src/main/assets/LIST.dat and LIST.lxd from src/main/data/wordlists/LIST.txt; run from the
 * project root: java src/main/data/MakeWordLists.java
 * A source holds "headword TAB content" lines, headwords sorted ignoring case, and a blank line
 * after each block. A .dat block: 8-byte little-endian length L of the rest, 8-byte length E, the
 * first 32 bytes of the block's gzip encrypted (E bytes, AES/CBC/PKCS5Padding, zero IV, the app's
 * empty key zero-padded), then the rest of the gzip. The .lxd has "lastHeadword TAB offset CR LF"
 * per block.
 */
public class MakeWordLists {
    public static void main(String[] args) throws Exception {
        Path out = Paths.get("src/main/assets");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[32], "AES"), new IvParameterSpec(new byte[16]));
        for (File source : new File("src/main/data/wordlists").listFiles()) {
            String name = source.getName().replace(".txt", "");
            ByteArrayOutputStream dat = new ByteArrayOutputStream();
            StringBuilder lxd = new StringBuilder();
            String last = "";
            for (String block : new String(Files.readAllBytes(source.toPath()), UTF_8).trim().split("\n\\s*\n")) {
                StringBuilder text = new StringBuilder();
                for (String line : block.trim().split("\n")) {
                    String[] parts = line.split("\t", 2);
                    if (compare(parts[0], last) <= 0) {
                        throw new IllegalStateException(name + ": not sorted at " + parts[0]);
                    }
                    last = parts[0];
                    text.append('#').append(parts[0]).append('^').append(parts[1]);
                }
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
                    zip.write(text.toString().getBytes(UTF_8));
                }
                byte[] gzip = zipped.toByteArray();
                byte[] encrypted = cipher.doFinal(gzip, 0, 32);
                lxd.append(last).append('\t').append(dat.size()).append("\r\n");
                dat.write(littleEndian(encrypted.length + gzip.length - 32));
                dat.write(littleEndian(encrypted.length));
                dat.write(encrypted);
                dat.write(gzip, 32, gzip.length - 32);
            }
            Files.write(out.resolve(name + ".dat"), dat.toByteArray());
            Files.write(out.resolve(name + ".lxd"), lxd.toString().getBytes(UTF_8));
        }
    }

    static byte[] littleEndian(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    /** The order the native lookup uses: bytes of the UTF-8 text, ASCII letters in lower case. */
    static int compare(String a, String b) {
        return Arrays.compareUnsigned(a.toLowerCase(Locale.ROOT).getBytes(UTF_8), b.toLowerCase(Locale.ROOT).getBytes(UTF_8));
    }
}
