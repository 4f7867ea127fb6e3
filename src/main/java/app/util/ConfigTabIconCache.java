/*
 * Keeps a disk cache, under the app's files directory, of four themed tab icons (light or dark,
 * selected or unselected) for a config tab, keyed by a hash of the four icon URLs. obtainIconSet
 * checks the bean and returns the cached directory when all four files are non-empty. Otherwise it
 * downloads into a staging directory, checks the result, swaps it into place by rename and prunes
 * every other entry under the icon root. IconFileSet only maps a directory to the four fixed file
 * names and tests them, while deleteRecursively serves staging cleanup, replacement and pruning.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elrelor.android.newFramework.model.bean.OtherConfigBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public final class ConfigTabIconCache {

    public static final String ICON_DIR_NAME = "config_tab_icons";
    public static final String LIGHT_SELECTED_NAME = "light_selected";
    public static final String LIGHT_UNSELECTED_NAME = "light_unselected";
    public static final String DARK_SELECTED_NAME = "dark_selected";
    public static final String DARK_UNSELECTED_NAME = "dark_unselected";

    /**
     * Holds the four expected paths inside one directory; building it does not touch the disk, so
     * the files need not exist yet.
     */
    public static final class IconFileSet {
        public final File lightSelected;
        public final File lightUnselected;
        public final File darkSelected;
        public final File darkUnselected;

        public IconFileSet(File directory) {
            lightSelected = new File(directory, LIGHT_SELECTED_NAME);
            lightUnselected = new File(directory, LIGHT_UNSELECTED_NAME);
            darkSelected = new File(directory, DARK_SELECTED_NAME);
            darkUnselected = new File(directory, DARK_UNSELECTED_NAME);
        }

        /**
         * True only when each of the four paths is a regular file of at least one byte, so a
         * zero-length file counts as missing and forces a new download.
         */
        public final boolean allFilesPresent() {
            return isNonEmptyFile(lightSelected)
                    && isNonEmptyFile(lightUnselected)
                    && isNonEmptyFile(darkSelected)
                    && isNonEmptyFile(darkUnselected);
        }

        public static IconFileSet create(File directory) {
            return fromDirectory(directory);
        }

        public static boolean isComplete(IconFileSet iconFileSet) {
            return iconFileSet.allFilesPresent();
        }

        public static IconFileSet fromDirectory(File directory) {
            return new IconFileSet(directory);
        }

        public final boolean isNonEmptyFile(File file) {
            return file.isFile() && file.length() > 0;
        }
    }

    /**
     * Link URL, text and all four icon URLs must be non-empty; otherwise obtainIconSet returns
     * null and nothing is cached.
     */
    public static boolean isBeanComplete(OtherConfigBean.AppConfigBean.ConfigTabBean bean) {
        if (bean == null) {
            return false;
        }
        return !TextUtils.isEmpty(bean.getLinkUrl())
                && !TextUtils.isEmpty(bean.getText())
                && !TextUtils.isEmpty(bean.getLightSelectedIcon())
                && !TextUtils.isEmpty(bean.getLightUnselectedIcon())
                && !TextUtils.isEmpty(bean.getDarkSelectedIcon())
                && !TextUtils.isEmpty(bean.getDarkUnselectedIcon());
    }

    public static IconFileSet obtainIconSet(Context context, OtherConfigBean.AppConfigBean.ConfigTabBean bean)
            throws IOException {
        if (!isBeanComplete(bean)) {
            return null;
        }
        // Only the four icon URLs feed the signature, so a change to the link URL or text alone
        // reuses the same cache directory.
        String signature = computeSignature(bean);
        File iconsRootDir = new File(context.getFilesDir(), ICON_DIR_NAME);
        File iconCacheDir = new File(iconsRootDir, signature);
        IconFileSet cachedIcons = IconFileSet.create(iconCacheDir);
        if (IconFileSet.isComplete(cachedIcons)) {
            Log.d("ConfigTab", "icon cache hit: " + iconCacheDir.getAbsolutePath());
            return cachedIcons;
        }

        Log.d("ConfigTab", "icon cache miss, download signature=" + signature);

        // Downloads land in a sibling "<signature>.staging" directory so the signature directory
        // is not filled piece by piece; any leftover staging directory from an earlier attempt is
        // wiped first.
        File tempDir = new File(iconsRootDir, signature + ".staging");
        deleteRecursively(tempDir);
        // mkdirs also returns false when the directory already exists, hence the isDirectory check
        // before failing.
        if (!tempDir.mkdirs() && !tempDir.isDirectory()) {
            throw new IOException("Cannot create config tab icon cache directory");
        }

        try {
            copyIcon(FileDownloader.downloadFileOnly(context, bean.getLightSelectedIcon()),
                    new File(tempDir, LIGHT_SELECTED_NAME));
            copyIcon(FileDownloader.downloadFileOnly(context, bean.getLightUnselectedIcon()),
                    new File(tempDir, LIGHT_UNSELECTED_NAME));
            copyIcon(FileDownloader.downloadFileOnly(context, bean.getDarkSelectedIcon()),
                    new File(tempDir, DARK_SELECTED_NAME));
            copyIcon(FileDownloader.downloadFileOnly(context, bean.getDarkUnselectedIcon()),
                    new File(tempDir, DARK_UNSELECTED_NAME));

            // Re-checks the staged files with the same four-file test used for a cache hit before
            // they are made live.
            IconFileSet stagedIcons = IconFileSet.create(tempDir);
            if (!IconFileSet.isComplete(stagedIcons)) {
                throw new IOException("Config tab icon set is incomplete");
            }

            // A rename onto an existing non-empty directory fails on most file systems, so the old
            // incomplete signature directory is removed first.
            deleteRecursively(iconCacheDir);
            if (!tempDir.renameTo(iconCacheDir)) {
                throw new IOException("Cannot activate config tab icon cache");
            }
            // Deletes every other child of the icon root, including older signatures and other
            // staging directories, leaving only the set just activated.
            removeStaleEntries(iconsRootDir, signature);
            return IconFileSet.create(iconCacheDir);
        } catch (IOException e) {
            deleteRecursively(tempDir);
            throw e;
        }
    }

    /**
     * Treats a null, non-file or empty source as a failed download, then copies bytes in 8 KB
     * chunks, overwriting the target; both streams are closed in finally, input first.
     */
    public static void copyIcon(File sourceFile, File targetFile) throws IOException {
        Log.d("ConfigTab", "copy icon: source=" + (sourceFile == null ? "null" : sourceFile.getAbsolutePath())
                + ", sourceLength=" + (sourceFile == null ? 0L : sourceFile.length())
                + ", target=" + targetFile.getAbsolutePath());
        if (sourceFile == null || !sourceFile.isFile() || sourceFile.length() <= 0) {
            throw new IOException("Config tab icon download failed");
        }

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(targetFile);
            byte[] buffer = new byte[8192];
            int readCount;
            while ((readCount = in.read(buffer)) != -1) {
                out.write(buffer, 0, readCount);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static void removeStaleEntries(File iconsRootDir, String activeSignature) {
        // listFiles returns null when the root is missing or unreadable, in which case nothing is
        // pruned.
        File[] children = iconsRootDir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!TextUtils.equals(activeSignature, child.getName())) {
                deleteRecursively(child);
            }
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory; delete results are
     * ignored, so anything left behind goes unreported.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * SHA-256 of the four URLs joined by "|" in a fixed order, written as 64 lowercase hex
     * characters (each byte via %02x, so byte 10 becomes "0a"). If the digest or UTF-8 encoding is
     * unavailable, it falls back to the hex of String.hashCode, which is shorter and collides more
     * easily.
     */
    public static String computeSignature(OtherConfigBean.AppConfigBean.ConfigTabBean bean) {
        String raw = bean.getLightSelectedIcon()
                + "|"
                + bean.getLightUnselectedIcon()
                + "|"
                + bean.getDarkSelectedIcon()
                + "|"
                + bean.getDarkUnselectedIcon();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(raw.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte value : bytes) {
                builder.append(String.format("%02x", value));
            }
            return builder.toString();
        } catch (Exception ignored) {
            return Integer.toHexString(raw.hashCode());
        }
    }
}
