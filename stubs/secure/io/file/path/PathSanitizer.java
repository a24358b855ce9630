// Stand-in for the secure file-path library: gives the normalised absolute form of a path.
package secure.io.file.path;

import java.io.File;

public class PathSanitizer {
    private PathSanitizer() {
    }

    public static File sanitize(File file) {
        return file == null ? null : file.toPath().toAbsolutePath().normalize().toFile();
    }
}
