// Stand-in for the secure file-path library: makes File objects from a path or a parent and a child name.
package secure.io.file.util;

import java.io.File;

public class FileFactory {
    private FileFactory() {
    }

    public static File newFile(File file) {
        return new File(file.getPath());
    }

    public static File newFile(File parent, String child) {
        return new File(parent, child);
    }
}
