/*
 * Converts Chinese characters to toneless lowercase pinyin through pinyin4j, one character at a
 * time, using a single shared instance whose output format is fixed at construction.
 */
package com.bx.hmm.utility.uitl;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音,转换由 pinyin4j 完成
 */
public class CharacterParser {
    /**
     * Created eagerly when the class loads, so getInstance() never returns null.
     */
    private static CharacterParser instance = new CharacterParser();
    private HanyuPinyinOutputFormat format;

    private CharacterParser() {
        this.format = new HanyuPinyinOutputFormat();
        this.format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        this.format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 吕 becomes lv.
        this.format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * 把字符串中的汉字转成拼音(多音字取第一个读音),非汉字原样保留,例如 "张三" 得到 "zhangsan"
     * @param chs 要转换的字符串
     * @return 拼音字符串
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyins = null;
            try {
                // Returns null for non-Chinese characters, which then fall through to be appended
                // unchanged.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, this.format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // If the format throws, pinyins stays null and the character is kept as is; for
            // example, "A吕1" gives "Alv1".
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
