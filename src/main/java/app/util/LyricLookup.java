/*
 * Maps a playback position in milliseconds to a lyric paragraph and then to a sentence within it.
 * findParagraphIndex clamps positions before the first text paragraph or past the last one to
 * those paragraphs. It then binary-searches on paragraph start and end times, switching to a
 * linear scan when it lands on a non-text item. findSentenceAt scans the chosen paragraph's
 * sentences, and only items passing hasTextSentences are matched.
 */
package app.util;

import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.SentencesBean;

import java.util.List;

/**
 * 歌词分段二分查找：定位当前播放时间所落在的段落。
 */
public class LyricLookup {

    public static long cachedStartPoint = -1;
    public static long cachedEndPoint = -1;

    /**
     * 在 [0, size-1] 上二分定位当前播放点所落在的段落。
     *
     * @param contentList 段落列表（需按时间升序）
     * @param position    当前播放位置（ms）
     * @return 命中的段落下标；早于第一个文本段落时返回该段落下标，晚于最后一个文本段落时返回该段落下标；否则未命中时返回 -1
     */
    public static int findParagraphIndex(List<LyricContentBean> contentList, long position) {
        if (contentList==null||contentList.isEmpty()) return -1;

        int left = 0;
        int right = contentList.size() - 1;

        // 快速检查：如果position比第一个文本段落的起始时间还小，返回该段落；
        // 如果不小于最后一个文本段落的结束时间，返回该段落，避免不必要的二分查找
        for (int i = 0; i < contentList.size(); i++) {
            LyricContentBean item = contentList.get(i);
            if (!hasTextSentences(item)) {
                continue;
            }
            if (position < item.getParaStartPoint()) {
                return i;
            }
            break;
        }
        // Mirror check from the end: the last text paragraph absorbs any position at or past its
        // end time.
        for (int i = contentList.size() - 1; i >= 0; i--) {
            LyricContentBean item = contentList.get(i);
            if (!hasTextSentences(item)) {
                continue;
            }
            if (position >= item.getParaEndPoint()) {
                return i;
            }
            break;
        }

        // 二分查找
        while (left <= right) {
            // With text paragraphs [0,1000) and [2000,3000) at position 1500: mid 0 moves left to
            // 1, mid 1 moves right to 0, the loop ends, and -1 is returned for the gap.
            int mid = (left + right) / 2;
            LyricContentBean midItem = contentList.get(mid);

            // A non-text item gives no times to steer the halving by, so the search gives up and
            // scans every text paragraph linearly.
            if (!hasTextSentences(midItem)) {
                return indexOfParagraphAt(contentList, position);
            }
            
            long startPoint = midItem.getParaStartPoint();
            long endPoint = midItem.getParaEndPoint();

            if (position >= startPoint && position < endPoint) {
                return mid;
            }

            if (position < startPoint) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }

        return -1;
    }

    public static SentencesBean findSentenceAt(List<LyricContentBean> contentList, long position) {
        int paragraphIndex = findParagraphIndex(contentList, position);
        if (paragraphIndex == -1) {
            return null; 
        }

        // The index may be a clamped paragraph rather than one holding the position, so the
        // sentence scan below can still miss.
        List<SentencesBean> sentences = contentList.get(paragraphIndex).getSentences();
        if (sentences == null || sentences.isEmpty()) {
            return null;
        }

        for (SentencesBean sentence : sentences) {
            long start = sentence.getStartPoint();
            long end = sentence.getEndPoint();
            if (position >= start && position < end) {
                return sentence;
            }
        }
        
        // Covers the before-the-first-paragraph clamp: a position earlier than the first sentence
        // yields that sentence; positions between sentences or after the last one give null.
        SentencesBean firstSentence = sentences.get(0);
        if (position < firstSentence.getStartPoint()) {
            return firstSentence;
        }

        return null;
    }

    public static boolean hasTextSentences(LyricContentBean item) {
        return item != null
                && item.getItemType() == LyricContentBean.ItemType.TypeText
                && item.getSentences() != null
                && !item.getSentences().isEmpty();
    }

    /**
     * Linear fallback for the binary search; returns the first text paragraph whose half-open
     * [start, end) range holds the position, else -1.
     */
    public static int indexOfParagraphAt(List<LyricContentBean> contentList, long position) {
        for (int i = 0; i < contentList.size(); i++) {
            LyricContentBean item = contentList.get(i);
            if (!hasTextSentences(item)) {
                continue;
            }
            if (position >= item.getParaStartPoint() && position < item.getParaEndPoint()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns -1 for any unparsable text, including null, since Long.parseLong throws
     * NumberFormatException for it.
     */
    public static long parseLongOrDefault(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }
}
