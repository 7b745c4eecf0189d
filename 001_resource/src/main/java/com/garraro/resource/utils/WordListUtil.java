/*
 * URL-encodes, decodes, trims and checks the characters of the text fields on word and category
 * DTOs. Encoding and decoding change the DTO in place and skip null or blank fields, so the same
 * object can be passed through trim, a check, then encode before storage and decode after reading.
 * The check methods return true when a string is not allowed.
 */
package com.garraro.resource.utils;

import com.garraro.resource.dto.WordCategoryDto;
import com.garraro.resource.dto.WordListDto;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class WordListUtil {
    private static final Logger log = LoggerFactory.getLogger(WordListUtil.class);

    public static final String UTF8 = "utf-8";

    /**
     * Encodes category names in UTF-8 and then rewrites '+' as %20, so "red apple" becomes
     * "red+apple" and then "red%20apple".
     */
    public static void encode(WordCategoryDto dto) {
        if (Objects.nonNull(dto)){
            try {
                String word = dto.getCategoryName();
                String enWord = dto.getCategoryEnName();
                if (StringUtils.isNotBlank(word)){
                    word = URLEncoder.encode(word,UTF8);
                    // The '+' replacement happens after encoding, where any literal '+' in the
                    // input has already become %2B, so only encoded spaces are affected.
                    word = word.replaceAll("\\+","%20");
                    dto.setCategoryName(word);
                }
                if (StringUtils.isNotBlank(enWord)){
                    enWord = URLEncoder.encode(enWord,UTF8);
                    enWord = enWord.replaceAll("\\+","%20");
                    dto.setCategoryEnName(enWord);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverses encode in place; URLDecoder turns both %20 and '+' back into a space, and malformed
     * escapes throw IllegalArgumentException, which is not caught here.
     */
    public static void decode(WordCategoryDto dto){
        if (Objects.nonNull(dto)){
            try {
                if (StringUtils.isNotBlank(dto.getCategoryName())){
                    String word = URLDecoder.decode(dto.getCategoryName(),UTF8);
                    dto.setCategoryName(word);
                }
                if (StringUtils.isNotBlank(dto.getCategoryEnName())){
                    String word = URLDecoder.decode(dto.getCategoryEnName(),UTF8);
                    dto.setCategoryEnName(word);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes a word entry's text and explanation the same way as the category overload.
     */
    public static void decode(WordListDto dto){
        if (Objects.nonNull(dto)){
            try {
                if (StringUtils.isNotBlank(dto.getWord())){
                    String word = URLDecoder.decode(dto.getWord(),UTF8);
                    dto.setWord(word);
                }
                if (StringUtils.isNotBlank(dto.getExplains())){
                    String explains = URLDecoder.decode(dto.getExplains(),UTF8);
                    dto.setExplains(explains);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes a word entry's text and explanation, using the same space-to-%20 rewrite as the
     * category overload.
     */
    public static void encode(WordListDto dto) {
        if (Objects.nonNull(dto)){
            try {
                String explains = dto.getExplains();
                String word = dto.getWord();
                if (StringUtils.isNotBlank(word)){
                    word = URLEncoder.encode(word,UTF8);
                    word = word.replaceAll("\\+","%20");
                    dto.setWord(word);
                }
                if (StringUtils.isNotBlank(explains)){
                    explains = URLEncoder.encode(explains,UTF8);
                    explains = explains.replaceAll("\\+","%20");
                    dto.setExplains(explains);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * StringUtils.trim returns null for null, so missing fields stay null instead of throwing.
     */
    public static void trim(WordListDto dto){
        if (Objects.nonNull(dto)){
            dto.setWord(StringUtils.trim(dto.getWord()));
            dto.setExplains(StringUtils.trim(dto.getExplains()));
        }
    }

    public static void trim(WordCategoryDto dto){
        if (Objects.nonNull(dto)){
            dto.setCategoryName(StringUtils.trim(dto.getCategoryName()));
            dto.setCategoryEnName(StringUtils.trim(dto.getCategoryEnName()));
        }
    }

    /**
     * Blank input counts as illegal; otherwise only hyphens, ASCII letters, Chinese ideographs,
     * slashes, underscores, colons, commas, semicolons and periods (ASCII and full-width forms)
     * and whitespace pass.
     */
    public static boolean checkCategoryIllegal(String str) {
        if (StringUtils.isBlank(str)) {
            return true;
        }
        String regex = "^[-a-zA-Z\\u4e00-\\u9fa5//_//://：//,//，//;//；//。//.\\s]+$";
        return !str.matches(regex);
    }

    /**
     * Allows only ASCII letters and whitespace, so "ice cream" passes but "ice-cream" or "ice2" is
     * illegal.
     */
    public static boolean checkWordIllegal(String str) {
        if (StringUtils.isBlank(str)) {
            return true;
        }
        String regex = "^[a-zA-Z\\s]+$";
        return !str.matches(regex);
    }

    /**
     * Widens the category set with digits, square and corner brackets, ASCII and full-width
     * parentheses, straight and curly double quotes, the ellipsis and the enumeration comma.
     */
    public static boolean checkExplainIllegal(String str) {
        if (StringUtils.isBlank(str)) {
            return true;
        }
        String regex = "^[-0-9a-zA-Z\\u4e00-\\u9fa5//_//://：//,//，//;//；//。//.\\s【】（）()…、\"“”\\[\\]]+$";
        return !str.matches(regex);
    }
}
