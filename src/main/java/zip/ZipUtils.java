package zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Plain zip packing for the Drive sync packs: a folder's contents go to the archive root, and
 * unpacking puts them back under the destination folder.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Writes every file under folder into zipFile (replacing it), named by its path relative to
     * folder. Returns false when anything fails.
     */
    public static boolean zipFolder(File folder, File zipFile) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            addChildren(out, folder, "");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void addChildren(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                addChildren(out, child, name + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(child)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /**
     * Extracts every entry of zipFile under destDir, creating folders as needed.
     */
    public static void unzipFile(File zipFile, File destDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
