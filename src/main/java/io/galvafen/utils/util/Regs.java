package io.galvafen.utils.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression checks on urls and paths.
 */
public class Regs {
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern MEDIA = Pattern.compile("\\.(mp3|m4a|aac|wav|flac|ogg|amr|mp4|m4v|3gp|mov|avi|flv|mkv|m3u8|webm)([?#].*)?$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE_NAME = Pattern.compile("([^/\\\\?#]+\\.[A-Za-z0-9]+)(?:[?#].*)?$");

    public static boolean isUrl(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }

    /**
     * True when the uri names an audio or video file by its extension.
     */
    public static boolean isMedia(String uri) {
        return uri != null && MEDIA.matcher(uri).find();
    }

    /**
     * The file name with its extension at the end of the path or url; null when the last
     * segment has no extension.
     */
    public static String extractFileName(String path) {
        if (path == null) {
            return null;
        }
        Matcher m = FILE_NAME.matcher(path.split("[?#]", 2)[0]);
        return m.find() ? m.group(1) : null;
    }
}
