/*
 * Maps a playback position onto a list of lyric paragraphs, each with start and end points and
 * timed sentences. buildLookSearchEntry finds a paragraph through findParagraphIndex, then the
 * sentence at the position, and packs it with its neighbours into a search entity.
 * getSurroundingText instead locates the paragraph through findContainingParagraphIndex and joins
 * its text with the nearest text paragraphs on either side.
 */
package app.common;

import com.elrelor.android.entity.ListenLookSearchEntity;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.SentencesBean;

import java.util.List;

public class LyricLookup {

      public static ListenLookSearchEntity buildLookSearchEntry(List<LyricContentBean> newData, long progress, String articleId) {

            if (newData == null || newData.isEmpty()) {
                  return null;
            }

            // Null also results when progress falls in a gap between paragraphs, or when the
            // matched item is not a text paragraph with sentences.
            int targetParaIdx = findParagraphIndex(newData, progress);
            if (targetParaIdx == -1) {
                  return null;
            }
            LyricContentBean lyricContentBean = newData.get(targetParaIdx);
            if (lyricContentBean == null || lyricContentBean.getItemType() != LyricContentBean.ItemType.TypeText) {
                  return null;
            }

            List<SentencesBean> sentences = lyricContentBean.getSentences();
            if (sentences == null || sentences.isEmpty()) {
                  return null;
            }

            ListenLookSearchEntity searchEntity = new ListenLookSearchEntity();
            searchEntity.setArticleId(articleId);

            int paraSentencesCnt = sentences.size();
            // The three outcomes (before the start, inside the range, after the end) mirror the
            // three cases of findParagraphIndex.
            long paraFirstSentenceStart = lyricContentBean.getParaStartPoint();
            if(progress < paraFirstSentenceStart) {
                  // 进度在段落开始之前，取第一句
                  SentencesBean sentenceBean = sentences.get(0);
                  if (sentenceBean == null) {
                        return null;
                  }
                  searchEntity.setText(sentenceBean.getSentence());
                  return searchEntity;
            }

            long llParaEndStamp = lyricContentBean.getParaEndPoint();
            if(progress <= llParaEndStamp) {
                  // Takes the first sentence whose inclusive range holds progress; if progress
                  // sits in a gap between sentences, no text is set and the entity carries only
                  // its article id.
                  for (int index = 0; index < paraSentencesCnt; index++) {
                        // loop per sentence
                        SentencesBean sentence = sentences.get(index);
                        if (sentence == null) {
                              continue;
                        }
                        long llSenStartStamp = sentence.getStartPoint();
                        long llSenEndStamp = sentence.getEndPoint();
                        if(!(llSenStartStamp <= progress && progress <= llSenEndStamp)) {
                              continue;
                        }

                        int currentSentenceIndex = index;
                        searchEntity.setText(sentences.get(currentSentenceIndex).getSentence());

                        // 补上前一句和后一句
                        int upIndex = currentSentenceIndex - 1;
                        int nextIndex = currentSentenceIndex + 1;
                        // A previous sentence exists only from the second sentence on and a next
                        // one only before the last; e.g. with three sentences and progress in the
                        // middle one, preText is the first and nextText the third.
                        if (upIndex >= 0 && upIndex <= paraSentencesCnt - 1) {
                              SentencesBean upBean = sentences.get(upIndex);
                              if (upBean != null) {
                                    searchEntity.setPreText(upBean.getSentence());
                              }
                        }

                        if (nextIndex <= paraSentencesCnt - 1) {
                              SentencesBean nextBean = sentences.get(nextIndex);
                              if (nextBean != null) {
                                    searchEntity.setNextText(nextBean.getSentence());
                              }
                        }

                        break;
                  }

                  return searchEntity;
            }


            // 进度在段落结束之后，取最后一句
            SentencesBean sentence = sentences.get(paraSentencesCnt - 1);
            if (sentence == null) {
                  return null;
            }
            searchEntity.setText(sentence.getSentence());

            return searchEntity;
      }

      /**
       * E.g. with text paragraphs at [1000, 5000] and [6000, 9000]: 500 gives the first, 9000 or
       * 9500 the second, 3000 the first, and 5500 gives -1.
       */
      public static int findParagraphIndex(List<LyricContentBean> lyrics, long progress) {
            if (lyrics == null || lyrics.isEmpty()) {
                  return -1;
            }

            int llSize = lyrics.size();
            int llIndex;

            // case1: progress before the first text paragraph, return that paragraph
            llIndex = 0;
            // Only the first text paragraph is inspected: nulls and non-text items are skipped,
            // then the loop either returns or breaks.
            for (; llIndex < llSize; llIndex++) {
                  LyricContentBean bean = lyrics.get(llIndex);
                  if(bean == null || bean.getItemType() != LyricContentBean.ItemType.TypeText) {
                        continue;
                  }

                  long llParaStartStamp = bean.getParaStartPoint();
                  if (progress < llParaStartStamp) {
                        return llIndex;
                  }

                  break;
            }

            // case2: progress after the last text paragraph, return that paragraph
            llIndex = llSize - 1;
            // Mirror of case 1 on the last text paragraph; progress equal to its end point is
            // caught here by >=.
            for (; llIndex >= 0; llIndex--) {
                  // trailing edge.
                  LyricContentBean bean = lyrics.get(llIndex);
                  if(bean == null || bean.getItemType() != LyricContentBean.ItemType.TypeText) {
                        continue;
                  }
                  long llTextEnd = bean.getParaEndPoint();
                  if (progress >= llTextEnd) {
                        return llIndex;
                  }
                  break;
            }

            // case3: generally return para idx @ [xth start, xth end]
            llIndex = 0;
            for (; llIndex < llSize; llIndex++) {
                  LyricContentBean bean = lyrics.get(llIndex);
                  if (bean == null || bean.getItemType()!= LyricContentBean.ItemType.TypeText) {
                        continue;
                  }

                  // Bounds are inclusive, so a point shared by adjacent paragraphs resolves to the
                  // earlier one.
                  if ((bean.getParaStartPoint() <= progress) && (progress <= bean.getParaEndPoint())) {
                        return llIndex;
                  }
            }

            return -1;
      }

      public static String getSurroundingText(List<LyricContentBean> lyrics, long progress) {
            if (lyrics == null || lyrics.isEmpty()) {
                  return "";
            }

            // This lookup has no before-first or after-last fallback, so a position outside every
            // range gives an empty string.
            int targetParaIndex = findContainingParagraphIndex(lyrics, progress);
            if (targetParaIndex == -1) {
                  return "";
            }

            StringBuilder result = new StringBuilder();

            // 向前追溯，找到第一个有文本类型的段落
            int prevIndex = targetParaIndex - 1;
            while (prevIndex >= 0) {
                  if (lyrics.get(prevIndex) != null && lyrics.get(prevIndex).getItemType() == LyricContentBean.ItemType.TypeText) {
                        result.append(extractParagraphText(lyrics.get(prevIndex)));
                        break;
                  }
                  prevIndex--;
            }

            // 添加当前段落
            LyricContentBean currentPara = lyrics.get(targetParaIndex);
            // The current item may be non-text, since findContainingParagraphIndex ignores type;
            // then only the neighbours contribute, all joined with no separator.
            if (currentPara.getItemType() == LyricContentBean.ItemType.TypeText) {
                  result.append(extractParagraphText(currentPara));
            }

            // 向后追溯，找到下一个有文本类型的段落
            int nextIndex = targetParaIndex + 1;
            while (nextIndex < lyrics.size()) {
                  if (lyrics.get(nextIndex) != null && lyrics.get(nextIndex).getItemType() == LyricContentBean.ItemType.TypeText) {
                        result.append(extractParagraphText(lyrics.get(nextIndex)));
                        break;
                  }
                  nextIndex++;
            }

            return result.toString();
      }

      /**
       * Returns the first non-null item of any type whose inclusive range holds progress, or -1;
       * the list itself is not null-checked here.
       */
      public static int findContainingParagraphIndex(List<LyricContentBean> lyrics, long progress) {
            for (int i = 0; i < lyrics.size(); i++) {
                  LyricContentBean lyricContentBean = lyrics.get(i);
                  if (lyricContentBean == null) {
                        continue;
                  }

                  if(lyricContentBean.getParaStartPoint() <= progress && progress <= lyricContentBean.getParaEndPoint()) {
                        return i;
                  }
            }

            return -1;
      }

      public static String extractParagraphText(LyricContentBean paragraph) {
            if (paragraph == null) {
                  return "";
            }

            List<SentencesBean> sentences = paragraph.getSentences();
            if (sentences == null || sentences.isEmpty()) {
                  return "";
            }

            StringBuilder paraText = new StringBuilder();
            for(SentencesBean sentence : sentences) {
                  // Only sentences of type exactly "text" contribute, joined without a separator.
                  if(sentence != null && "text".equals(sentence.getType())) {
                        String text = sentence.getSentence();
                        if(text != null) {
                              paraText.append(text);
                        }
                  }
            }

            return paraText.toString();
      }
}
