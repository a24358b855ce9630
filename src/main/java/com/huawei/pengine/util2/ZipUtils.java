/*
 * Extracts the files of a zip archive into a target directory. unzip walks the entries in order,
 * counts them, resolves each name against the target directory through resolveEntryFile and stops
 * on any name that leaves it. It then creates the parent directories and hands the stream,
 * positioned at that entry, to extractEntry, which copies bytes until the entry ends. Failures
 * surface as UtilException, apart from a failed parent directory creation, which only logs and
 * ends the loop.
 */
package com.huawei.pengine.util2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import secure.io.file.util.FileFactory;

public final class ZipUtils {
    private static final int BUFFER_SIZE = 4096;
    private static final int MAX_ENTRIES = 20;
    private static final int MAX_ENTRY_SIZE = 10485760;

    private ZipUtils() {
    }

    /**
     * Copies the entry the stream is currently positioned on into file, relying on
     * ZipInputStream.read returning -1 at the end of the current entry rather than at the end of
     * the archive.
     */
    private static void extractEntry(ZipInputStream zipInputStream, File file) {
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            byte[] buffer = new byte[4096];
            int read = zipInputStream.read(buffer);
            int i = 0;
            while (read >= 0) {
                // The running total counts bytes of this entry only; once it passes 10485760 bytes
                // (10 MiB) the exception is thrown, and whatever was already written stays in the
                // output file.
                i += read;
                if (i > 10485760) {
                    throw new UtilException("file being unzipped is too big.");
                }
                bufferedOutputStream.write(buffer, 0, read);
                read = zipInputStream.read(buffer);
            }
        } catch (IOException e) {
            // An IOException from reading or writing is rethrown as UtilException with the cause
            // attached.
            throw new UtilException("failed to unzip entry file, unexpected io exception encountered.", e);
        }
    }

    // Rejects entry names that would resolve outside the target directory.
    private static Optional<File> resolveEntryFile(String entryName, File targetDir) throws IOException {
        // The target is canonicalised once so that both sides of the prefix test below are
        // compared in resolved form.
        String canonicalPath = targetDir.getCanonicalPath();
        File entryFile = FileFactory.newFile(targetDir, entryName);
        // The separator is appended so that a sibling with a matching prefix fails; with target
        // /data/out, an entry ../out2/a resolves to /data/out2/a, which does not start with
        // /data/out/, and an empty Optional is returned.
        if (entryFile.getCanonicalPath().startsWith(canonicalPath + File.separator)) {
            return Optional.ofNullable(entryFile);
        }
        Logger.getInstance().warn("File is outside extraction target directory.");
        return Optional.empty();
    }

    public static void unzip(File zipFile, File targetDir) {
        Assert.assertNotNull2(zipFile, targetDir);
        // FileFactory.newFile builds the File that is opened, and the try-with-resources closes
        // the whole stream chain when the loop ends or throws.
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(FileFactory.newFile(zipFile))))) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            int i = 0;
            while (nextEntry != null) {
                // The counter rises before the check, so entries 1 through 19 are processed and
                // the 20th throws, with skipped directory and blank-name entries counted as well.
                i++;
                if (i >= 20) {
                    throw new UtilException("Too many unzip entries.");
                }
                if (!nextEntry.isDirectory() && !StringUtils.isNullOrBlank(nextEntry.getName())) {
                    // An empty Optional becomes null here and aborts the whole unzip rather than
                    // skipping only that entry.
                    File entryFile = resolveEntryFile(nextEntry.getName(), targetDir).orElse(null);
                    if (entryFile == null) {
                        throw new UtilException("sanitize file name failed, stop unzip");
                    }
                    File parentFile = entryFile.getParentFile();
                    if (parentFile != null) {
                        if (!parentFile.exists()) {
                            // If the directories cannot be created, the loop breaks and unzip
                            // returns normally, so the entries after this one are never extracted
                            // and the caller gets no exception.
                            if (!parentFile.mkdirs()) {
                                Logger.getInstance().trace("failed to create parent directory");
                                break;
                            }
                        }
                    }
                    // Advancing to the next entry only after extractEntry has consumed this one
                    // keeps the stream aligned with the entry being written.
                    extractEntry(zipInputStream, entryFile);
                    nextEntry = zipInputStream.getNextEntry();
                } else {
                    Logger.getInstance().error("entry is directory or empty, ignore");
                    nextEntry = zipInputStream.getNextEntry();
                }
            }
        } catch (IOException e) {
            // Exceptions thrown while opening the archive, reading entry headers or resolving
            // canonical paths are wrapped in a single UtilException.
            throw new UtilException("failed to unzip resource file", e);
        }
    }
}
