/*
 * Lexile book-type labels, each holding a short code, an English name and a Chinese remark; only
 * the code has a getter.
 */
package com.garraro.resource.constants;

/**
 * 蓝思类型枚举  中文释义读物汇编
 */

public enum LexileResTypeEnum {
    NP("NP","Non-Prose","非散文性文章。如诗歌、歌词或者菜谱。此类文章无法评定蓝思等级，无蓝思指数。"),

    AD("AD","Adult Directed","家长指导书籍。这类读物一般都是带有文字的绘本，适合家长陪同学龄前儿童一起阅读。"),

    HL("HL","High-Low","趣味性高但难度低的书籍。适合较高年级阅读能力较低的学生。"),

    IG("IG","Illustrated Guide","图释。一般是百科全书。"),

    BR("BR","Beginning Reading","初级读物。"),

    GN("GN","Graphic Novel","连环画或漫画。");

    LexileResTypeEnum(String code,String content ,String remark) {
        this.code = code;
        this.content = content;
        this.remark = remark;
    }


    public String getCode() {
        return code;
    }


    /**
     * Each code matches its constant name, so NP has the code "NP".
     */
    private String code;
    private String content;
    private String remark;
}
