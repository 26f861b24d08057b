package zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.io.IOException;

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
        zipFile.delete();
        ZipParameters parameters = new ZipParameters();
        parameters.setIncludeRootFolder(false);
        try (ZipFile zip = new ZipFile(zipFile)) {
            zip.addFolder(folder, parameters);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Extracts every entry of zipFile under destDir, creating folders as needed.
     */
    public static void unzipFile(File zipFile, File destDir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            zip.extractAll(destDir.getPath());
        }
    }
}
