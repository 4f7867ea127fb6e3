/*
 * Builds a fixed, ordered list of quote entities for the app's calm-sentence content, each holding
 * quote text, a source line and an author description. getSlogans calls createSlogan once per
 * entry and appends the results in the order written, so a quote's list position follows the
 * grouping below. No state is kept between calls: every call to getSlogans builds fresh entities
 * and a fresh list.
 */
package app.util;

import com.elrelor.android.entity.MindfulnessIndexEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 静心语列表：每句包含正文、出处（source）与作者说明（author）。
 */
public class SloganProvider {

    // 构造器工具：统一填充 MindfulnessIndexEntity.GuidedSlogan 字段（text/source/author）
    public static MindfulnessIndexEntity.GuidedSlogan createSlogan(String text, String source, String author) {
        // Each call creates a new entity, so two entries with the same strings are still separate
        // objects and editing one never changes another; no argument is checked, so null or empty
        // strings pass straight into the entity.
        MindfulnessIndexEntity.GuidedSlogan slogan = new MindfulnessIndexEntity.GuidedSlogan();
        slogan.setText(text);
        slogan.setSource(source);
        slogan.setAuthor(author);
        return slogan;
    }

    // 返回 25 句静心语，按作者分组排列。
    public static List<MindfulnessIndexEntity.GuidedSlogan> getSlogans() {
        // A new ArrayList on every call lets a caller sort, shuffle or remove items without
        // changing what later calls return; the cost is rebuilding every entry each time, so a
        // caller that shows them often may keep the result.
        List<MindfulnessIndexEntity.GuidedSlogan> guidedSlogans = new ArrayList<>();

        // ---------------------------------------------------------------------------
        // Kristin Neff
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "以慈悲守护自己，生出勇敢而笃定的澄明。",
                "——《强悍的自我慈悲》克丽斯廷·奈夫",
                "Dr. Kristin Neff，自我慈悲研究先驱学者"));
        // Entries from the same book repeat their source and author strings word for word instead
        // of sharing a constant, so correcting an attribution means editing every entry that
        // carries it.
        guidedSlogans.add(createSlogan(
                "慈悲坚定无畏却不攻击，充满力量却不压制。",
                "——《强悍的自我慈悲》克丽斯廷·奈夫",
                "Dr. Kristin Neff，自我慈悲研究先驱学者"));

        // ---------------------------------------------------------------------------
        // Joan Halifax
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "在内心崩塌的时刻，依然安住当下、给予关怀，便是慈悲的种子。",
                "—— 琼·哈利法克斯《与死亡共处》",
                "Joan Halifax，禅修导师、人类学家、临终关怀先驱"));
        // Insertion order is the only ordering. This entry sits at index 3, because the two
        // entries of the previous group and the first entry of this group come before it.
        guidedSlogans.add(createSlogan(
                "正念需要做的，只是全然到场，安住此刻。",
                "—— 琼·哈利法克斯《与死亡共处》",
                "Joan Halifax，禅修导师、人类学家、临终关怀先驱"));
        guidedSlogans.add(createSlogan(
                "依靠慈悲的力量，走出痛苦的风雨与泥泞。",
                "—— 琼·哈利法克斯《站在边缘》",
                "Joan Halifax，禅修导师、人类学家、临终关怀先驱"));

        // ---------------------------------------------------------------------------
        // Sharon Salzberg
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "最深的喜悦，是明白自己本自归处。",
                "—— 莎伦·萨尔茨伯格《慈爱》",
                "Sharon Salzberg，慈心禅重要导师"));
        // Index 6: five entries from the earlier groups and this group's first entry come before
        // it.
        guidedSlogans.add(createSlogan(
                "全然专注，不分裂，用心看见，就是爱。",
                "—— 莎伦·萨尔茨伯格《慈爱》",
                "Sharon Salzberg，慈心禅重要导师"));

        // ---------------------------------------------------------------------------
        // Jack Kornfield
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "慈悲之花，在自他相融、彼此关照中绽放。",
                "—— 杰克·康菲尔德《智慧之心》",
                "Jack Kornfield，著名禅修导师、心理学博士"));
        // Index 8, after the seven entries above; any entry added higher up shifts this and every
        // later index by one.
        guidedSlogans.add(createSlogan(
                "爱遇见痛苦，成为慈悲；爱遇见喜悦，成为欢喜。",
                "—— 杰克·康菲尔德《回家之道》",
                "Jack Kornfield，著名禅修导师、心理学博士"));
        guidedSlogans.add(createSlogan(
                "放空自己，追寻真实本性，即是深沉勇敢的爱。",
                "—— 杰克·康菲尔德《追寻智慧之心》",
                "Jack Kornfield，著名禅修导师、心理学博士"));
        guidedSlogans.add(createSlogan(
                "正念的意义是理解自己与生命，从而获得自由。",
                "—— 杰克·康菲尔德《追寻智慧之心》",
                "Jack Kornfield，著名禅修导师、心理学博士"));

        // ---------------------------------------------------------------------------
        // Joseph Goldstein
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "痛苦不是坚硬的块垒，而是生灭流动的现象。",
                "—— 约瑟夫·戈德斯《洞察的体验》",
                "Joseph Goldstein，内观禅修资深导师"));

        // ---------------------------------------------------------------------------
        // Rob Burbea
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "很多时候，关系里的爱，就是全然的专注。",
                "—— 罗伯·伯贝亚《慈爱的表达》",
                "Rob Burbea，英国佛法正念导师"));
        // Index 13, following the single entry of the previous group at index 11 and this group's
        // first entry at index 12.
        guidedSlogans.add(createSlogan(
                "深入探寻痛苦的根源，慈悲便会自然生起。",
                "—— 罗伯·伯贝亚《慈悲》",
                "Rob Burbea，英国佛法正念导师"));

        // ---------------------------------------------------------------------------
        // Stephen Levine、Christopher K. Germer
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "疗愈，是以慈悲与觉察拥抱恐惧的角落。",
                "—— 史蒂芬·莱文《成为观音》",
                "Stephen Levine，临终关怀作家"));
        // Groups are not always a single author: this section mixes two, so neighbouring entries
        // under one header may carry different author strings.
        guidedSlogans.add(createSlogan(
                "痛苦无可避免，受苦却可以选择。",
                "—— 克里斯托弗·革末《自我慈悲的正念之道》",
                "Christopher K. Germer，临床心理学家、正念导师"));

        // ---------------------------------------------------------------------------
        // 一行禅师、Christina Feldman、朱良志
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "正念不是逃避，而是平静地与现实相遇。",
                "—— 一行禅师《正念的奇迹》",
                "一行禅师，禅宗大师、正念导师"));
        // Index 17; the same source string appears on the entry just above, so both must change
        // together if it is corrected.
        guidedSlogans.add(createSlogan(
                "情绪如风中云朵，来去无踪。觉察呼吸，是我的锚。",
                "—— 一行禅师《正念的奇迹》",
                "一行禅师，禅宗大师、正念导师"));
        guidedSlogans.add(createSlogan(
                "真正的平静，是心能从容面对无常而不碎裂。",
                "—— 克里斯蒂娜・费尔德曼《无量之心》",
                "Christina Feldman，正念与慈心禅导师"));
        guidedSlogans.add(createSlogan(
                "心能从容立于天地之间，便是真正的淡。",
                "—— 朱良志《中式园林的秩序》",
                "朱良志，北大教授，美学、艺术史研究者"));
        guidedSlogans.add(createSlogan(
                "如莲花自在开放，不言说、不彰显。",
                "—— 朱良志《八大山人研究》",
                "朱良志，北大教授，美学、艺术史研究者"));
        // Index 21, the last of three entries that share one author description but each cite a
        // different source.
        guidedSlogans.add(createSlogan(
                "留白，不是空无，是留下一片纯素本心。",
                "—— 朱良志《中国美学要义》",
                "朱良志，北大教授，美学、艺术史研究者"));
        
        // ---------------------------------------------------------------------------
        // Iain McGilchrist、Leonard Cohen
        // ---------------------------------------------------------------------------
        guidedSlogans.add(createSlogan(
                "爱，是对他人存在的纯粹专注。",
                "—— 伊恩·麦吉尔克里斯特《事物的本质》",
                "Iain McGilchrist，神经科学家、哲学家"));
        guidedSlogans.add(createSlogan(
                "整体，存在于部分与整体间的张力与关联中。",
                "—— 伊恩·麦吉尔克里斯特《事物的本质》",
                "Iain McGilchrist，神经科学家、哲学家"));
        // The final entry at index 24, so a full list has size 25 and valid indices run from 0 to
        // 24; adding or removing any entry changes the size and shifts every later index.
        guidedSlogans.add(createSlogan(
                "万物皆有裂痕，那是光照进来的地方。",
                "—— 莱昂纳多·科恩《颂歌》",
                "Leonard Cohen，诗人、歌手、作家"));

        // The list returned is a mutable ArrayList owned by the caller from this point on.
        return guidedSlogans;
    }
}
