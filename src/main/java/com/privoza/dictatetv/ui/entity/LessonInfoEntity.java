/*
 * Carries one lesson record: identifier strings, a star count, several descriptive strings and a
 * list of nested word entries, all set and read through accessors with no validation. Because it
 * implements Serializable, the whole record, list included, can be written out and restored, but
 * only while the List implementation and every element in wordlist are serializable. toString
 * prints every field in declaration order and, for wordlist, relies on the list's own toString,
 * which in turn calls each WordlistBean.toString.
 */
package com.privoza.dictatetv.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it and prevents reading instances serialized before the change.
 */
public class LessonInfoEntity implements Serializable {

    private String uid;
    private String id;
    private String dictation_user_lesson_id;
    private String dictation_lesson_id;
    private String dictation_book_id;
    /**
     * star is the only primitive field: it defaults to 0 rather than null, so an unset star cannot
     * be told apart from a real zero.
     */
    private int star;
    private String lesson_name;
    private String lesson_category;
    private String lesson_title;
    private String lesson_sub_category;
    private String lesson_sub_topsize;
    private String topsize;
    /**
     * wordCount and unlock are held as String, not as numbers or booleans; nothing here parses
     * them, so callers that compare or count must convert them and handle null or malformed text.
     */
    private String wordCount;
    private String unlock;
    /**
     * The list reference is stored and returned as is, with no copy, so changes made through a
     * list a caller passed in or got back show up in this entity; it stays null until setWordlist
     * runs.
     */
    private List<WordlistBean> wordlist;


    /**
     * Null fields print as the text null; a null wordlist prints null, and an empty one prints [].
     */
    @Override

    public String toString() {
        return "LessonInfoEntity [uid=" + uid + ", id=" + id + ", dictation_user_lesson_id=" + dictation_user_lesson_id
                + ", dictation_lesson_id=" + dictation_lesson_id + ", dictation_book_id=" + dictation_book_id
                + ", star=" + star + ", lesson_name=" + lesson_name + ", lesson_category=" + lesson_category
                + ", lesson_title=" + lesson_title + ", lesson_sub_category=" + lesson_sub_category
                + ", lesson_sub_topsize=" + lesson_sub_topsize + ", topsize=" + topsize + ", wordCount=" + wordCount
                + ", unlock=" + unlock + ", wordlist=" + wordlist + "]";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDictation_user_lesson_id() {
        return dictation_user_lesson_id;
    }

    public void setDictation_user_lesson_id(String dictation_user_lesson_id) {
        this.dictation_user_lesson_id = dictation_user_lesson_id;
    }

    public String getDictation_lesson_id() {
        return dictation_lesson_id;
    }

    public void setDictation_lesson_id(String dictation_lesson_id) {
        this.dictation_lesson_id = dictation_lesson_id;
    }

    public String getDictation_book_id() {
        return dictation_book_id;
    }

    public void setDictation_book_id(String dictation_book_id) {
        this.dictation_book_id = dictation_book_id;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getLesson_category() {
        return lesson_category;
    }

    public void setLesson_category(String lesson_category) {
        this.lesson_category = lesson_category;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public void setLesson_title(String lesson_title) {
        this.lesson_title = lesson_title;
    }

    public String getLesson_sub_category() {
        return lesson_sub_category;
    }

    public void setLesson_sub_category(String lesson_sub_category) {
        this.lesson_sub_category = lesson_sub_category;
    }

    public String getLesson_sub_topsize() {
        return lesson_sub_topsize;
    }

    public void setLesson_sub_topsize(String lesson_sub_topsize) {
        this.lesson_sub_topsize = lesson_sub_topsize;
    }

    public String getTopsize() {
        return topsize;
    }

    public void setTopsize(String topsize) {
        this.topsize = topsize;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public String getUnlock() {
        return unlock;
    }

    public void setUnlock(String unlock) {
        this.unlock = unlock;
    }

    public List<WordlistBean> getWordlist() {
        return wordlist;
    }

    public void setWordlist(List<WordlistBean> wordlist) {
        this.wordlist = wordlist;
    }

    /**
     * Static nested, so it can be built without a LessonInfoEntity instance; it must stay
     * Serializable because its instances travel inside wordlist when the outer record is
     * serialized. It also declares no serialVersionUID, so the same rule on field changes applies.
     */
    public static class WordlistBean implements Serializable {

        private String dictation_word;
        private String word_pinyin;
        private String sub_word;

        @Override
        public String toString() {
            return "WordlistBean [dictation_word=" + dictation_word + ", word_pinyin=" + word_pinyin + ", sub_word="
                    + sub_word + "]";
        }

        public String getDictation_word() {
            return dictation_word;
        }

        public void setDictation_word(String dictation_word) {
            this.dictation_word = dictation_word;
        }

        public String getWord_pinyin() {
            return word_pinyin;
        }

        public void setWord_pinyin(String word_pinyin) {
            this.word_pinyin = word_pinyin;
        }

        public String getSub_word() {
            return sub_word;
        }

        public void setSub_word(String sub_word) {
            this.sub_word = sub_word;
        }
    }
}
