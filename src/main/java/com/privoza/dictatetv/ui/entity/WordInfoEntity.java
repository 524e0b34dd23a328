package com.privoza.dictatetv.ui.entity;

import java.io.Serializable;

/**
 * 单个生词信息
 * 
 */

public class WordInfoEntity implements Serializable {

	/**
	 * A fixed value keeps older serialized instances readable after fields are added. Changing a
	 * field's type makes that older data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String id;// id。若是自学版，则表示生词基础信息表的id，若是标准版，则表示听写组件生词表的id
	private String dictation_word;// 单词
	/**
	 * word_mp3_url and word_w_mp3_url carry the same female-voice note but are separate fields.
	 * Setting one leaves the other unchanged.
	 */
	private String word_mp3_url;// 女声（单词发音）
	private String word_m_mp3_url;// 男声（单词发音）
	private String word_w_mp3_url;// 女声（单词发音）
	/**
	 * Both flags are held as strings, not booleans, so callers compare text such as "true". Each
	 * stays null until set.
	 */
	private String is_user_word;// 是否用户单词 (true - 用户单词，false -
									// 系统单词)；若是听写组件生词则使用该字段，false，其他单词不适用，无该字段；
	private String is_standard;// 是否标准版 (true -标准版，false-自学版)

	private String word_pinyin; // 单词的拼音

	/**
	 * id:获取id。若是自学版，则表示生词基础信息表的id，若是标准版，则表示听写组件生词表的id；
	 * 
	 * @return id.
	 */
	public String getId() {
		// The meaning of id depends on the edition named by is_standard. An id is only comparable
		// with another id from the same edition.
		return id;
	}

	/**
	 * id:id。若是自学版，则表示生词基础信息表的id，若是标准版，则表示听写组件生词表的id；
	 * 
	 * @param id
	 *            .
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * dictation_word:获取单词.
	 * 
	 * @return dictation_word
	 */
	public String getDictation_word() {
		return dictation_word;
	}

	/**
	 * dictation_word:单词.
	 * 
	 * @param dictation_word
	 */
	public void setDictation_word(String dictation_word) {
		this.dictation_word = dictation_word;
	}

	/**
	 * word_mp3_url:获取女声（单词发音）.
	 * 
	 * @return word_mp3_url
	 */
	public String getWord_mp3_url() {
		return word_mp3_url;
	}

	/**
	 * word_mp3_url:女声（单词发音）.
	 * 
	 * @param word_mp3_url
	 */
	public void setWord_mp3_url(String word_mp3_url) {
		this.word_mp3_url = word_mp3_url;
	}

	/**
	 * word_m_mp3_url:获取男声（单词发音）.
	 * 
	 * @return word_m_mp3_url
	 */
	public String getWord_m_mp3_url() {
		return word_m_mp3_url;
	}

	/**
	 * word_m_mp3_url:男声（单词发音）.
	 * 
	 * @param word_m_mp3_url
	 */
	public void setWord_m_mp3_url(String word_m_mp3_url) {
		this.word_m_mp3_url = word_m_mp3_url;
	}

	/**
	 * word_w_mp3_url:获取女声（单词发音）.
	 * 
	 * @return word_w_mp3_url
	 */
	public String getWord_w_mp3_url() {
		return word_w_mp3_url;
	}

	/**
	 * word_w_mp3_url:女声（单词发音）.
	 * 
	 * @param word_w_mp3_url
	 */
	public void setWord_w_mp3_url(String word_w_mp3_url) {
		this.word_w_mp3_url = word_w_mp3_url;
	}

	/**
	 * is_user_word:获取是否用户单词 (true - 用户单词，false - 系统单词)；若是听写组件生词则使用该字段，false，其他单词不适用，无该字段；.
	 * 
	 * @return is_user_word
	 */
	public String getIs_user_word() {
		return is_user_word;
	}

	/**
	 * is_user_word:是否用户单词 (true - 用户单词，false - 系统单词)；若是听写组件生词则使用该字段，false，其他单词不适用，无该字段；.
	 * 
	 * @param is_user_word
	 */
	public void setIs_user_word(String is_user_word) {
		this.is_user_word = is_user_word;
	}

	/**
	 * is_standard:获取是否标准版 (true -标准版，false-自学版).
	 * 
	 * @return is_standard
	 */
	public String getIs_standard() {
		return is_standard;
	}

	/**
	 * is_standard:是否标准版 (true -标准版，false-自学版).
	 * 
	 * @param is_standard
	 */
	public void setIs_standard(String is_standard) {
		this.is_standard = is_standard;
	}

	/**
	 * word_pinyin:获取单词的拼音.
	 * 
	 * @return the word_pinyin
	 */
	public String getWord_pinyin() {
		return word_pinyin;
	}

	/**
	 * word_pinyin:单词的拼音.
	 * 
	 * @param word_pinyin
	 *            , word_pinyin to set
	 */
	public void setWord_pinyin(String word_pinyin) {
		this.word_pinyin = word_pinyin;
	}

}
